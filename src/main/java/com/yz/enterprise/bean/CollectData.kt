/*
 * One entry of a CollectBean page's data list, pairing job and resume fields; video may be null,
 * and only uploadUrl is mutable.
 */
package com.yz.enterprise.bean

data class CollectData (
    val birthday: Int,
    val cityid: Int,
    val education: Int,
    val is_show: Int,
    val job_id: Int,
    val job_name: String,
    val name: String,
    val resume_id: Int,
    val salary: Int,
    val stat: Int,
    val tj_id: Int,
    val tj_time: Int,
    val update_time: String,
    val video: String?,
    val video_stat: Int,
    val work_year: Int,
    var uploadUrl: String
)
