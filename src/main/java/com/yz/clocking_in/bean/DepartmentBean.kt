/*
 * Holds a list of DepartmentData records with a total count and a Pages value.
 */
package com.yz.clocking_in.bean

import java.util.ArrayList

data class DepartmentBean(
    val data: ArrayList<DepartmentData>,
    val total: Int,
    val pages: Pages
)
