/*
 * One day report row shown in a multi-type list, with two start times, two end times and four
 * addresses.
 */
package com.yz.attend.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class DayReportBean(
    val type: Int,
    var name: String,
    var startTime1: String,
    var startTime2: String,
    var endTime1: String,
    var endTime2: String,
    var address1: String,
    var address2: String,
    var address3: String,
    var address4: String,
) : MultiItemEntity {
    /**
     * Returns type unchanged, so each row's view type comes from its data.
     */
    override fun getItemType(): Int
        = type
}
