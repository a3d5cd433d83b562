/*
 * Holds one staff record together with its Department list and a belong string as immutable
 * data-class values.
 */
package com.yz.attend.bean

/**
 * Every property is a non-null val, so construction needs all three values.
 */
data class StaffGetResp(
    val department: List<Department>,
    val staff: Staff,
    val belong: String
) {
    /**
     * Nested Staff is reused by StaffListBean; times stay String while flags such as is_yes stay
     * Int.
     */
    data class Staff(
        val agree_invite_time: String,
        val company_id: Int,
        val contact_num: Int,
        val contact_time: String,
        val department_id: Int,
        val department_name: String,
        val department_type: String,
        val departure_time: String,
        val disclaimer_time: Int,
        val first_letter: String,
        val id: Int,
        val invitation_time: String,
        val is_accord: Int,
        val is_disclaimer: Int,
        val is_off_work: Int,
        val is_to_work: Int,
        val is_yes: Int,
        val join_time: String,
        val name: String,
        val phone: String,
        val position: String,
        val sex: Int,
        val status: Int,
        val test_num: Int,
        val test_time: String,
        val type: Int,
        val work_id: Int
    )
}
