/*
 * Holds a titled text entry whose create and update times are strings.
 */
package com.yz.enterprise.bean

data class ExplaBean(
    val contents: String,
    val create_time: String,
    val id: Int,
    val stat: Int,
    val title: String,
    val type: Int,
    val update_time: String
)
