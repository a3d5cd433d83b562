/*
 * Fills ARouter's route map for the shopcenter group with five activity routes, none carrying a
 * parameter map. In every entry the key and the stored path are the same string, and the group
 * argument is shopcenter, the first segment of each path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.yz.shop_center.ui.ProductDetailActivity;
import com.yz.shop_center.ui.ShopListActivity;
import com.yz.shop_center.ui.ShopMainActivity;
import com.yz.shop_center.ui.ShopMainAllActivity;
import com.yz.shop_center.ui.ShopSearchActivity;

import java.util.Map;

/**
 * Route table of the "shopcenter" group: maps each route path that the code navigates to onto its
 * activity. No shop-centre screen has @Autowired fields (each reads its intent extras), so no entry
 * carries a parameter type map.
 */
public class ARouter$$Group$$shopcenter implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // main and main_all are distinct keys that open distinct activities, ShopMainActivity and
    // ShopMainAllActivity. The order of these puts does not matter because no key repeats, but a
    // repeated key would leave only its last RouteMeta.
    atlas.put("/shopcenter/activity/main", RouteMeta.build(RouteType.ACTIVITY, ShopMainActivity.class, "/shopcenter/activity/main", "shopcenter", null, -1, -2147483648));
    atlas.put("/shopcenter/activity/main_all", RouteMeta.build(RouteType.ACTIVITY, ShopMainAllActivity.class, "/shopcenter/activity/main_all", "shopcenter", null, -1, -2147483648));
    // The key keeps ShopcenterRouterPath.main_serahch's spelling, the one every caller passes.
    atlas.put("/shopcenter/activity/main_serahch", RouteMeta.build(RouteType.ACTIVITY, ShopSearchActivity.class, "/shopcenter/activity/main_serahch", "shopcenter", null, -1, -2147483648));
    atlas.put("/shopcenter/activity/product_detail", RouteMeta.build(RouteType.ACTIVITY, ProductDetailActivity.class, "/shopcenter/activity/product_detail", "shopcenter", null, -1, -2147483648));
    atlas.put("/shopcenter/activity/shop_list", RouteMeta.build(RouteType.ACTIVITY, ShopListActivity.class, "/shopcenter/activity/shop_list", "shopcenter", null, -1, -2147483648));
  }
}
