/*
 * Holds the enterprise-side route strings as compile-time constants. Each one joins the private
 * group root, then the fragment or activity sub-prefix, then a page segment, so the middle part of
 * a path shows which kind of screen it targets. The object also keeps a few integer job-state
 * codes as plain vals, and two public vars that any code in the process can read and reassign. No
 * logic runs here: apart from those non-const fields, every value is fixed at compile time.
 */
package com.yz.resourcelib

/**
 * 企业端路由
 **/
object EnterpriseRouterPath {
    /**
     * This is the common root of the object. Every route string here starts with it, apart from
     * LOGIN_CLOSE_MAIN, which is a bare key.
     */
    private const val group = "/enterprise/"

    /**
     * This is the fragment sub-prefix. For example, home resolves to /enterprise/fragment/home.
     */
    private const val fragment = group + "fragment/"
    /**
     * This is the activity sub-prefix. For example, login resolves to /enterprise/activity/login.
     * Because the prefixes are const, every concatenation below is folded at compile time, so the
     * results can be used where a constant expression is required, such as annotation arguments.
     */
    private const val activity = group + "activity/"

    /**主页*/
    const val home = fragment + "home"

    /**信息*/
    const val message = fragment + "message"

    /**招工*/
    const val staff_management = fragment + "staff_management"

    /**企业招人*/
    const val activity_employment_management = activity + "activity_employment_management"

    /**主页面*/
    const val index = fragment + "index"

    /**岗位申请人*/
    const val applicant = fragment + "applicant"

    /**恭城用户简历*/
    const val resume = fragment + "resume"

    /**岗位发布Activity*/
    const val recruit_main = activity + "recruit_main"
    /**
     * The job-state codes are plain vals, not const, so unlike the routes they cannot be used as
     * annotation arguments. The codes are not contiguous: -1, 1, 3, 5 and 6.
     */
    val job_state_delete = -1
    val job_state_gone = 1
    val job_state_show = 3
    val job_state_recommend = 5//推荐
    val job_state_urgent = 6//急招
    /**
     * This mutable field lives on a singleton, so one value is shared by every reader in the
     * process. It starts at job_state_gone, which is 1, and then holds whatever the last writer
     * assigned.
     */
    var job_stat = job_state_gone
    /**
     * This is also a public var, starting at 2. Any assignment changes the value that all other
     * readers see.
     */
    var jump_type_register = 2

    /**简历详情*/
    const val resume_detail = activity + "resume_detail"

    /**开户提示界面*/
    const val receive_interaction_point = activity + "receive_interaction_point"
    /**
     * Although it sits among activity routes, this one uses the fragment sub-prefix, giving
     * /enterprise/fragment/download_resume.
     */
    const val download_resume = fragment + "download_resume"

    const val shop_user_invitation = activity + "shop_user_invitation"
    const val shop_user_invitation_detail = activity + "shop_user_invitation_detail"

    /**员工管理*/
    const val activity_staff_management = activity + "activity_staff_management"
    /**
     * The segment keeps this camel-case spelling, so the full path is
     * /enterprise/activity/StaffManagementAddActivity.
     */
    const val staff_management_add = activity + "StaffManagementAddActivity"

    /**待入职员工名单*/
    const val activity_employee_on_boarding_list =
        activity + "activity_employee_on_boarding_list"

    /**恭城主页面接口跳转 新*/
    const val notification_yun_nan = activity + "notification_yun_nan"
    /**
     * This is the details counterpart of notification_yun_nan; it has the same activity prefix but
     * its own segment.
     */
    const val notification_details_yun_nan = activity + "notification_details_yun_nan"

    /**签署合同*/
    const val initiate_contract_sign_a = activity + "initiate_contract_sign_a"
    /**
     * Steps b, c and d of contract signing each get a separate path. The four paths differ only in
     * their final letter.
     */
    const val initiate_contract_sign_b = activity + "initiate_contract_sign_b"
    const val initiate_contract_sign_c = activity + "initiate_contract_sign_c"
    const val initiate_contract_sign_d = activity + "initiate_contract_sign_d"

