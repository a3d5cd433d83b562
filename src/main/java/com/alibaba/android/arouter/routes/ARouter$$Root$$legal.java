/*
 * Names ARouter$$Group$$legal as the route table for group legal, where its seven paths live.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root of the "legal" module: maps each group name to its group table class; ARouter loads a group
 * table only when a path of that group is first navigated to.
 */
public class ARouter$$Root$$legal implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Keyed by legal, the lower-case first segment of each legal path, whose later segments are
    // camel case.
    routes.put("legal", ARouter$$Group$$legal.class);
  }
}
