/*
 * Immutable record of twenty-one fields mixing String, Int, Double and Long; only before_phone is
 * nullable.
 */
package com.yz.labour.bean

/**
 * before_phone has a default, so every other argument must be supplied; an explicit null is still
 * accepted.
 */
data class LabourDetailsBean(
  val add_time: String,
  val before_phone: String? = "",
  val company_name: String,
  val contacts: String,
  val contract_evaluate: Int,
  val contract_id: Int,
  val demand_evaluate: Int,
  val des: String,
  val hr_id: Int,
  val id: Int,
  val is_apply: Int,
  val is_collect: Int,
  val is_delete: Int,
  val logo: String,
  val look_num: Int,
  val money: Double,
  val own_id: String,
  val phone: String,
  val refresh_time: Long,
  val status: Int,
  val flag: Int
)
