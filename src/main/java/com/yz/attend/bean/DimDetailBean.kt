/*
 * Carries name, position and department_name, a start_time/end_time Long pair, an isEnd flag, an
 * Int all and a Record list.
 */
package com.yz.attend.bean

data class DimDetailBean(
    val all: Int,
    val isEnd: Boolean,
    val start_time: Long,
    val end_time: Long,
    val name: String,
    val position: String,
    val department_name: String,
    val record: List<Record>
)
