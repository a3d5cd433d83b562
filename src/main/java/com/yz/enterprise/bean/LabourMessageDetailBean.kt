/*
 * Holds one message detail with a nested Demand; create_times is a Long, unlike the Int ids.
 */
package com.yz.enterprise.bean

data class LabourMessageDetailBean(
        val apply_id: Int,
        val type: Int,
        val create_times: Long,
        val demand: Demand,
        val id: Int,
        val title: String
)
