/*
 * Data holders for a month count: summary values plus an ArrayList of Record entries, whose
 * contents can change although the reference is fixed.
 */
package com.yz.attend.bean

data class StaffMonthCountBean(
    val all: Int,
    val date: String,
    val is_free: Int,
    val isEnd: Boolean,
    val record: ArrayList<Record>
) {
    /**
     * Record is a nested, not inner, class, so it holds no reference to an enclosing bean.
     */
    data class Record(
        val abnormal: Int,
        val address: String,
        val agree_invite_time: String,
        val attendance_date: Int,
        val attendance_date_records: Int,
        val attendance_time: Long,
        val departure_time: String,
        val end_time: String,
        val flag: Int,
        val leaves_id: String,
        val miss: Int,
        val staff_id: String,
        val start_time: String,
        val status: Int,
        val type: Int
    )
}
