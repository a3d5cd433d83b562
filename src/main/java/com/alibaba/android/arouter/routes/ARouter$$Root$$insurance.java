/*
 * Names the one route table class of group insurance, so ARouter knows where its paths are kept.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root of the "insurance" module: maps each group name to its group table class; ARouter loads a group
 * table only when a path of that group is first navigated to.
 */
public class ARouter$$Root$$insurance implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Putting a second class under insurance would replace this one, since routes is a map.
    routes.put("insurance", ARouter$$Group$$insurance.class);
  }
}
