/*
 * Models a node tree: children nest the same type, and selected is a mutable flag.
 */
package com.yz.enterprise.bean

import java.io.Serializable

data class ShopRangeBean(
        val id: Long?,
        val title: String?,
        var children: List<ShopRangeBean>?,
        var selected: Boolean
) : Serializable {
    private val serialVersionUID: Long = -3559792633226098218
}
