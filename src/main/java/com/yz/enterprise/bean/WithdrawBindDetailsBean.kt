/*
 * Resembles WithdrawBean.BindingDetailsBean, but every field is nullable and it has no user_id or
 * user_company.
 */
package com.yz.enterprise.bean

data class WithdrawBindDetailsBean(
    val id: Long?,
    val name: String?,
    val username: String?,
    val phone: String?,
    val create_times: Long?,
)
