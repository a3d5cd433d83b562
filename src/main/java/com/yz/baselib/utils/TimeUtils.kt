/*
 * Converts between epoch timestamps and date strings with SimpleDateFormat, using the default
 * locale and time zone, and offers day-level date checks. Some helpers take seconds and multiply
 * by 1000 before formatting, while others take milliseconds, so the unit must match the method.
 * Each conversion builds a new formatter. The object also holds mLastClickTime, a single timestamp
 * shared by every caller of isFirstCheck.
 */
package com.yz.baselib.utils

import android.text.TextUtils
import com.yz.baselib.ext.loge
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object TimeUtils {
    /**
     * Minimum gap in milliseconds between two clicks that isFirstCheck accepts.
     */
    private val TIME_INTERVAL = 2000L
    private var mLastClickTime: Long = 0

    const val DATE_FORMAT_1 = "yyyy-MM-dd"
    const val DATE_FORMAT_2 = "MM/dd"
    const val DATE_FORMAT_3 = "HH:mm:ss"
    const val DATE_FORMAT_4 = "yyyyMMdd"
    const val DATE_FORMAT_5 = "yyyy.MM"
    const val DATE_FORMAT_6 = "yyyy-MM"
    const val DATE_FORMAT_7 = "yyyy年MM月"
    const val DATE_FORMAT_8 = "yyyyMM"
    const val DATE_FORMAT_9 = "yyyy"
    const val DATE_FORMAT_10 = "yyyy-MM-dd HH:mm"
    const val DATE_FORMAT_11 = "yyyy/MM/dd HH:mm"
    const val DATE_FORMAT_12 = "HH:mm"
    const val DATE_FORMAT_13 = "MM"
    const val DATE_FORMAT_14 = "MM-dd"
    const val DATE_FORMAT_15 = "yyyyMMdd"
    const val DATE_FORMAT_16 = "yyyy.MM.dd"

    const val DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"


    /**
     * 根据时间戳(秒)获取日期
     */
    fun getDateSecondToString(time: Long?, dateFormat: String = DATE_FORMAT): String {
        // Seconds are scaled to milliseconds, so a null, zero or negative input yields an empty
        // string.
        return if (time != null) {
            getDateTimerToString(time * 1000, dateFormat)
        } else {
            ""
        }
    }

    /**
     * 根据时间戳获取日期
     */
    fun getDateTimerToString(time: Long?, dateFormat: String = DATE_FORMAT): String {
        var strTime = ""
        if (time != null && time > 0) {
            val date = Date(time)
            val sdf = SimpleDateFormat(dateFormat, Locale.getDefault())
            strTime = sdf.format(date)
        }
        return strTime
    }


    /**
     * 判断时间是否是今天
     * @param time1     java时间戳（毫秒）
     * @return
     */
    fun isToday(time1: Long): Boolean {
        // Both sides are reduced to yyyy-MM-dd, so any time on the same calendar day matches; a
        // non-positive input formats to an empty string and never matches.
        val date = getDateTimerToString(time1, DATE_FORMAT_1)
        val dateToday = getDateTimerToString(System.currentTimeMillis(), DATE_FORMAT_1)
        return TextUtils.equals(date, dateToday)
    }

    /**
     * 根据日期字符串转时间戳(ms)
     */
    fun getStringToDateTimer(time: String, dateFormat: String = DATE_FORMAT): Long {
        val sdf = SimpleDateFormat(dateFormat, Locale.getDefault())
        // If parsing throws, date keeps this current-time value, so an unparsable string returns
        // the present time rather than 0; the result is 0 only when parse returns null.
        var date: Date? = Date()
        try {
            date = sdf.parse(time)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return if (date == null) 0L else date.time
    }

    /**
     * 根据日期字符串转时间戳(s)
     */
    fun getStringToDateTimerNew(time: String, dateFormat: String = DATE_FORMAT): Long {
        val sdf = SimpleDateFormat(dateFormat, Locale.getDefault())
        var date: Date? = Date()
        try {
            date = sdf.parse(time)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        // Same parsing as getStringToDateTimer, but the milliseconds are divided down to whole
        // seconds.
        return if (date == null) 0L else date.time / 1000
    }

    /**
     * 日期字符串转时间格式和等价于上面两个函数
     * 注意pattern
     * uuuu 和 yyyy在java8中用法不一样，谨慎使用
     *
     *@param  time        原时间字符串
     *@param  inputDateFormat 原时间格式
     *@param  outDateFormat 目标时间格式
     *@return 目标格式的时间字符串
     */
    fun getStringToDateTimerToString(
        time: String,
        inputDateFormat: String,
        outDateFormat: String
    ): String {
        // Round-trips through milliseconds, so an unparsable input comes out as the current time
        // in the output pattern.
        val times = getStringToDateTimer(time, inputDateFormat)
        return getDateTimerToString(times, outDateFormat)
    }

    fun getTimeCalender(time: Long): Calendar {
        var calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        return calendar
    }


    fun getDayOfWeek(dateTime: String): String {//可根据需要自行截取数据显示
        val cd = Calendar.getInstance()
        // Empty input means today; otherwise the string is parsed as yyyyMMdd, and a parse failure
        // also falls back to the current date.
        if (TextUtils.isEmpty(dateTime)) {
            cd.time = Date(System.currentTimeMillis())
        } else {
            val formatter = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
            var date = Date()
            try {
                date = formatter.parse(dateTime)
            } catch (e: ParseException) {
                loge(e)
            }
            cd.time = Date(date.time)
        }
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, which this table maps to
        // Chinese weekday names.
        val week = cd.get(Calendar.DAY_OF_WEEK)// 获得当前日期是一个星期的第几天
        return when (week) {
            1 -> "星期日"
            2 -> "星期一"
            3 -> "星期二"
            4 -> "星期三"
            5 -> "星期四"
            6 -> "星期五"
            7 -> "星期六"
            else -> ""
        }
    }

    /**
     * 根据时间戳获取日期
     *
     * @param milSecond
     *            时间戳(秒)
     * @param pattern
     *            格式
     * @return
     */
    fun getDateToString(milSecond: Long, pattern: String): String {
        // Input is in seconds; anything below 1 returns an empty string.
        if (milSecond < 1) {
            return ""
        }
        val date = Date(milSecond * 1000)
        val sdf = SimpleDateFormat(pattern, Locale.getDefault())
        return sdf.format(date)
    }

    /**
     * 比较当前时间是否大于db (针对于时间戳）
     *
     * @param date1     数据库的记录时间
     * @return  true 保存  false 不保存
     */
    fun timeCompare(date1: Long): Boolean {
        // 获取当前的时间
        val date2 = System.currentTimeMillis() / 1000
        return try {
            loge("data1=$date1")
            loge("data2=$date2")
            val mquot = (date1 - date2) / (1000 * 60 * 60 * 24)
            mquot >= 0

        } catch (e: ParseException) {
            false
        }

    }

    /**
     * 限制短时间重复点击
     */
    fun isFirstCheck(): Boolean {
        val currentTime = System.currentTimeMillis()
        val flag: Boolean
        // The first call always passes because mLastClickTime starts at 0. A rejected click does
        // not update the timestamp, so the window runs from the last accepted click: accepted at
        // t, rejected at t+1500, accepted at t+2500.
        if (currentTime - mLastClickTime > TIME_INTERVAL) {
            mLastClickTime = currentTime
            flag = true
        } else {
            loge("重复点击")
            flag = false
        }
        return flag
    }

    /**
     * 比较日期是否早于今天
     *
     * @param time 日期
     * @return
     */
    fun dateCompare(time: Date): Boolean {
        val calendar = Calendar.getInstance()
        val year1 = calendar.get(Calendar.YEAR)
        val month1 = calendar.get(Calendar.MONTH) + 1
        val day1 = calendar.get(Calendar.DAY_OF_MONTH)
        loge("现在是：$year1-$month1-$day1")

        calendar.time = time
        val year2 = calendar.get(Calendar.YEAR)
        val month2 = calendar.get(Calendar.MONTH) + 1
        val day2 = calendar.get(Calendar.DAY_OF_MONTH)
        loge("时间是：$year2-$month2-$day2")

        // Compares year, then month, then day, and ignores the time of day, so any earlier moment
        // today counts as not earlier than today.
        if (year1 > year2 || year1 == year2 && month1 > month2 || year1 == year2 && month1 == month2 && day1 > day2) {
            loge("早于今天")
            return true
        }
        loge("不早于今天")
        return false
    }

    /**
     * 进行数据比较（今天和结束时间（时间戳））
     */
    fun checkData(oldDate: Long): Boolean {

        // oldDate is in seconds. The target is the 10th of the month after oldDate's month: month
        // 12 of year Y becomes Y+1-01-10, while month 5 becomes Y-6-10 without zero padding.
        val year = getDateToString(oldDate, DATE_FORMAT_9)
        val month = getDateToString(oldDate, DATE_FORMAT_13)
        val isEndMonth = TextUtils.equals("12", month)
        val time: String = if (isEndMonth) {
            val year1 = year.toInt()
            "${year1 + 1}-01-10"
        } else {
            "$year-${month.toInt() + 1}-10"
        }
        val s = getStringToDateTimerNew(time, DATE_FORMAT_1)
        val date = Date()
        date.time = s * 1000
        // Returns true when that 10th of the following month is before today.
        return if (dateCompare(date)) {
            loge("早于今天")
            true
        } else {
            loge("大于等于今天")
            false
        }
    }


    /**
     * 返回当前时间(s)
     */
    fun getTimeSecond(): String {
        return (System.currentTimeMillis() / 1000).toString()
    }

    /**
     * 返回时间戳（ms）
     */
    fun getTimeMillis(): String {
        return System.currentTimeMillis().toString()
    }

}
