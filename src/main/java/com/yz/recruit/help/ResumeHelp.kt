/*
 * Computes an age in whole years from a yyyyMMdd birthday string by subtracting the birth year
 * from the current year.
 */
package com.yz.recruit.help

import com.yz.baselib.utils.TimeUtils
import java.util.Calendar

/**
 *<pre>
 *     desc   : 简历相关功能帮助类
 *</pre>
 */
object ResumeHelp {
    /**
     * 根据生日获取年龄
     * @param birthday 生日
     */
    fun getAge(birthday: String): Int {
        val currentYear = TimeUtils.getTimeCalender(System.currentTimeMillis()).get(Calendar.YEAR)
        val birthdayMillis = TimeUtils.getStringToDateTimer(birthday, "yyyyMMdd")
        val birthdayYear = TimeUtils.getTimeCalender(birthdayMillis).get(Calendar.YEAR)
        // Month and day are ignored, so someone born ten calendar years back gets 10 even before
        // this year's birthday.
        return currentYear - birthdayYear
    }
}
