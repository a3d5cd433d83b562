package com.yz.attend.bean

/**
 * Each flag is an Int read as 0 when that part of attendance setup is still missing; the comment
 * below gives 0 as the example value.
 */
data class AttendanceSetIndexBean(

    /**
    "is_department": 0,//是否设置部门
    "is_auth": 0,//是否设置管理权限
    "is_time": 0,//是否设置考勤时段
    "is_address": 0,//是否设置考勤位置
    "is_week": 0,//是否设置考勤周
    "is_day": 0//是否设置排除日期
     * */
    var is_department: Int,
    var is_auth: Int,
    var is_time: Int,
    var is_address: Int,
    var is_week: Int,
    var is_day: Int
)
