/*
 * Immutable record of an Int id and three String fields, compared by value.
 */
package com.yz.insurance.bean

data class SafeInfo(
    val id: Int,
    val quota_type: String,
    val pension: String,
    val safeDetail: String
)
