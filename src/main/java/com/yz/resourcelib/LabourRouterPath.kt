/*
 * Defines the labour routes as compile-time strings, each joining the group root, the activity
 * sub-prefix and a page segment. There is no fragment prefix here, so every route is an activity
 * path; for example, labour_employer becomes /labour/activity/labour_employer.
 */
package com.yz.resourcelib

/**
 * 劳务路由
 **/
object LabourRouterPath {
    /**
     * This is the root shared by every route below.
     */
    private const val group = "/labour/"
    /**
     * This is the activity sub-prefix built from the root, giving /labour/activity/.
     */
    private const val activity = group + "activity/"
    /** 劳动详情 **/
    const val labour_details = activity + "/labourDetails"
    /** 工人角色确认 **/
    const val labour_confirm_role = activity + "labour_confirm_role"
    /** 雇主页面 **/
    const val labour_employer = activity + "labour_employer"
    /**工头列表**/
    const val labour_contractor = activity + "labour_contractor"
    /**工头查看雇主详情地址*/
    const val contractor_see_employer_detail = activity + "contractor_see_employer_detail"
    /** 工头页面 **/
    const val labour_contractor_list = activity + "labour_contractor_list"
    /** 答题页面 **/
    const val contractor_info = activity + "contractor_info"
    /** 工头信息 **/
    const val contractor_update = activity + "contractor_update"
    /** 个人资料 **/
    const val contractor_detail = activity + "contractor_detail"
    /**  工头查看订单记录**/
    const val order_take_contractor = activity + "order_take_contractor"
    /** 雇主查看订单记录**/
    const val order_take_employer = activity + "order_take_employer"
    /** 立即评价 **/
    const val evaluate = activity + "evaluate"
    /** 查看评价 **/
    const val evaluate_detail = activity + "evaluate_detail"
    /** 我的工人 **/
    const val my_labour = activity + "my_labour"
    /** 我的收藏 **/
    const val my_collection = activity + "my_collection"
    /** 绘画签名 **/
    const val contract_award = activity +"contract_award"
    /** 聊天详情 **/
    const val chat = activity + "chat"
    /** 消息列表 **/
    const val message_list = activity + "/message_list"
    // 雇主任务详情
    const val employer_tasks_details = activity + "employer_tasks_details"
}
