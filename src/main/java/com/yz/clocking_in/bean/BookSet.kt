/*
 * Plain value holder in which only compayName is a var, so it alone can be reassigned.
 */
package com.yz.clocking_in.bean

data class BookSet(
    var compayName: String,
    val is_book: Int,
    val time: String,
    val title: String
)
