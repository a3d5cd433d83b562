/*
 * Read-only contract list entry; unlike ContractData, hr_id is an Int here and demand_id is
 * absent.
 */
package com.yz.labour.bean

data class ContractListData(
    val company_logo: String,
    val company_name: String,
    val contacts: String,
    val des: String,
    val hr_id: Int,
    val id: Int,
    val img: String,
    val mark: String,
    val phone: String,
    val state: Int,
    val work_id: String
)
