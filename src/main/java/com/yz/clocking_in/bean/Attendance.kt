/*
 * Describes one attendance record with its time, name and three integer codes.
 */
package com.yz.clocking_in.bean

data class Attendance(
    val add_time: String,
    val id: String,
    val name: String,
    val quit_status: Int,
    val status: Int,
    val type: Int
)
