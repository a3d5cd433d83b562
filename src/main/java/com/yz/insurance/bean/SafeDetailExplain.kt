/*
 * Immutable data class holding two string lists plus five scalar fields, with switch an Int.
 */
package com.yz.insurance.bean

data class SafeDetailExplain(
    val age: ArrayList<String>,
    val tag: ArrayList<String>,
    val img: String,
    val msg: String,
    val name: String,
    val switch: Int,
    val type: String
)
