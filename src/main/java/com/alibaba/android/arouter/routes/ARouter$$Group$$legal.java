/*
 * Fills ARouter's route map for the legal group with seven activity routes, none with a parameter
 * map. Unlike the labour and shopcenter tables, each map key keeps camel case, while the path
 * stored in its RouteMeta (the third argument) is the same text lower-cased.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.yz.legal.ui.LegalMainActivity;
import com.yz.legal.ui.attorney.AttorneyListActivity;
import com.yz.legal.ui.detail.LawyerDetailActivity;
import com.yz.legal.ui.record.VisitRecordActivity;
import com.yz.legal.ui.record.VisitRecordDetailsActivity;
import com.yz.legal.ui.writ.AgencyWritActivity;
import com.yz.legal.ui.writ.AgencyWritSuccessActivity;

import java.util.Map;

/**
 * Route table of the "legal" group: maps each route path that the code navigates to onto its
 * activity. No legal screen has @Autowired fields (each reads its intent extras), so no entry
 * carries a parameter type map.
 */
public class ARouter$$Group$$legal implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Lookup goes by the map key, so a caller must pass /legal/activity/agencyWrit with that exact
    // casing. The lower-case /legal/activity/agencywrit stored inside the RouteMeta matches no key
    // here. A new entry keeps its key in the spelling its callers use.
    atlas.put("/legal/activity/agencyWrit", RouteMeta.build(RouteType.ACTIVITY, AgencyWritActivity.class, "/legal/activity/agencywrit", "legal", null, -1, -2147483648));
    atlas.put("/legal/activity/agencyWritSuccess", RouteMeta.build(RouteType.ACTIVITY, AgencyWritSuccessActivity.class, "/legal/activity/agencywritsuccess", "legal", null, -1, -2147483648));
    atlas.put("/legal/activity/attorneyList", RouteMeta.build(RouteType.ACTIVITY, AttorneyListActivity.class, "/legal/activity/attorneylist", "legal", null, -1, -2147483648));
    atlas.put("/legal/activity/lawyerDetail", RouteMeta.build(RouteType.ACTIVITY, LawyerDetailActivity.class, "/legal/activity/lawyerdetail", "legal", null, -1, -2147483648));
    atlas.put("/legal/activity/legalMain", RouteMeta.build(RouteType.ACTIVITY, LegalMainActivity.class, "/legal/activity/legalmain", "legal", null, -1, -2147483648));
    atlas.put("/legal/activity/visitRecord", RouteMeta.build(RouteType.ACTIVITY, VisitRecordActivity.class, "/legal/activity/visitrecord", "legal", null, -1, -2147483648));
    atlas.put("/legal/activity/visitRecordDetails", RouteMeta.build(RouteType.ACTIVITY, VisitRecordDetailsActivity.class, "/legal/activity/visitrecorddetails", "legal", null, -1, -2147483648));
  }
}
