package com.yz.enterprise.bean

/**
 * Times are Int, not Long, so epoch milliseconds would overflow; list is a non-null
 * InsurancePersonList, so a detail must always carry it.
 */
data class OrderDetailBean(

    //倒计时时间
    val counter_time: Int,
    //创建时间
    val cr_time: Int,
    //订单id
    val id: Int,
    //金额
    val money: String,
    //金额
    val money_all: String,
    //保单份数
    val num: Int,
    //支付状态
    val pay_stat: Int,
    //支付状态名
    val pay_stat_name: String,
    //支付方式
    val pay_type_name: String,
    //支付时间
    val pay_time: Int,
    //保障时间
    val effect_time: Int,
    //支付方式
    val pay_type: Int,
    //更新时间
    val up_time: Int,
    //温馨提示
    val remarks: String,
    //订单号
    val sn: String,
    //保险类型
    val type: Int,
    //保险类型名称
    val type_name: String,
    //保险类型名称
    val type_title: String,
    val list:InsurancePersonList
)
