/*
 * Holds one page of InterviewData records together with the page counters.
 */
package com.yz.enterprise.bean

data class InterviewBaan(
        val data: List<InterviewData>,
        val current_page: Int,
        val last_page: Int,
        val per_page: Int,
        val total: Int
)
