/*
 * Paged staff response holding StaffData items with page, pages and total values.
 */
package com.yz.attend.bean

data class StaffResp(
    val data: ArrayList<StaffData>,
    val page: String,
    val pages: Pages,
    val total: Int
) {
    /**
     * isSelect and firstLetter are var and can change after construction; the rest are fixed.
     */
    data class StaffData(
        var isSelect: Boolean,
        val department_name: String,
        val id:Int,
        val is_auth: Int,
        val name: String,
        val phone: String,
        val position: String,
        val test_time: String,
        var firstLetter: String,
        val type: Int
    )
}
