/*
 * Registers the routes of the "enterprise" group with ARouter by filling a caller-supplied map
 * from route key to RouteMeta, binding each key to an activity or fragment class so that
 * navigation by key can find the class to open. The class keeps no state of its own. Its whole
 * effect is the 108 puts into the map it is handed: 90 entries typed ACTIVITY under
 * /enterprise/activity/ and 18 typed FRAGMENT under /enterprise/fragment/. Every entry shares the
 * group name, a null parameter-type map, priority -1 and extra value Integer.MIN_VALUE, so entries
 * differ only in key, stored path, type and target class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.yz.enterprise.ui.ContainerActivity;
import com.yz.enterprise.ui.authentication.BailmentAuthenticationActivity;
import com.yz.enterprise.ui.authentication.EnterpriseAuthenticationActivity;
import com.yz.enterprise.ui.authentication.IdentityAuthenticationActivity;
import com.yz.enterprise.ui.center.AccountBalanceActivity;
import com.yz.enterprise.ui.center.HelpCenterActivity;
import com.yz.enterprise.ui.center.HelpCenterDetailActivity;
import com.yz.enterprise.ui.center.InteractionBalanceActivity;
import com.yz.enterprise.ui.center.InteractionPointBalanceActivity;
import com.yz.enterprise.ui.center.MyFilesActivity;
import com.yz.enterprise.ui.center.RechargeDetailsActivity;
import com.yz.enterprise.ui.center.RechargeListActivity;
import com.yz.enterprise.ui.center.ScoreSourceActivity;
import com.yz.enterprise.ui.center.TurnOutActivity;
import com.yz.enterprise.ui.labour.LabourMessageDetailActivity;
import com.yz.enterprise.ui.login.ForgotPasswordActivity;
import com.yz.enterprise.ui.login.LoginActivity;
import com.yz.enterprise.ui.login.RegisterActivity;
import com.yz.enterprise.ui.login.ResetPasswordSuccessActivity;
import com.yz.enterprise.ui.login.ScanCodeLoginActivity;
import com.yz.enterprise.ui.main.MainActivity;
import com.yz.enterprise.ui.main.MainActivityV2;
import com.yz.enterprise.ui.main.RecruitMainActivity;
import com.yz.enterprise.ui.main.activity.AccountSetActivity;
import com.yz.enterprise.ui.main.activity.EnterpriseInfoActivity;
import com.yz.enterprise.ui.main.activity.EnterpriseMessageActivity;
import com.yz.enterprise.ui.main.activity.EnterpriseServiceActivity;
import com.yz.enterprise.ui.main.activity.GoodsActivity;
import com.yz.enterprise.ui.main.activity.InterviewManageActivity;
import com.yz.enterprise.ui.main.activity.InvitationInterviewActivity;
import com.yz.enterprise.ui.main.activity.MessageActivity;
import com.yz.enterprise.ui.main.activity.MessageDetailActivity;
import com.yz.enterprise.ui.main.activity.ReceiveInteractionPointActivity;
import com.yz.enterprise.ui.main.activity.ReleaseRecruitmentActivity;
import com.yz.enterprise.ui.main.activity.ResumeDetailActivity;
import com.yz.enterprise.ui.main.activity.SendOfferActivity;
import com.yz.enterprise.ui.main.activity.StaffManagementAddActivity;
import com.yz.enterprise.ui.main.activity.UpdateMobileActivity;
import com.yz.enterprise.ui.main.activity.UpdatePasswordActivity;
import com.yz.enterprise.ui.main.fragment.ApplicantFragment;
import com.yz.enterprise.ui.main.fragment.DownloadResumeFragment;
import com.yz.enterprise.ui.main.fragment.HomeFragment;
import com.yz.enterprise.ui.main.fragment.IncomeFragment;
import com.yz.enterprise.ui.main.fragment.MessageFragment;
import com.yz.enterprise.ui.main.fragment.MineFragment;
import com.yz.enterprise.ui.main.fragment.MineFragmentV2;
import com.yz.enterprise.ui.main.fragment.ResumeFragment;
import com.yz.enterprise.ui.main.fragment.StaffManagementFragment;
import com.yz.enterprise.ui.main.fragment.index.IndexFragment;
import com.yz.enterprise.ui.main.fragment.index.v2.IndexFragmentV2;
import com.yz.enterprise.ui.main.fragment.index.v3.IndexFragmentV3;
import com.yz.enterprise.ui.main.yunnan.EmployeeOnBoardingListActivity;
import com.yz.enterprise.ui.main.yunnan.EmployeeResignationListActivity;
import com.yz.enterprise.ui.main.yunnan.EmploymentManagementActivity;
import com.yz.enterprise.ui.main.yunnan.NotificationActivityYN;
import com.yz.enterprise.ui.main.yunnan.NotificationDetailsActivityYN;
import com.yz.enterprise.ui.main.yunnan.StaffManagementActivity;
import com.yz.enterprise.ui.main.yunnan.YunNanFragment;
import com.yz.enterprise.ui.map.ChooseCityActivity;
import com.yz.enterprise.ui.netsign.HelpCenterDetailOldActivity;
import com.yz.enterprise.ui.netsign.InitiateContractSignAActivity;
import com.yz.enterprise.ui.netsign.InitiateContractSignBActivity;
import com.yz.enterprise.ui.netsign.InitiateContractSignCActivity;
import com.yz.enterprise.ui.netsign.InitiateContractSignDActivity;
import com.yz.enterprise.ui.netsign.LocalFileSignActivity;
import com.yz.enterprise.ui.netsign.MyContractDetailActivity;
import com.yz.enterprise.ui.netsign.MyContractListActivity;
import com.yz.enterprise.ui.netsign.MyContractSearchActivity;
import com.yz.enterprise.ui.netsign.NetSignMainActivity;
import com.yz.enterprise.ui.netsign.NetSignServicePackageActivity;
import com.yz.enterprise.ui.netsign.TemplateSearchActivity;
import com.yz.enterprise.ui.netsign.TemplateSignListActivity;
import com.yz.enterprise.ui.order.InsuranceReceiptActivity;
import com.yz.enterprise.ui.order.OrderDetailActivity;
import com.yz.enterprise.ui.order.OrderListActivity;
import com.yz.enterprise.ui.order.OrderSearchActivity;
import com.yz.enterprise.ui.setting.AboutUsActivity;
import com.yz.enterprise.ui.setting.FeedbackActivity;
import com.yz.enterprise.ui.setting.SetActivity;
import com.yz.enterprise.ui.shop.ShopActivity;
import com.yz.enterprise.ui.shop.ShopDataEditActivity;
import com.yz.enterprise.ui.shop.ShopEarningsActivity;
import com.yz.enterprise.ui.shop.ShopEarningsActivityV2;
import com.yz.enterprise.ui.shop.ShopEarningsFragment;
import com.yz.enterprise.ui.shop.ShopFansActivity;
import com.yz.enterprise.ui.shop.ShopFragment;
import com.yz.enterprise.ui.shop.ShopInActivity;
import com.yz.enterprise.ui.shop.ShopQRCodeActivity;
import com.yz.enterprise.ui.shop.ShopRangeActivity;
import com.yz.enterprise.ui.shop.goods.ShopGoodsActivity;
import com.yz.enterprise.ui.shop.goods.ShopGoodsEditActivity;
import com.yz.enterprise.ui.shop.goods.ShopGoodsSearchActivity;
import com.yz.enterprise.ui.shop.goods.ShopGoodsTypeActivity;
import com.yz.enterprise.ui.shop.goods.ShopGoodsTypeEditActivity;
import com.yz.enterprise.ui.shop.goods.ShopGoodsTypeSelectActivity;
import com.yz.enterprise.ui.shop.order.ShopOrderActivity;
import com.yz.enterprise.ui.shop.order.ShopOrderFragment;
import com.yz.enterprise.ui.shop.promote.ShopPromoteActivity;
import com.yz.enterprise.ui.shop.promote.ShopPromoteFragment;
import com.yz.enterprise.ui.shop.promote.order.ShopPromoteOrderActivity;
import com.yz.enterprise.ui.shop.promote.order.ShopPromoteOrderFragment;
import com.yz.enterprise.ui.shop.userinvitation.ShopUserInvitationActivity;
import com.yz.enterprise.ui.shop.userinvitation.ShopUserInvitationDetailActivity;
import com.yz.enterprise.ui.shop.withdraw.WithdrawActivity;
import com.yz.enterprise.ui.shop.withdraw.WithdrawBalanceActivity;
import com.yz.enterprise.ui.shop.withdraw.WithdrawBindActivity;
import com.yz.enterprise.ui.shop.withdraw.WithdrawRecordActivity;
import com.yz.enterprise.ui.shop.withdraw.WithdrawResultActivity;

import java.util.Map;

/**
 * Route table of the "enterprise" group: maps each route path to its activity or fragment. */
