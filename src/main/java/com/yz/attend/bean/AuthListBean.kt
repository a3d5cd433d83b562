/*
 * Holds one paged result: the entries plus page, pages and a total count.
 */
package com.yz.attend.bean

data class AuthListBean(
    val data: ArrayList<AuthBean>,
    val page: String,
    val pages: Pages,
    val total: Int
) {
    /**
     * Each entry pairs staff names with a department id and name.
     */
    data class AuthBean(
        var staff_names: String,
        var department_id: Int,
        var department_name: String
    )
}
