/*
 * Registers the ten Activity routes of the app group by putting one RouteMeta per path into the
 * map passed to loadInto. Each value holds the target class, a lowercased copy of the path, group
 * app, a null parameter-type map, priority -1 and an extra value of Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elrovel.enterprise.AgreementActivity;
import com.elrovel.enterprise.ApkUpDateActivity;
import com.elrovel.enterprise.ChooseRoleActivity;
import com.elrovel.enterprise.LandingPagesActivity;
import com.elrovel.enterprise.OccupyAccountActivity;
import com.elrovel.enterprise.QrCodeActivity;
import com.elrovel.enterprise.WebActivity;
import com.elrovel.enterprise.pay.PayActivity;
import com.elrovel.enterprise.pay.RechargeActivity;

import java.util.Map;

/**
 * Implements the router library's IRouteGroup contract and holds no state, so calling loadInto
 * again just puts the same entries, each replacing the earlier value for its key.
 */
public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps its mixed case (ApkUpdateActivity) while the stored path is lowercased; Map
    // keys compare with String.equals, so only the exact key text finds this entry.
    atlas.put("/app/ApkUpdateActivity", RouteMeta.build(RouteType.ACTIVITY, ApkUpDateActivity.class, "/app/apkupdateactivity", "app", null, -1, -2147483648));
    atlas.put("/app/ChooseRoleActivity", RouteMeta.build(RouteType.ACTIVITY, ChooseRoleActivity.class, "/app/chooseroleactivity", "app", null, -1, -2147483648));
    atlas.put("/app/QrcodeActivity", RouteMeta.build(RouteType.ACTIVITY, QrCodeActivity.class, "/app/qrcodeactivity", "app", null, -1, -2147483648));
    atlas.put("/app/agreementActivity", RouteMeta.build(RouteType.ACTIVITY, AgreementActivity.class, "/app/agreementactivity", "app", null, -1, -2147483648));
    // WebActivity is reached by two keys, this one and /app/webActivity below, and each key gets
    // its own RouteMeta and path.
    atlas.put("/app/bannerWebActivity", RouteMeta.build(RouteType.ACTIVITY, WebActivity.class, "/app/bannerwebactivity", "app", null, -1, -2147483648));
    atlas.put("/app/landingPages", RouteMeta.build(RouteType.ACTIVITY, LandingPagesActivity.class, "/app/landingpages", "app", null, -1, -2147483648));
    atlas.put("/app/occupyAccountActivity", RouteMeta.build(RouteType.ACTIVITY, OccupyAccountActivity.class, "/app/occupyaccountactivity", "app", null, -1, -2147483648));
    atlas.put("/app/pay", RouteMeta.build(RouteType.ACTIVITY, PayActivity.class, "/app/pay", "app", null, -1, -2147483648));
    atlas.put("/app/recharge", RouteMeta.build(RouteType.ACTIVITY, RechargeActivity.class, "/app/recharge", "app", null, -1, -2147483648));
    atlas.put("/app/webActivity", RouteMeta.build(RouteType.ACTIVITY, WebActivity.class, "/app/webactivity", "app", null, -1, -2147483648));
  }
}
