/*
 * Nine non-null immutable fields; kf holds a List, while isshow and bx are Booleans.
 */
package com.yz.enterprise.bean

data class DkData(
    val isshow: Boolean,
    val kf: List<String>,
    val name: String,
    val phone: String,
    val tel: String,
    val time: String,
    val bx: Boolean,
    val title: String,
    val wx: String
)
