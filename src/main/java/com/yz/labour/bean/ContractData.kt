/*
 * Contract record whose fields are fixed except hr_id and work_id, which can be reassigned later;
 * Serializable permits Java object serialization.
 */
package com.yz.labour.bean

import java.io.Serializable

data class ContractData(
    val demand_id: Int,
    val flag: Int,
    val company_name: String,
    val state: Int,
    var hr_id: String,
    var work_id: String,
    val work_name: String,
    val des: String,
    val mark: String,
    val contacts: String,
    val phone: String
) : Serializable
