/*
 * Holds one staff record as immutable values covering personal details, identity images, company
 * and department ids, attendance reminder flags, insurance, salary and bank fields.
 */
package com.yz.attend.bean

/**
 * Equality, hashCode, toString and copy derive from every constructor property. Only control_name
 * and create_time may be null. Coded fields such as sex or quit_status are plain Ints with no
 * range check.
 */
data class StaffDataDetail(
        val agree_book: Int,
        val agree_time: String,
        val attendance_detail_type: Int,
        val birthday: String,
        val company_id: Int,
        val company_id_str: String,
        val control_name: String?,
        val create_time: String?,
        val department_id: Int,
        val diploma: Int,
        val end_time: String,
        val first_join_time: String,
        val id: String,
        val id_card: String,
        val identity: Int,
        val img_back: String,
        val img_front: String,
        val insurances: String,
        val insurances_max: Int,
        val insurances_str: String,
        val is_remind_clock_lower: Int,
        val is_remind_clock_up: Int,
        val is_set_card: Int,
        val join_company_time: String,
        val mobile: String,
        val name: String,
        val nation: String,
        val phone_id: String,
        val position: String,
        val quit_status: Int,
        val remark: String,
        val residence: Int,
        val salary: Int,
        val server_type: Int,
        val sex: Int,
        val try_time: String,
        val type: Int,
        val trade_type: Int,
        val work_id: Int,
        val bank_card: String,
        val bank_name: Int
)
