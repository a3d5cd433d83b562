/*
 * Immutable value pairing a work id and trade type with a name.
 */
package com.yz.attend.bean

data class Work(
    val id: Int,
    val trade_type: Int,
    val work_name: String
)
