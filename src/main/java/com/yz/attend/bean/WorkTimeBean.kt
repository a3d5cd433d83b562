/*
 * Immutable record of work and sign time windows kept as strings; Serializable lets instances pass
 * through Java serialization.
 */
package com.yz.attend.bean

import java.io.Serializable

data class WorkTimeBean(
    val add_times: String,
    val begin_time: String,
    val company_id: Int,
    val end_sign_time: String,
    val end_work_time: String,
    val first_create_time: String,
    val flag: Int,
    val id: Int,
    val start_sign_time: String,
    val start_work_time: String,
    val stop_time: String,
    val work_type: Int
): Serializable
