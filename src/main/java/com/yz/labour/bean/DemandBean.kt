/*
 * Holds one demand record as an immutable value, keeping times and money as strings and collect,
 * apply, delete and status flags as plain Ints.
 */
package com.yz.labour.bean

import java.io.Serializable

/**
 * Implementing Serializable lets a whole instance go through Java object serialization; only name,
 * company_name and logo may be null, so every other field must be supplied.
 */
data class DemandBean(
                        val name: String?,
                        val add_time : String,
                        val company_name: String?,
                        val contacts: String,
                        val contract_evaluate:Int,
                        val contract_id: Int,
                        val is_collect:Int,
                        val demand_evaluate:Int,
                        val flag: Int,
                        val is_apply: Int,
                        val des : String,
                        val hr_id: Int,
                        val id: Int,
                        val own_id: Int,
                        val is_delete:Int,
                        val logo: String?,
                        val look_num : Int,
                        val money : String,
                        val mobile : String,
                        val phone: String,
                        val before_phone: String,
                        val refresh_time : String,
                        val status:Int
) : Serializable
