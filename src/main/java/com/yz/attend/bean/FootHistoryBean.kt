/*
 * Holds an address with lat and lnt as Strings; it is Serializable, so it can pass through Java
 * object serialization.
 */
package com.yz.attend.bean

import java.io.Serializable

data class FootHistoryBean(
    val address: String,
    val create_time: String,
    val id: Int,
    val lat: String,
    val lnt: String,
    val uid: Int,
    val ydm: Int
): Serializable