public class ARouter$$Group$$enterprise implements IRouteGroup {
  /**
   * Fills atlas in place and never clears or reads it, so entries already held under other keys
   * survive, while an entry already stored under one of these 108 keys is replaced, as the Map.put
   * contract requires. A null atlas throws NullPointerException at the first put, before anything
   * is added. Calling it twice leaves the same key set, because each key is simply put again. Map
   * keys match by String.equals, so the case and spelling of every key below are part of the
   * contract with callers.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps its capitals ("/enterprise/activity/ChooseCity"), but the stored path is all
    // lower case ("/enterprise/activity/choosecity"). A lookup with the lower-case string misses
    // this entry, because String.equals is case-sensitive, and code reading the RouteMeta's path
    // gets the lower-case form. The build arguments follow RouteMeta.build's order: route type,
    // target class, path, group, parameter-type map, priority, extra.
    atlas.put("/enterprise/activity/ChooseCity", RouteMeta.build(RouteType.ACTIVITY, ChooseCityActivity.class, "/enterprise/activity/choosecity", "enterprise", null, -1, Integer.MIN_VALUE));
    // A second mixed-case key whose stored path lowers every letter: "StaffManagementAddActivity"
    // becomes "staffmanagementaddactivity". The key is a literal string, so renaming the class
    // leaves the key unchanged, but editing this string breaks any caller that uses the old key.
    atlas.put("/enterprise/activity/StaffManagementAddActivity", RouteMeta.build(RouteType.ACTIVITY, StaffManagementAddActivity.class, "/enterprise/activity/staffmanagementaddactivity", "enterprise", null, -1, Integer.MIN_VALUE));
    // "aboutUs" is the third key whose case differs from its stored path "aboutus". Apart from
    // identityAuthentication further down, the keys after this one are lower case and store a path
    // identical to the key.
    atlas.put("/enterprise/activity/aboutUs", RouteMeta.build(RouteType.ACTIVITY, AboutUsActivity.class, "/enterprise/activity/aboutus", "enterprise", null, -1, Integer.MIN_VALUE));
    // All puts in this method run in ascending String order of key, which is why the two
    // capitalised keys come before "aboutUs": upper-case letters sort below lower-case ones. A Map
    // lookup ignores insertion order, so moving a put changes nothing unless two keys are equal,
    // in which case the later put replaces the earlier value.
    atlas.put("/enterprise/activity/account_balance", RouteMeta.build(RouteType.ACTIVITY, AccountBalanceActivity.class, "/enterprise/activity/account_balance", "enterprise", null, -1, Integer.MIN_VALUE));
    // Like every entry here, this one passes priority -1 and extra Integer.MIN_VALUE
    // (-2147483648). No route differs in these two values, so code reading them sees the same
    // numbers for every route of this group.
    atlas.put("/enterprise/activity/account_set", RouteMeta.build(RouteType.ACTIVITY, AccountSetActivity.class, "/enterprise/activity/account_set", "enterprise", null, -1, Integer.MIN_VALUE));
    // This key and the next five repeat "activity_" inside the /enterprise/activity/ segment, so
    // callers must write "/enterprise/activity/activity_container" in full.
    // "/enterprise/activity/container" has no entry in this map.
    atlas.put("/enterprise/activity/activity_container", RouteMeta.build(RouteType.ACTIVITY, ContainerActivity.class, "/enterprise/activity/activity_container", "enterprise", null, -1, Integer.MIN_VALUE));
    // EmployeeOnBoardingListActivity and the next two targets come from the yunnan package, as do
    // StaffManagementActivity, the two notification activities and YunNanFragment further down.
    // They are plain entries of this same group, with no argument that sets them apart.
    atlas.put("/enterprise/activity/activity_employee_on_boarding_list", RouteMeta.build(RouteType.ACTIVITY, EmployeeOnBoardingListActivity.class, "/enterprise/activity/activity_employee_on_boarding_list", "enterprise", null, -1, Integer.MIN_VALUE));
    // The null fifth argument gives the RouteMeta no parameter-type map. Every entry here passes
    // null, so this table declares no parameter types for any route.
    atlas.put("/enterprise/activity/activity_employee_resignation_list", RouteMeta.build(RouteType.ACTIVITY, EmployeeResignationListActivity.class, "/enterprise/activity/activity_employee_resignation_list", "enterprise", null, -1, Integer.MIN_VALUE));
    // The group argument "enterprise" matches the first segment of every key in this method, e.g.
    // "/enterprise/activity/activity_employment_management". A put with another first segment
    // would still succeed, but its group would then disagree with its path.
    atlas.put("/enterprise/activity/activity_employment_management", RouteMeta.build(RouteType.ACTIVITY, EmploymentManagementActivity.class, "/enterprise/activity/activity_employment_management", "enterprise", null, -1, Integer.MIN_VALUE));
    // activity_message opens MessageActivity. "/enterprise/fragment/message" is a separate entry
    // for MessageFragment, and "/enterprise/activity/enterprise_message" targets
    // EnterpriseMessageActivity, so the word message alone selects no class.
    atlas.put("/enterprise/activity/activity_message", RouteMeta.build(RouteType.ACTIVITY, MessageActivity.class, "/enterprise/activity/activity_message", "enterprise", null, -1, Integer.MIN_VALUE));
    // activity_staff_management targets StaffManagementActivity,
    // "/enterprise/fragment/staff_management" targets StaffManagementFragment, and
    // "StaffManagementAddActivity" targets a third class. The three keys differ in segment and
    // case, and a lookup must match one of them exactly.
    atlas.put("/enterprise/activity/activity_staff_management", RouteMeta.build(RouteType.ACTIVITY, StaffManagementActivity.class, "/enterprise/activity/activity_staff_management", "enterprise", null, -1, Integer.MIN_VALUE));
    // The three authentication routes use two spellings: bailment_authentication and
    // enterprise_authentication are snake_case, while identityAuthentication is camel case. Only
    // the camel-case key differs from its stored path.
    atlas.put("/enterprise/activity/bailment_authentication", RouteMeta.build(RouteType.ACTIVITY, BailmentAuthenticationActivity.class, "/enterprise/activity/bailment_authentication", "enterprise", null, -1, Integer.MIN_VALUE));
    atlas.put("/enterprise/activity/enterprise_authentication", RouteMeta.build(RouteType.ACTIVITY, EnterpriseAuthenticationActivity.class, "/enterprise/activity/enterprise_authentication", "enterprise", null, -1, Integer.MIN_VALUE));
    atlas.put("/enterprise/activity/enterprise_info", RouteMeta.build(RouteType.ACTIVITY, EnterpriseInfoActivity.class, "/enterprise/activity/enterprise_info", "enterprise", null, -1, Integer.MIN_VALUE));
    atlas.put("/enterprise/activity/enterprise_message", RouteMeta.build(RouteType.ACTIVITY, EnterpriseMessageActivity.class, "/enterprise/activity/enterprise_message", "enterprise", null, -1, Integer.MIN_VALUE));
    atlas.put("/enterprise/activity/enterprise_service", RouteMeta.build(RouteType.ACTIVITY, EnterpriseServiceActivity.class, "/enterprise/activity/enterprise_service", "enterprise", null, -1, Integer.MIN_VALUE));
    atlas.put("/enterprise/activity/feedback", RouteMeta.build(RouteType.ACTIVITY, FeedbackActivity.class, "/enterprise/activity/feedback", "enterprise", null, -1, Integer.MIN_VALUE));
    atlas.put("/enterprise/activity/forgot_password", RouteMeta.build(RouteType.ACTIVITY, ForgotPasswordActivity.class, "/enterprise/activity/forgot_password", "enterprise", null, -1, Integer.MIN_VALUE));
    atlas.put("/enterprise/activity/goods", RouteMeta.build(RouteType.ACTIVITY, GoodsActivity.class, "/enterprise/activity/goods", "enterprise", null, -1, Integer.MIN_VALUE));
    atlas.put("/enterprise/activity/help_center", RouteMeta.build(RouteType.ACTIVITY, HelpCenterActivity.class, "/enterprise/activity/help_center", "enterprise", null, -1, Integer.MIN_VALUE));
    // help_center_detail and help_center_detail_old are separate keys bound to
    // HelpCenterDetailActivity and HelpCenterDetailOldActivity from two different packages. Which
    // screen opens depends only on the key the caller passes.
    atlas.put("/enterprise/activity/help_center_detail", RouteMeta.build(RouteType.ACTIVITY, HelpCenterDetailActivity.class, "/enterprise/activity/help_center_detail", "enterprise", null, -1, Integer.MIN_VALUE));
    // HelpCenterDetailOldActivity is imported from the netsign package, unlike
    // HelpCenterDetailActivity from center. The key, not the package, identifies the route, so
    // moving the class changes the import above but not this key.
    atlas.put("/enterprise/activity/help_center_detail_old", RouteMeta.build(RouteType.ACTIVITY, HelpCenterDetailOldActivity.class, "/enterprise/activity/help_center_detail_old", "enterprise", null, -1, Integer.MIN_VALUE));
    // This is the fourth and last key with capitals: "identityAuthentication" is stored with path
    // "/enterprise/activity/identityauthentication". The key in the map and the path held in its
    // RouteMeta therefore differ by case.
    atlas.put("/enterprise/activity/identityAuthentication", RouteMeta.build(RouteType.ACTIVITY, IdentityAuthenticationActivity.class, "/enterprise/activity/identityauthentication", "enterprise", null, -1, Integer.MIN_VALUE));
    // Four keys ending in _a to _d map one-to-one to InitiateContractSignAActivity through
    // InitiateContractSignDActivity. Each is its own route, so every step is reached by its own
    // key, and no entry here links one step to the next.
    atlas.put("/enterprise/activity/initiate_contract_sign_a", RouteMeta.build(RouteType.ACTIVITY, InitiateContractSignAActivity.class, "/enterprise/activity/initiate_contract_sign_a", "enterprise", null, -1, Integer.MIN_VALUE));
    atlas.put("/enterprise/activity/initiate_contract_sign_b", RouteMeta.build(RouteType.ACTIVITY, InitiateContractSignBActivity.class, "/enterprise/activity/initiate_contract_sign_b", "enterprise", null, -1, Integer.MIN_VALUE));
    atlas.put("/enterprise/activity/initiate_contract_sign_c", RouteMeta.build(RouteType.ACTIVITY, InitiateContractSignCActivity.class, "/enterprise/activity/initiate_contract_sign_c", "enterprise", null, -1, Integer.MIN_VALUE));
    atlas.put("/enterprise/activity/initiate_contract_sign_d", RouteMeta.build(RouteType.ACTIVITY, InitiateContractSignDActivity.class, "/enterprise/activity/initiate_contract_sign_d", "enterprise", null, -1, Integer.MIN_VALUE));
    // The key says insured_receipt while the class is InsuranceReceiptActivity. Callers look up
    // the string, not the class name, so the two wordings can differ without affecting the lookup.
    atlas.put("/enterprise/activity/insured_receipt", RouteMeta.build(RouteType.ACTIVITY, InsuranceReceiptActivity.class, "/enterprise/activity/insured_receipt", "enterprise", null, -1, Integer.MIN_VALUE));
    // interaction_balance and interaction_point_balance share a prefix but are distinct keys for
    // InteractionBalanceActivity and InteractionPointBalanceActivity. Matching is on the whole
    // string, so the shared prefix alone finds neither.
    atlas.put("/enterprise/activity/interaction_balance", RouteMeta.build(RouteType.ACTIVITY, InteractionBalanceActivity.class, "/enterprise/activity/interaction_balance", "enterprise", null, -1, Integer.MIN_VALUE));
    atlas.put("/enterprise/activity/interaction_point_balance", RouteMeta.build(RouteType.ACTIVITY, InteractionPointBalanceActivity.class, "/enterprise/activity/interaction_point_balance", "enterprise", null, -1, Integer.MIN_VALUE));
    atlas.put("/enterprise/activity/interview_manage", RouteMeta.build(RouteType.ACTIVITY, InterviewManageActivity.class, "/enterprise/activity/interview_manage", "enterprise", null, -1, Integer.MIN_VALUE));
    atlas.put("/enterprise/activity/invitation_interview", RouteMeta.build(RouteType.ACTIVITY, InvitationInterviewActivity.class, "/enterprise/activity/invitation_interview", "enterprise", null, -1, Integer.MIN_VALUE));
    atlas.put("/enterprise/activity/labour_message_detail", RouteMeta.build(RouteType.ACTIVITY, LabourMessageDetailActivity.class, "/enterprise/activity/labour_message_detail", "enterprise", null, -1, Integer.MIN_VALUE));
    atlas.put("/enterprise/activity/local_file_sign", RouteMeta.build(RouteType.ACTIVITY, LocalFileSignActivity.class, "/enterprise/activity/local_file_sign", "enterprise", null, -1, Integer.MIN_VALUE));
    // login is one of five routes whose targets come from the login package, with forgot_password,
    // register, reset_password_success and scan_code_login. Each has its own key, so no lookup for
    // one lands on another.
    atlas.put("/enterprise/activity/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/enterprise/activity/login", "enterprise", null, -1, Integer.MIN_VALUE));
    // main and main_v2 point at MainActivity and MainActivityV2, and both stay registered. The
    // class a caller reaches is fixed by its key: "/enterprise/activity/main_v2" yields
    // MainActivityV2, never MainActivity.
    atlas.put("/enterprise/activity/main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/enterprise/activity/main", "enterprise", null, -1, Integer.MIN_VALUE));
    // In the sort, "main" comes first because it is a prefix. "main_release_recruitment" comes
    // before "main_v2" since 'r' precedes 'v'.
    atlas.put("/enterprise/activity/main_release_recruitment", RouteMeta.build(RouteType.ACTIVITY, ReleaseRecruitmentActivity.class, "/enterprise/activity/main_release_recruitment", "enterprise", null, -1, Integer.MIN_VALUE));
    atlas.put("/enterprise/activity/main_v2", RouteMeta.build(RouteType.ACTIVITY, MainActivityV2.class, "/enterprise/activity/main_v2", "enterprise", null, -1, Integer.MIN_VALUE));
    atlas.put("/enterprise/activity/message_detail", RouteMeta.build(RouteType.ACTIVITY, MessageDetailActivity.class, "/enterprise/activity/message_detail", "enterprise", null, -1, Integer.MIN_VALUE));
    atlas.put("/enterprise/activity/my_contract_detail", RouteMeta.build(RouteType.ACTIVITY, MyContractDetailActivity.class, "/enterprise/activity/my_contract_detail", "enterprise", null, -1, Integer.MIN_VALUE));
    atlas.put("/enterprise/activity/my_contract_list", RouteMeta.build(RouteType.ACTIVITY, MyContractListActivity.class, "/enterprise/activity/my_contract_list", "enterprise", null, -1, Integer.MIN_VALUE));
    // my_contract_detail, my_contract_list and my_contract_search belong to the 13 routes whose
    // targets come from the netsign package. The others are the four initiate_contract_sign keys,
    // local_file_sign, net_sign_main, net_sign_service_package, help_center_detail_old and the two
    // template_ keys.
    atlas.put("/enterprise/activity/my_contract_search", RouteMeta.build(RouteType.ACTIVITY, MyContractSearchActivity.class, "/enterprise/activity/my_contract_search", "enterprise", null, -1, Integer.MIN_VALUE));
    atlas.put("/enterprise/activity/my_files", RouteMeta.build(RouteType.ACTIVITY, MyFilesActivity.class, "/enterprise/activity/my_files", "enterprise", null, -1, Integer.MIN_VALUE));
    atlas.put("/enterprise/activity/net_sign_main", RouteMeta.build(RouteType.ACTIVITY, NetSignMainActivity.class, "/enterprise/activity/net_sign_main", "enterprise", null, -1, Integer.MIN_VALUE));
    atlas.put("/enterprise/activity/net_sign_service_package", RouteMeta.build(RouteType.ACTIVITY, NetSignServicePackageActivity.class, "/enterprise/activity/net_sign_service_package", "enterprise", null, -1, Integer.MIN_VALUE));
    // notification_details_yun_nan and notification_yun_nan map to NotificationDetailsActivityYN
    // and NotificationActivityYN. The details key sorts first because 'd' precedes 'y' after the
    // shared "notification_" prefix.
    atlas.put("/enterprise/activity/notification_details_yun_nan", RouteMeta.build(RouteType.ACTIVITY, NotificationDetailsActivityYN.class, "/enterprise/activity/notification_details_yun_nan", "enterprise", null, -1, Integer.MIN_VALUE));
    atlas.put("/enterprise/activity/notification_yun_nan", RouteMeta.build(RouteType.ACTIVITY, NotificationActivityYN.class, "/enterprise/activity/notification_yun_nan", "enterprise", null, -1, Integer.MIN_VALUE));
    atlas.put("/enterprise/activity/order_detail", RouteMeta.build(RouteType.ACTIVITY, OrderDetailActivity.class, "/enterprise/activity/order_detail", "enterprise", null, -1, Integer.MIN_VALUE));
    atlas.put("/enterprise/activity/order_list", RouteMeta.build(RouteType.ACTIVITY, OrderListActivity.class, "/enterprise/activity/order_list", "enterprise", null, -1, Integer.MIN_VALUE));
    // The key is spelled order_seahch, and the stored path repeats that spelling. A caller asking
    // for any other spelling of this order search route gets no entry from this map.
    atlas.put("/enterprise/activity/order_seahch", RouteMeta.build(RouteType.ACTIVITY, OrderSearchActivity.class, "/enterprise/activity/order_seahch", "enterprise", null, -1, Integer.MIN_VALUE));
    atlas.put("/enterprise/activity/receive_interaction_point", RouteMeta.build(RouteType.ACTIVITY, ReceiveInteractionPointActivity.class, "/enterprise/activity/receive_interaction_point", "enterprise", null, -1, Integer.MIN_VALUE));
    // The key uses recharge_detail while the class is RechargeDetailsActivity. Only the key string
    // is matched, so callers must omit the trailing s.
    atlas.put("/enterprise/activity/recharge_detail", RouteMeta.build(RouteType.ACTIVITY, RechargeDetailsActivity.class, "/enterprise/activity/recharge_detail", "enterprise", null, -1, Integer.MIN_VALUE));
    atlas.put("/enterprise/activity/recharge_list", RouteMeta.build(RouteType.ACTIVITY, RechargeListActivity.class, "/enterprise/activity/recharge_list", "enterprise", null, -1, Integer.MIN_VALUE));
    // recruit_main targets RecruitMainActivity, a third main-package activity besides MainActivity
    // and MainActivityV2. It has its own key and shares no key with either.
    atlas.put("/enterprise/activity/recruit_main", RouteMeta.build(RouteType.ACTIVITY, RecruitMainActivity.class, "/enterprise/activity/recruit_main", "enterprise", null, -1, Integer.MIN_VALUE));
    atlas.put("/enterprise/activity/register", RouteMeta.build(RouteType.ACTIVITY, RegisterActivity.class, "/enterprise/activity/register", "enterprise", null, -1, Integer.MIN_VALUE));
    atlas.put("/enterprise/activity/reset_password_success", RouteMeta.build(RouteType.ACTIVITY, ResetPasswordSuccessActivity.class, "/enterprise/activity/reset_password_success", "enterprise", null, -1, Integer.MIN_VALUE));
    atlas.put("/enterprise/activity/resume_detail", RouteMeta.build(RouteType.ACTIVITY, ResumeDetailActivity.class, "/enterprise/activity/resume_detail", "enterprise", null, -1, Integer.MIN_VALUE));
    atlas.put("/enterprise/activity/scan_code_login", RouteMeta.build(RouteType.ACTIVITY, ScanCodeLoginActivity.class, "/enterprise/activity/scan_code_login", "enterprise", null, -1, Integer.MIN_VALUE));
    atlas.put("/enterprise/activity/score_source", RouteMeta.build(RouteType.ACTIVITY, ScoreSourceActivity.class, "/enterprise/activity/score_source", "enterprise", null, -1, Integer.MIN_VALUE));
    atlas.put("/enterprise/activity/send_offer", RouteMeta.build(RouteType.ACTIVITY, SendOfferActivity.class, "/enterprise/activity/send_offer", "enterprise", null, -1, Integer.MIN_VALUE));
    // set maps to SetActivity from the setting package. aboutUs and feedback target classes from
    // the same package but are registered under unrelated key names.
    atlas.put("/enterprise/activity/set", RouteMeta.build(RouteType.ACTIVITY, SetActivity.class, "/enterprise/activity/set", "enterprise", null, -1, Integer.MIN_VALUE));
    // shop is a complete key for ShopActivity and also the start of many longer shop_ keys.
    // Because the map matches whole strings, "/enterprise/activity/shop" opens only ShopActivity
    // and never a shop_ sub-route.
    atlas.put("/enterprise/activity/shop", RouteMeta.build(RouteType.ACTIVITY, ShopActivity.class, "/enterprise/activity/shop", "enterprise", null, -1, Integer.MIN_VALUE));
    atlas.put("/enterprise/activity/shop_data_edit", RouteMeta.build(RouteType.ACTIVITY, ShopDataEditActivity.class, "/enterprise/activity/shop_data_edit", "enterprise", null, -1, Integer.MIN_VALUE));
    atlas.put("/enterprise/activity/shop_earnings", RouteMeta.build(RouteType.ACTIVITY, ShopEarningsActivity.class, "/enterprise/activity/shop_earnings", "enterprise", null, -1, Integer.MIN_VALUE));
    // shop_earnings and shop_earnings_v2 target ShopEarningsActivity and ShopEarningsActivityV2,
    // and "/enterprise/fragment/shop_earnings_fragment" targets ShopEarningsFragment. That gives
    // three earnings routes of two route types.
    atlas.put("/enterprise/activity/shop_earnings_v2", RouteMeta.build(RouteType.ACTIVITY, ShopEarningsActivityV2.class, "/enterprise/activity/shop_earnings_v2", "enterprise", null, -1, Integer.MIN_VALUE));
    atlas.put("/enterprise/activity/shop_fans", RouteMeta.build(RouteType.ACTIVITY, ShopFansActivity.class, "/enterprise/activity/shop_fans", "enterprise", null, -1, Integer.MIN_VALUE));
    // Six shop_goods keys map to the six classes imported from the shop.goods package.
    // shop_goods_type, shop_goods_type_edit and shop_goods_type_select stay separate entries even
    // though each key extends the one before.
    atlas.put("/enterprise/activity/shop_goods", RouteMeta.build(RouteType.ACTIVITY, ShopGoodsActivity.class, "/enterprise/activity/shop_goods", "enterprise", null, -1, Integer.MIN_VALUE));
    atlas.put("/enterprise/activity/shop_goods_edit", RouteMeta.build(RouteType.ACTIVITY, ShopGoodsEditActivity.class, "/enterprise/activity/shop_goods_edit", "enterprise", null, -1, Integer.MIN_VALUE));
    atlas.put("/enterprise/activity/shop_goods_search", RouteMeta.build(RouteType.ACTIVITY, ShopGoodsSearchActivity.class, "/enterprise/activity/shop_goods_search", "enterprise", null, -1, Integer.MIN_VALUE));
    atlas.put("/enterprise/activity/shop_goods_type", RouteMeta.build(RouteType.ACTIVITY, ShopGoodsTypeActivity.class, "/enterprise/activity/shop_goods_type", "enterprise", null, -1, Integer.MIN_VALUE));
    atlas.put("/enterprise/activity/shop_goods_type_edit", RouteMeta.build(RouteType.ACTIVITY, ShopGoodsTypeEditActivity.class, "/enterprise/activity/shop_goods_type_edit", "enterprise", null, -1, Integer.MIN_VALUE));
    atlas.put("/enterprise/activity/shop_goods_type_select", RouteMeta.build(RouteType.ACTIVITY, ShopGoodsTypeSelectActivity.class, "/enterprise/activity/shop_goods_type_select", "enterprise", null, -1, Integer.MIN_VALUE));
    atlas.put("/enterprise/activity/shop_in", RouteMeta.build(RouteType.ACTIVITY, ShopInActivity.class, "/enterprise/activity/shop_in", "enterprise", null, -1, Integer.MIN_VALUE));
    atlas.put("/enterprise/activity/shop_order", RouteMeta.build(RouteType.ACTIVITY, ShopOrderActivity.class, "/enterprise/activity/shop_order", "enterprise", null, -1, Integer.MIN_VALUE));
    // shop_promote and shop_promote_order each have an activity route here and a fragment route
    // under /enterprise/fragment/ with a _fragment suffix. The type argument, ACTIVITY here and
    // FRAGMENT there, records which kind of class each holds.
    atlas.put("/enterprise/activity/shop_promote", RouteMeta.build(RouteType.ACTIVITY, ShopPromoteActivity.class, "/enterprise/activity/shop_promote", "enterprise", null, -1, Integer.MIN_VALUE));
    atlas.put("/enterprise/activity/shop_promote_order", RouteMeta.build(RouteType.ACTIVITY, ShopPromoteOrderActivity.class, "/enterprise/activity/shop_promote_order", "enterprise", null, -1, Integer.MIN_VALUE));
    // The key shop_qr_code is lower case with underscores, while the class ShopQRCodeActivity uses
    // capitals. Only the key takes part in lookup.
    atlas.put("/enterprise/activity/shop_qr_code", RouteMeta.build(RouteType.ACTIVITY, ShopQRCodeActivity.class, "/enterprise/activity/shop_qr_code", "enterprise", null, -1, Integer.MIN_VALUE));
    atlas.put("/enterprise/activity/shop_range", RouteMeta.build(RouteType.ACTIVITY, ShopRangeActivity.class, "/enterprise/activity/shop_range", "enterprise", null, -1, Integer.MIN_VALUE));
    // shop_user_invitation and shop_user_invitation_detail open ShopUserInvitationActivity and
    // ShopUserInvitationDetailActivity from the shop.userinvitation package. The detail key sorts
    // second because the shorter key is its prefix.
    atlas.put("/enterprise/activity/shop_user_invitation", RouteMeta.build(RouteType.ACTIVITY, ShopUserInvitationActivity.class, "/enterprise/activity/shop_user_invitation", "enterprise", null, -1, Integer.MIN_VALUE));
    atlas.put("/enterprise/activity/shop_user_invitation_detail", RouteMeta.build(RouteType.ACTIVITY, ShopUserInvitationDetailActivity.class, "/enterprise/activity/shop_user_invitation_detail", "enterprise", null, -1, Integer.MIN_VALUE));
    atlas.put("/enterprise/activity/template_search", RouteMeta.build(RouteType.ACTIVITY, TemplateSearchActivity.class, "/enterprise/activity/template_search", "enterprise", null, -1, Integer.MIN_VALUE));
    atlas.put("/enterprise/activity/template_sign_list", RouteMeta.build(RouteType.ACTIVITY, TemplateSignListActivity.class, "/enterprise/activity/template_sign_list", "enterprise", null, -1, Integer.MIN_VALUE));
    // turn_out maps to TurnOutActivity, one of ten routes whose targets come from the center
    // package, with account_balance, help_center, help_center_detail, the two interaction
    // balances, my_files, the two recharge keys and score_source.
    atlas.put("/enterprise/activity/turn_out", RouteMeta.build(RouteType.ACTIVITY, TurnOutActivity.class, "/enterprise/activity/turn_out", "enterprise", null, -1, Integer.MIN_VALUE));
    atlas.put("/enterprise/activity/update_mobile", RouteMeta.build(RouteType.ACTIVITY, UpdateMobileActivity.class, "/enterprise/activity/update_mobile", "enterprise", null, -1, Integer.MIN_VALUE));
    atlas.put("/enterprise/activity/update_password", RouteMeta.build(RouteType.ACTIVITY, UpdatePasswordActivity.class, "/enterprise/activity/update_password", "enterprise", null, -1, Integer.MIN_VALUE));
    // Five withdraw keys map to the five classes imported from the shop.withdraw package.
    // "/enterprise/activity/withdraw" is a full key on its own and the prefix of the other four,
    // which match only when written in full.
    atlas.put("/enterprise/activity/withdraw", RouteMeta.build(RouteType.ACTIVITY, WithdrawActivity.class, "/enterprise/activity/withdraw", "enterprise", null, -1, Integer.MIN_VALUE));
    atlas.put("/enterprise/activity/withdraw_balance", RouteMeta.build(RouteType.ACTIVITY, WithdrawBalanceActivity.class, "/enterprise/activity/withdraw_balance", "enterprise", null, -1, Integer.MIN_VALUE));
    atlas.put("/enterprise/activity/withdraw_bind", RouteMeta.build(RouteType.ACTIVITY, WithdrawBindActivity.class, "/enterprise/activity/withdraw_bind", "enterprise", null, -1, Integer.MIN_VALUE));
    atlas.put("/enterprise/activity/withdraw_record", RouteMeta.build(RouteType.ACTIVITY, WithdrawRecordActivity.class, "/enterprise/activity/withdraw_record", "enterprise", null, -1, Integer.MIN_VALUE));
    // This is the last ACTIVITY entry. From here on every key starts with /enterprise/fragment/
    // and the type argument is FRAGMENT, so the route type is carried by that argument, not only
    // by the path text.
    atlas.put("/enterprise/activity/withdraw_result", RouteMeta.build(RouteType.ACTIVITY, WithdrawResultActivity.class, "/enterprise/activity/withdraw_result", "enterprise", null, -1, Integer.MIN_VALUE));
    // This is the first FRAGMENT entry. With ARouter, navigating to a FRAGMENT route creates an
    // instance of the class and returns it to the caller instead of starting an activity.
    atlas.put("/enterprise/fragment/applicant", RouteMeta.build(RouteType.FRAGMENT, ApplicantFragment.class, "/enterprise/fragment/applicant", "enterprise", null, -1, Integer.MIN_VALUE));
    atlas.put("/enterprise/fragment/download_resume", RouteMeta.build(RouteType.FRAGMENT, DownloadResumeFragment.class, "/enterprise/fragment/download_resume", "enterprise", null, -1, Integer.MIN_VALUE));
    // fragment_yun_nan repeats the word fragment inside the /enterprise/fragment/ segment, so
    // callers must include it; "/enterprise/fragment/yun_nan" has no entry. income_fragment and
    // the shop *_fragment keys follow this pattern, while home, index and mine do not.
    atlas.put("/enterprise/fragment/fragment_yun_nan", RouteMeta.build(RouteType.FRAGMENT, YunNanFragment.class, "/enterprise/fragment/fragment_yun_nan", "enterprise", null, -1, Integer.MIN_VALUE));
    atlas.put("/enterprise/fragment/home", RouteMeta.build(RouteType.FRAGMENT, HomeFragment.class, "/enterprise/fragment/home", "enterprise", null, -1, Integer.MIN_VALUE));
    atlas.put("/enterprise/fragment/income_fragment", RouteMeta.build(RouteType.FRAGMENT, IncomeFragment.class, "/enterprise/fragment/income_fragment", "enterprise", null, -1, Integer.MIN_VALUE));
    // index, index_v2 and index_v3 bind IndexFragment, IndexFragmentV2 and IndexFragmentV3 from
    // three separate packages. All three stay registered, and "/enterprise/fragment/index_v3"
    // yields IndexFragmentV3 only.
    atlas.put("/enterprise/fragment/index", RouteMeta.build(RouteType.FRAGMENT, IndexFragment.class, "/enterprise/fragment/index", "enterprise", null, -1, Integer.MIN_VALUE));
    atlas.put("/enterprise/fragment/index_v2", RouteMeta.build(RouteType.FRAGMENT, IndexFragmentV2.class, "/enterprise/fragment/index_v2", "enterprise", null, -1, Integer.MIN_VALUE));
    atlas.put("/enterprise/fragment/index_v3", RouteMeta.build(RouteType.FRAGMENT, IndexFragmentV3.class, "/enterprise/fragment/index_v3", "enterprise", null, -1, Integer.MIN_VALUE));
    // This fragment key "message" is distinct from "/enterprise/activity/activity_message". The
    // same word under the two segments leads to MessageFragment here and MessageActivity there.
    atlas.put("/enterprise/fragment/message", RouteMeta.build(RouteType.FRAGMENT, MessageFragment.class, "/enterprise/fragment/message", "enterprise", null, -1, Integer.MIN_VALUE));
    // mine and mine_v2 bind MineFragment and MineFragmentV2 as separate entries. As with index and
    // main, the version is chosen by the key alone.
    atlas.put("/enterprise/fragment/mine", RouteMeta.build(RouteType.FRAGMENT, MineFragment.class, "/enterprise/fragment/mine", "enterprise", null, -1, Integer.MIN_VALUE));
    atlas.put("/enterprise/fragment/mine_v2", RouteMeta.build(RouteType.FRAGMENT, MineFragmentV2.class, "/enterprise/fragment/mine_v2", "enterprise", null, -1, Integer.MIN_VALUE));
    // resume maps to ResumeFragment, while "/enterprise/activity/resume_detail" opens
    // ResumeDetailActivity and "/enterprise/fragment/download_resume" gives
    // DownloadResumeFragment. The three resume routes share no key.
    atlas.put("/enterprise/fragment/resume", RouteMeta.build(RouteType.FRAGMENT, ResumeFragment.class, "/enterprise/fragment/resume", "enterprise", null, -1, Integer.MIN_VALUE));
    atlas.put("/enterprise/fragment/shop_earnings_fragment", RouteMeta.build(RouteType.FRAGMENT, ShopEarningsFragment.class, "/enterprise/fragment/shop_earnings_fragment", "enterprise", null, -1, Integer.MIN_VALUE));
    // shop_fragment targets ShopFragment, and "/enterprise/activity/shop" opens ShopActivity. The
    // same shop wording thus appears once per route type, with the segment and suffix keeping the
    // keys distinct.
    atlas.put("/enterprise/fragment/shop_fragment", RouteMeta.build(RouteType.FRAGMENT, ShopFragment.class, "/enterprise/fragment/shop_fragment", "enterprise", null, -1, Integer.MIN_VALUE));
    atlas.put("/enterprise/fragment/shop_order_fragment", RouteMeta.build(RouteType.FRAGMENT, ShopOrderFragment.class, "/enterprise/fragment/shop_order_fragment", "enterprise", null, -1, Integer.MIN_VALUE));
    atlas.put("/enterprise/fragment/shop_promote_fragment", RouteMeta.build(RouteType.FRAGMENT, ShopPromoteFragment.class, "/enterprise/fragment/shop_promote_fragment", "enterprise", null, -1, Integer.MIN_VALUE));
    // shop_promote_order_fragment sorts after shop_promote_fragment because 'o' follows 'f' after
    // the shared "shop_promote_" prefix. It binds ShopPromoteOrderFragment from the
    // shop.promote.order package.
    atlas.put("/enterprise/fragment/shop_promote_order_fragment", RouteMeta.build(RouteType.FRAGMENT, ShopPromoteOrderFragment.class, "/enterprise/fragment/shop_promote_order_fragment", "enterprise", null, -1, Integer.MIN_VALUE));
    // This is the final put. Afterwards the map holds all 108 keys of this group plus whatever it
    // held before under other keys. A new route needs a key not used above, or its put replaces an
    // existing entry.
    atlas.put("/enterprise/fragment/staff_management", RouteMeta.build(RouteType.FRAGMENT, StaffManagementFragment.class, "/enterprise/fragment/staff_management", "enterprise", null, -1, Integer.MIN_VALUE));
  }
}