    /**本地合同*/
    const val local_file_sign = activity + "local_file_sign"
    /**合同模板签署*/
    const val template_sign_list = activity + "template_sign_list"
    /**我的合同*/
    const val my_contract_list = activity + "my_contract_list"
    /**合同搜索*/
    const val my_contract_search = activity + "my_contract_search"
    /**合同详情*/
    const val my_contract_detail = activity + "my_contract_detail"
    /** 我的文件 **/
    const val my_files = activity + "my_files"
    /**设置*/
    const val set = activity + "set"
    /**修改密码*/
    const val update_password = activity + "update_password"
    /**忘记密码*/
    const val forgot_password = activity + "forgot_password"
    /**重置密码成功*/
    const val reset_password_success = activity + "reset_password_success"
    /**地址选择*/
    const val choose_city = activity + "ChooseCity"
    /**商家入驻 - 经营类目*/
    const val shop = activity + "shop"
    /**小程序*/
    const val shop_fans = activity + "shop_fans"
    /**经营范围*/
    const val shop_range = activity + "shop_range"
    /** 绑定提现账号 **/
    const val withdraw_bind = activity + "withdraw_bind"
    /**关于我们*/
    const val about_us = activity + "aboutUs"
    /**注册*/
    const val register = activity + "register"
    /**登录*/
    const val login = activity + "login"
    /**图文编辑器*/
    const val my_webview = activity + "my_webview"
    /**招工主页面*/
    const val fragment_yun_nan = fragment + "fragment_yun_nan"
    /** 扫码登录 **/
    const val scan_code_login = activity + "scan_code_login"
    /**公众号*/
    const val shop_qr_code = activity + "shop_qr_code"
    /**联系客服*/
    const val enterprise_service = activity + "enterprise_service"
    /**等待邀请面试*/
    const val interview_manage = activity + "interview_manage"
    /**主页面入口*/
    const val activity_container = activity + "activity_container"
    /**电子签署 首页*/
    const val net_sign_main = activity + "net_sign_main"
    /**电子签署 套餐列表*/
    const val net_sign_service_package = activity + "net_sign_service_package"
    /**我的交互点*/
    const val interaction_point_balance = activity + "interaction_point_balance"
    /**转岗*/
    const val turn_out = activity + "turn_out"
    /**审核相关*/
    const val enterprise_authentication = activity + "enterprise_authentication"
    /**
     * In this group, identity_authentication uses a camel-case segment while its neighbours use
     * snake case, and order_seahch keeps that spelling in both the name and the path.
     */
    const val bailment_authentication = activity + "bailment_authentication"
    const val identity_authentication = activity + "identityAuthentication"
    const val enterprise_info = activity + "enterprise_info"
    const val order_detail = activity + "order_detail"
    const val order_seahch = activity + "order_seahch"
    const val order_list = activity + "order_list"

