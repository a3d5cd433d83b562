/*
 * Immutable data class of ten non-null String fields, with generated equals, hashCode, copy and
 * componentN.
 */
package com.yz.labour.bean

data class EvaluateBean(
  val company_name: String,
  val contacts: String,
  val contacts_img: String,
  val contract_evaluate: String,
  val contract_time: String,
  val demand_evaluate: String,
  val demand_time: String,
  val des: String,
  val logo: String,
  val refresh_time: String
)
