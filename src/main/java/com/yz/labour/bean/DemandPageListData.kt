/*
 * Holds one row of a demand page list; unlike DemandBean, every field here is non-null, and the
 * row carries apply_id, demand_id and state alongside its own id.
 */
package com.yz.labour.bean

data class DemandPageListData(
        val add_time: String,
        val company_name: String,
        val contract_evaluate: Int,
        val demand_evaluate: Int,
        val des: String,
        val hr_id: Int,
        val state: Int,
        val id: Int,
        val logo: String,
        val refresh_time: String,
        val status: Int,
        val apply_id:Int,
        val demand_id: Int,
        val flag: Int,
        val phone: String
)
