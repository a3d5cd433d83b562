/*
 * Names the one route table class of group clockingIn and lists no path of its own.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root of the "clockingIn" module: maps each group name to its group table class; ARouter loads a group
 * table only when a path of that group is first navigated to. The key is the group as ARouter reads it
 * from the paths callers build ("/clockingIn/..."), not the lower-cased "clockingin" in the RouteMeta
 * entries: ARouter looks the table up by the path's first segment as written.
 */
public class ARouter$$Root$$clockingIn implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Only the camel-case key is put, so a path starting /clockingin/ finds no table through this
    // root.
    routes.put("clockingIn", ARouter$$Group$$clockingIn.class);
  }
}
