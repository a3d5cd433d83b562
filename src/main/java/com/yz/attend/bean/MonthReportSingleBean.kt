/*
 * Row model for a multi-type list; type picks the row layout, and the text fields stay mutable.
 */
package com.yz.attend.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class MonthReportSingleBean(
    val type: Int,
    val isChidao: Boolean,
    val isZaotui: Boolean,
    val isWork: Boolean,

    var date: String,
    var time: String,
    var time1: String,
    var address: String,
    var address1: String
) : MultiItemEntity{


    /**
     * Returns type as constructed, without checking it against ONE or TWO.
     */
    override fun getItemType(): Int {
        return type
    }

    /**
     * Item type codes for the type field.
     */
    companion object {
        const val ONE = 1
        const val TWO = 2
    }

}
