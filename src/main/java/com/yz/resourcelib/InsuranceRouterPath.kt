/*
 * Defines the insurance routes as compile-time strings under the /insurance/ group. Every route
 * shown uses the activity sub-prefix; for example, main resolves to /insurance/activity/main.
 */
package com.yz.resourcelib

/**
 * 五险一金路由
 **/
object InsuranceRouterPath {
    private const val group = "/insurance/"

    private const val fragment = group + "fragment/"
    private const val activity = group + "activity/"
    /** 主页面 **/
    const val main = activity + "main"
    /** 提交订单 **/
    const val submit_order = activity + "submit_order"

    /**
     * This resolves to /insurance/activity/person_list.
     */
    const val person_list = activity + "person_list"
    /** 参保必读 **/
    const val insurance_index = activity + "insurance_index"
    /** 实名认证 **/
    const val insured_info = activity + "insured_info"
    /**雇主保险*/
    const val employers_insurance = activity + "employers_insurance"
}
