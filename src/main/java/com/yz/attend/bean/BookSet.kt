/*
 * Groups a title, time and company name with an is_book flag; only compayName can be reassigned.
 */
package com.yz.attend.bean

data class BookSet(var compayName: String, //公司名称
                   val is_book: Int,  //是否预约过
                   val time: String,  //时间
                   val title: String
)