    /** 积分明细 **/
    const val score_source = activity + "score_source"
    /** 企业端保险回执 **/
    const val insured_receipt = activity + "insured_receipt"
    /** 账户设置 **/
    const val account_set = activity + "account_set"
    /** 更新手机 **/
    const val update_mobile = activity + "update_mobile"
    /** 反馈建议 **/
    const val feedback = activity + "feedback"
    /**yz_webview 关闭进入首页*/
    const val LOGIN_CLOSE_MAIN = "login_close_main"
    /**消息列表*/
    const val activity_message = activity + "activity_message"
    /**企业消息*/
    const val enterprise_message = activity + "enterprise_message"
    /**发送入职通知*/
    const val send_offer = activity + "send_offer"
    /**新主页*/
    const val index_v2 = fragment + "index_v2"
    /**新主页*/
    const val index_v3 = fragment + "index_v3"
    /**新 - 我的*/
    const val mine_v2 = fragment + "mine_v2"
    /**新 - 主页面*/
    const val main_v2 = activity + "main_v2"
    /**商店相关*/
    const val shop_in = activity + "shop_in"                   // 商家入驻
    /**
     * This resolves to /enterprise/activity/goods.
     */
    const val goods = activity + "goods"
    /**商家管理*/
    const val shop_goods_edit = activity + "shop_goods_edit"
    const val shop_goods_type_edit = activity + "shop_goods_type_edit"
    /**商家入驻 - 基础信息*/
    const val shop_data_edit = activity + "shop_data_edit"     // 基本信息
    /**商家中心*/
    const val shop_goods = activity + "shop_goods"
    /**
     * These are the search, type list and type selection routes for shop goods, all under the
     * activity prefix.
     */
    const val shop_goods_search = activity + "shop_goods_search"
    const val shop_goods_type = activity + "shop_goods_type"
    const val shop_goods_type_select = activity + "shop_goods_type_select"
    /**
     * Any reference to this constant compiles with a warning naming shop_earnings_v2. The two
     * constants are different strings, so they lead to different destinations.
     */
    @Deprecated("use shop_earnings_v2")
    const val shop_earnings = activity + "shop_earnings"
    /**首页 - 你推我赚*/
    const val shop_promote = activity + "shop_promote"
    const val shop_promote_order = activity + "shop_promote_order"
    /**
     * This is the replacement named in the deprecation message above.
     */
    const val shop_earnings_v2 = activity + "shop_earnings_v2"
    /**Fragment - 你推我赚*/
    const val shop_promote_fragment = fragment + "shop_promote_fragment" // 主目录
    /**
     * The shop-area constants mix both prefixes. shop_order is an activity path, while
     * shop_order_fragment next to it uses the fragment prefix.
     */
    const val shop_earnings_fragment = fragment + "shop_earnings_fragment"
    const val shop_order = activity + "shop_order"
    const val shop_order_fragment = fragment + "shop_order_fragment"
    const val shop_promote_order_fragment = fragment + "shop_promote_order_fragment"
    const val shop_fragment = fragment + "shop_fragment"

    /**消息详情*/
    const val labour_message_detail = activity + "labour_message_detail"

    /** 账户余额 **/
    const val account_balance = activity + "account_balance"
    /**
     * These are the recharge and withdrawal activity routes that sit alongside account_balance.
     */
    const val recharge = activity + "recharge"
    const val withdraw = activity + "withdraw"
    const val withdraw_balance = activity + "withdraw_balance"   //** 提现  */
    const val recharge_list = activity + "recharge_list"
    const val withdraw_record = activity + "withdraw_record"
    //** 缴纳记录  */
    const val recharge_detail = activity + "recharge_detail"

    /**留言详情*/
    const val message_detail = activity + "message_detail"

    /**帮助中心*/
    const val help_center = activity + "help_center"

    /**
     * The _old suffix is part of the segment, so the two help-center detail routes are separate
     * destinations.
     */
    const val help_center_detail = activity + "help_center_detail"
    const val help_center_detail_old = activity + "help_center_detail_old"

    /**发布招聘*/
    const val main_release_recruitment = activity + "main_release_recruitment"

    /**
     * Its segment differs from interaction_point_balance, so the two are separate paths.
     */
    const val interaction_balance = activity + "interaction_balance"

    /**主页面*/
    const val main = activity + "main"

    /**邀请面试*/
    const val invitation_interview = activity + "invitation_interview"
    /**员工离职*/
    const val activity_employee_resignation_list =
        activity + "activity_employee_resignation_list"

    /**我的页面*/
    const val mine = fragment + "mine"


    /**余额支付 结果页*/
    const val withdraw_result = activity + "withdraw_result"

    /** 模板查询 **/
    const val template_search = activity + "template_search"

    /** 营业收入 **/
    const val income_fragment = fragment + "income_fragment"

}
