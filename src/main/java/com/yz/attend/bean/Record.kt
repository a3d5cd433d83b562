/*
 * Immutable data holder for one attendance record, combining timing fields and integer status
 * codes with the staff member's name, department and position.
 */
package com.yz.attend.bean

data class Record(
    val address: String,
    val attendance_time: Long,
    val flag: Int,
    val id: Int,
    val miss: Int,
    val abnormal: Int,
    val name: String,
    val staffModel: List<Any>,
    val status: Int,
    val type: Int,
    val department_name: String,
    val end_time: String,
    val position: String,
    val start_time: String
)
