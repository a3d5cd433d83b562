/*
 * Holds the legal-service routes as compile-time strings. Each joins the group root and the
 * activity sub-prefix with a camel-case segment, so legal_main resolves to
 * /legal/activity/legalMain.
 */
package com.yz.resourcelib

/**
 * 法律相关
 **/
object LegalRouterPath {
    private const val group = "/legal/"
    /**
     * Only an activity sub-prefix exists here, so every route in this object is an activity path.
     */
    private const val activity = group + "activity/"

    /** 委托书 **/
    const val agency_writ = activity + "agencyWrit"
    /** 委托书
     * 进入的是到达详情页面
     * **/
    const val agency_writ_success = activity + "agencyWritSuccess"
    /** 法律服务主页面 **/
    const val legal_main = activity + "legalMain"
    /** 上面来访记录 **/
    const val visit_record = activity + "visitRecord"
    /** 来访记录 **/
    const val visit_record_details = activity + "visitRecordDetails"
    /** 检索律师 **/
    const val attorney_list = activity + "attorneyList"
    /** 律师详情 **/
    const val lawyer_detail = activity + "lawyerDetail"
    /**
     * 法律咨询
     * **/
    const val legal_counsel = activity + "legalCounsel"
}
