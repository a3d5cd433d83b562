/*
 * Mutable pair of integer reminder settings, off_remind and up_remind.
 */
package com.yz.attend.bean

data class RemindSetBean(
    var off_remind:Int,
    var up_remind:Int
)
