/*
 * Immutable record pairing an integer id and trade_type with a work_name string.
 */
package com.yz.clocking_in.bean

data class Work(
    val id: Int,
    val trade_type: Int,
    val work_name: String
)
