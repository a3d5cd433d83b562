/*
 * Registers the five Activity routes of the insurance group into the map passed to loadInto, using
 * classes from com.yz.insurance.ui, a null parameter-type map, priority -1 and extra
 * Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.yz.insurance.ui.EmployersInsuranceActivity;
import com.yz.insurance.ui.InsuranceIndexActivity;
import com.yz.insurance.ui.InsuredInfoActivity;
import com.yz.insurance.ui.PersonListActivity;
import com.yz.insurance.ui.SubmitOrderActivity;

import java.util.Map;

public class ARouter$$Group$$insurance implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The keys here are already lowercase snake_case, so the stored path equals the key exactly,
    // unlike in the mixed-case groups.
    atlas.put("/insurance/activity/employers_insurance", RouteMeta.build(RouteType.ACTIVITY, EmployersInsuranceActivity.class, "/insurance/activity/employers_insurance", "insurance", null, -1, -2147483648));
    atlas.put("/insurance/activity/insurance_index", RouteMeta.build(RouteType.ACTIVITY, InsuranceIndexActivity.class, "/insurance/activity/insurance_index", "insurance", null, -1, -2147483648));
    atlas.put("/insurance/activity/insured_info", RouteMeta.build(RouteType.ACTIVITY, InsuredInfoActivity.class, "/insurance/activity/insured_info", "insurance", null, -1, -2147483648));
    // This PersonListActivity is the insurance package's class, not the attend group's class of
    // the same name.
    atlas.put("/insurance/activity/person_list", RouteMeta.build(RouteType.ACTIVITY, PersonListActivity.class, "/insurance/activity/person_list", "insurance", null, -1, -2147483648));
    atlas.put("/insurance/activity/submit_order", RouteMeta.build(RouteType.ACTIVITY, SubmitOrderActivity.class, "/insurance/activity/submit_order", "insurance", null, -1, -2147483648));
  }
}
