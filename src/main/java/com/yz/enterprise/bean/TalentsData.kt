package com.yz.enterprise.bean

/**
 * 人才数据
 */
data class TalentsData(
    val birthday: String,
    val education: String,
    val id: Int,
    val job_cityid: String,
    val job_want: Int,
    val name: String,
    val resume_id: Int,
    val update_time: String,
    val user_id: Int,
    val video: String,
    val video_stat: Int,
    val work_year: String,
    var uploadUrl: String


)
