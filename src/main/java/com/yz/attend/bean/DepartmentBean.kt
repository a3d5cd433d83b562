/*
 * Groups a java.util.ArrayList of DepartmentData, which is mutable, with an Int total and Pages.
 */
package com.yz.attend.bean

data class DepartmentBean(
    val data: java.util.ArrayList<DepartmentData>,
    val total: Int,
    val pages: Pages
) {
}
