/*
 * Immutable except is_select, a var that can change after construction.
 */
package com.yz.insurance.bean

data class Increment(
        val id: Int,
        val name: String,
        val des: String,
        var is_select: Boolean,
        val percent: Int
)
