/*
 * Fills ARouter's route map for the labour group. loadInto puts one RouteMeta per screen, keyed by
 * the exact path string a caller navigates with, and that RouteMeta names the activity to start.
 * ARouter reaches this class through the Root class for labour. The map it passes collects routes
 * from every loaded group, so each key keeps its /labour/ prefix to stay distinct. Every entry is
 * an activity with no parameter map, and entries differ only in path and target class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.yz.labour.ui.activity.ChatActivity;
import com.yz.labour.ui.activity.ConfirmLabourRoleActivity;
import com.yz.labour.ui.activity.ContractAwardActivity;
import com.yz.labour.ui.activity.ContractorActivity;
import com.yz.labour.ui.activity.ContractorDetailActivity;
import com.yz.labour.ui.activity.ContractorInfoActivity;
import com.yz.labour.ui.activity.ContractorListActivity;
import com.yz.labour.ui.activity.ContractorSeeEmployerDetailActivity;
import com.yz.labour.ui.activity.ContractorUpdateActivity;
import com.yz.labour.ui.activity.EmployerActivity;
import com.yz.labour.ui.activity.EmployerTasksDetailsActivity;
import com.yz.labour.ui.activity.EvaluateActivity;
import com.yz.labour.ui.activity.EvaluateDetailActivity;
import com.yz.labour.ui.activity.MessageListActivity;
import com.yz.labour.ui.activity.MyCollectionActivity;
import com.yz.labour.ui.activity.MyLabourActivity;
import com.yz.labour.ui.activity.OrderTakeContractorActivity;
import com.yz.labour.ui.activity.OrderTakeEmployerActivity;

import java.util.Map;

/**
 * Route table of the "labour" group: maps each route path that the code navigates to onto its
 * activity. No labour screen has @Autowired fields (each reads its intent extras), so no entry
 * carries a parameter type map.
 */
public class ARouter$$Group$$labour implements IRouteGroup {
  /**
   * Each put keys a RouteMeta by its full path. The third argument repeats that path as the stored
   * one, and the fourth names the group, which must equal the path's first segment. Because atlas
   * is a map, putting the same path twice would keep only the later entry, so every path here
   * appears once.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps the double slash of LabourRouterPath.message_list ("activity/" + "/message_list"),
    // the spelling every caller passes.
    atlas.put("/labour/activity//message_list", RouteMeta.build(RouteType.ACTIVITY, MessageListActivity.class, "/labour/activity//message_list", "labour", null, -1, -2147483648));
    // The sixth and seventh arguments, -1 and Integer.MIN_VALUE, fill RouteMeta's priority and
    // extra slots and are the same in every entry. To add a screen, copy one line and change the
    // class and the path, in both places it appears.
    atlas.put("/labour/activity/chat", RouteMeta.build(RouteType.ACTIVITY, ChatActivity.class, "/labour/activity/chat", "labour", null, -1, -2147483648));
    atlas.put("/labour/activity/contract_award", RouteMeta.build(RouteType.ACTIVITY, ContractAwardActivity.class, "/labour/activity/contract_award", "labour", null, -1, -2147483648));
    atlas.put("/labour/activity/contractor_detail", RouteMeta.build(RouteType.ACTIVITY, ContractorDetailActivity.class, "/labour/activity/contractor_detail", "labour", null, -1, -2147483648));
    atlas.put("/labour/activity/contractor_info", RouteMeta.build(RouteType.ACTIVITY, ContractorInfoActivity.class, "/labour/activity/contractor_info", "labour", null, -1, -2147483648));
    atlas.put("/labour/activity/contractor_see_employer_detail", RouteMeta.build(RouteType.ACTIVITY, ContractorSeeEmployerDetailActivity.class, "/labour/activity/contractor_see_employer_detail", "labour", null, -1, -2147483648));
    atlas.put("/labour/activity/contractor_update", RouteMeta.build(RouteType.ACTIVITY, ContractorUpdateActivity.class, "/labour/activity/contractor_update", "labour", null, -1, -2147483648));
    atlas.put("/labour/activity/employer_tasks_details", RouteMeta.build(RouteType.ACTIVITY, EmployerTasksDetailsActivity.class, "/labour/activity/employer_tasks_details", "labour", null, -1, -2147483648));
    atlas.put("/labour/activity/evaluate", RouteMeta.build(RouteType.ACTIVITY, EvaluateActivity.class, "/labour/activity/evaluate", "labour", null, -1, -2147483648));
    atlas.put("/labour/activity/evaluate_detail", RouteMeta.build(RouteType.ACTIVITY, EvaluateDetailActivity.class, "/labour/activity/evaluate_detail", "labour", null, -1, -2147483648));
    // Path names and class names part ways here: labour_confirm_role opens
    // ConfirmLabourRoleActivity and labour_contractor opens ContractorActivity. Trace a screen by
    // its path, not by its class name.
    atlas.put("/labour/activity/labour_confirm_role", RouteMeta.build(RouteType.ACTIVITY, ConfirmLabourRoleActivity.class, "/labour/activity/labour_confirm_role", "labour", null, -1, -2147483648));
    atlas.put("/labour/activity/labour_contractor", RouteMeta.build(RouteType.ACTIVITY, ContractorActivity.class, "/labour/activity/labour_contractor", "labour", null, -1, -2147483648));
    atlas.put("/labour/activity/labour_contractor_list", RouteMeta.build(RouteType.ACTIVITY, ContractorListActivity.class, "/labour/activity/labour_contractor_list", "labour", null, -1, -2147483648));
    atlas.put("/labour/activity/labour_employer", RouteMeta.build(RouteType.ACTIVITY, EmployerActivity.class, "/labour/activity/labour_employer", "labour", null, -1, -2147483648));
    atlas.put("/labour/activity/my_collection", RouteMeta.build(RouteType.ACTIVITY, MyCollectionActivity.class, "/labour/activity/my_collection", "labour", null, -1, -2147483648));
    atlas.put("/labour/activity/my_labour", RouteMeta.build(RouteType.ACTIVITY, MyLabourActivity.class, "/labour/activity/my_labour", "labour", null, -1, -2147483648));
    atlas.put("/labour/activity/order_take_contractor", RouteMeta.build(RouteType.ACTIVITY, OrderTakeContractorActivity.class, "/labour/activity/order_take_contractor", "labour", null, -1, -2147483648));
    atlas.put("/labour/activity/order_take_employer", RouteMeta.build(RouteType.ACTIVITY, OrderTakeEmployerActivity.class, "/labour/activity/order_take_employer", "labour", null, -1, -2147483648));
  }
}
