/*
 * Holds two integer settings, off_remind and up_remind, that callers may change in place.
 */
package com.yz.clocking_in.bean

data class RemindSetBean(
    var off_remind: Int,
    var up_remind: Int
)
