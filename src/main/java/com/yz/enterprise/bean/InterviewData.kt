/*
 * Holds one record of the list carried by InterviewBaan, mostly numeric codes plus text fields.
 */
package com.yz.enterprise.bean

/**
 * mobile is a Long, so any leading zero is lost; create_time and update_time stay as raw strings.
 */
data class InterviewData(
        val category: Int,
        val create_time: String,
        val date: Int,
        val eval_job: Int,
        val eval_money: Int,
        val eval_stat: Int,
        val evaluate: String,
        val hr_id: Int,
        val id: Int,
        val itemid: Int,
        val job_id: Int,
        val job_name: String,
        val mobile: Long,
        val name: String,
        val old_type: Int,
        val remarks: String,
        val email: String,
        val resume_id: Int,
        val stat: Int,
        val times: Int,
        val type: Int,
        val update_time: String
)
