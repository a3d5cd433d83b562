/*
 * Serializable contractor detail record; only img and phone accept null, and state is a String
 * rather than ContractData's Int.
 */
package com.yz.labour.bean

import java.io.Serializable

data class ContractorDetailBean(
    val add_time: String,
    val name:String,
    val company_name: String,
    val contacts: String,
    val des: String,
    val hr_id: String,
    val id: Int,
    val img: String?,
    val is_collect: Int,
    val state: String,
    val mark: String,
    val mobile: String,
    val phone: String?,
    val work_id: String
) : Serializable
