/*
 * Wraps a single integer id; equality and copy come from data class.
 */
package com.yz.enterprise.bean

data class IsSignBean(
        val id: Int
)
