package com.yz.attend.bean

// 考勤
data class Attendance(val add_time:String,// 2019-7-18
val id:String,// 9
val name:String,// 张三
val quit_status:Int,// 0 = 没有休假 1离职 2有调岗 3有请假清除
val status:Int,// 1, 0未打卡 1 正常迟到 2 其他异常
val type:Int	//1、上下班考勤 2、休假考勤_年 3休假考勤_月 4、休假考勤_日 5请假申请 6忘记考勤次数
)
