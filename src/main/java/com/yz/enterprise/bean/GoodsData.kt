/*
 * Holds a selectable message item; isSelect is its only var, and because it is a constructor
 * property, flipping it changes equals and hashCode.
 */
package com.yz.enterprise.bean

data class GoodsData(
            val id: Int,
            val msg: String,
            var isSelect:Boolean,
            val type:Int
    )
