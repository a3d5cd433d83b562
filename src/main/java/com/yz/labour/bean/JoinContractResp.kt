/*
 * Holds six non-null String values; equality compares all six by value.
 */
package com.yz.labour.bean

data class JoinContractResp(
  val code: String,
  val contacts: String,
  val des: String,
  val img: String,
  val mark: String,
  val phone: String
)
