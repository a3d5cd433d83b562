/*
 * Account record with login, contact, company and balance fields, Serializable so whole instances
 * can be written out.
 */
package com.yz.baselib.api

import java.io.Serializable

/**
 * Only company and money may be null; a non-null company must itself be Serializable for writing
 * to succeed.
 */
data class HrBean(
    val company: Company?,
    val company_id: Int,
    val email: String,
    val id: Int,
    val img: String,
    val itemid: Int,
    val last_login: Int,
    val logo: String,
    val mobile: String,
    val money: String?,//可提现宜币
    val money_jf: Double,  //招聘积分金额
    val use_safe_money: Double,  //风险宜币
    val frozen_safe_money: Double,  //冻结安全宜币
    val money_bl: Double,  //招聘币金额
    val name: String,
    val password: String,
    val phone: String,
    val sex: String,
    val slat: String,
    val tel: String,
    val token: String,
    val username: String,
    val grade: Int,
    //到期时间
    val end_time: String
) : Serializable
