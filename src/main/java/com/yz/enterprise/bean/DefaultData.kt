/*
 * Wraps one non-null String, so equal payloads compare equal.
 */
package com.yz.enterprise.bean

data class DefaultData(
    val data:String
)
