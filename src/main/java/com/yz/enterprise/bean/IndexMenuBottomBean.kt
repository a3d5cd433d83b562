/*
 * Wraps a nullable IndexTool list as a row for a multi-type adapter.
 */
package com.yz.enterprise.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class IndexMenuBottomBean(
    val list: List<IndexTool>?,
    var myItemType: Int = ITEM_TYPE_START
) : MultiItemEntity {

    companion object {
        const val ITEM_TYPE_START = 10086
        const val ITEM_TYPE_END = 10011
    }

    /**
     * Returns myItemType, which is ITEM_TYPE_START unless it was set otherwise.
     */
    override fun getItemType(): Int
        = myItemType

}
