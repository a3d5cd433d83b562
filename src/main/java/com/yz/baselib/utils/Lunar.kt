/*
 * Converts a Gregorian date into the lunar day label shown in calendars. getLunarDate counts the
 * days since the table's first day with daysFromBase. It then walks LUNAR_INFO year by year and
 * month by month, subtracting each length from yearDays, monthDays and leapDays until the
 * remainder falls inside one month. The days left over give the day of that month, which dayName
 * or a month name turns into text. Every helper indexes LUNAR_INFO by year - FIRST_YEAR, so each
 * assumes a year inside the table.
 */
package com.yz.baselib.utils

import java.util.Calendar
import java.util.TimeZone

/**
 * 农历：公历日期换算为农历日（1900-01-31 至 2100 年底）。
 */
object Lunar {

    /**
     * 每个农历年一项（1900 至 2100 年）：
     * bits 15..4 are months 1..12 (1 = 30 days, 0 = 29 days), bits 3..0 the leap month (0 = none),
     * bit 16 the length of the leap month (1 = 30 days).
     */
    private val LUNAR_INFO = intArrayOf(
        0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2,
        0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x18da3, 0x095b0, 0x14977,
        0x04970, 0x0a4b0, 0x1b0b6, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970,
        0x06566, 0x0d4a0, 0x0ea50, 0x16a95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950,
        0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557,
        0x06ca0, 0x0b550, 0x15355, 0x04db0, 0x025b0, 0x18573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0,
        0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0,
        0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6,
        0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x1ad47, 0x0ab60, 0x09570,
        0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096e5, 0x092e0,
        0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5,
        0x0a950, 0x0b4a0, 0x0bca4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x05270, 0x0a930,
        0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4f0, 0x05260, 0x0ea65, 0x0d520,
        0x0daa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45,
        0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0,
        0x14b63, 0x09370, 0x049f8, 0x04970, 0x064b0, 0x168a6, 0x0ea50, 0x06b20, 0x1a6c4, 0x0aae0,
        0x092e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0, 0x055d4,
        0x092d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0, 0x052b0,
        0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x14b55, 0x04b60, 0x0a570, 0x054e4, 0x0d160,
        0x0e968, 0x0d520, 0x0daa0, 0x16aa6, 0x056d0, 0x04ae0, 0x0a9d4, 0x0a2d0, 0x0d150, 0x0f252,
        0x0d520
    )

    /**
     * Row 0 of LUNAR_INFO belongs to this lunar year, and daysFromBase counts from its first day.
     */
    private const val FIRST_YEAR = 1900

    /**
     * Indexed by lunar month - 1; these names are used only for the first day of a month.
     */
    private val MONTH_NAMES = arrayOf("正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月")
    private val DAY_PREFIX = arrayOf("初", "十", "廿", "三")
    private val DIGITS = arrayOf("一", "二", "三", "四", "五", "六", "七", "八", "九", "十")

    /**
     * 公历日期对应的农历日：初一显示月份名（闰月前加“闰”），其余日子显示“初二”“十五”“廿三”等。
     * A date outside the table gives an empty string.
     * @param month 公历月 1..12
     */
    @JvmStatic
    fun getLunarDate(year: Int, month: Int, day: Int): String {
        var offset = daysFromBase(year, month, day)
        // Dates before 1900-01-31 give a negative count and therefore no lunar date.
        if (offset < 0) return ""
        var lunarYear = FIRST_YEAR
        while (lunarYear - FIRST_YEAR < LUNAR_INFO.size) {
            val days = yearDays(lunarYear)
            // The loop stops in the year whose length is more than the days left. Example: the
            // base date itself gives offset 0, so lunarYear stays 1900.
            if (offset < days) break
            offset -= days
            lunarYear++
        }
        // The year loop ran past the end of the table, so the date is after the table's last year.
        if (lunarYear - FIRST_YEAR >= LUNAR_INFO.size) return ""

        val leap = leapMonth(lunarYear)
        var lunarMonth = 1
        var isLeap = false
        // The loop always ends, because offset is now less than the whole year's length, and that
        // length is the sum of these same month and leap lengths.
        while (true) {
            val days = monthDays(lunarYear, lunarMonth)
            if (offset < days) break
            offset -= days
            if (lunarMonth == leap) {
                // the leap month follows the ordinary month of the same number
                val leapDays = leapDays(lunarYear)
                if (offset < leapDays) {
                    isLeap = true
                    break
                }
                offset -= leapDays
            }
            lunarMonth++
        }
        // offset counts from 0, so offset 0 is day 1. Tracing 1900-01-31 gives month 1, day 1 and
        // the text 正月.
        val lunarDay = offset + 1
        return if (lunarDay == 1) {
            (if (isLeap) "闰" else "") + MONTH_NAMES[lunarMonth - 1]
        } else {
            dayName(lunarDay)
        }
    }

    /**
     * Days 10, 20 and 30 are listed first because day % 10 is 0 for them and DIGITS[-1] would be
     * out of range. Otherwise day / 10 picks the prefix and day % 10 the digit: 15 gives 十五, 23
     * gives 廿三 and 2 gives 初二.
     */
    private fun dayName(day: Int): String = when (day) {
        10 -> "初十"
        20 -> "二十"
        30 -> "三十"
        else -> DAY_PREFIX[day / 10] + DIGITS[day % 10 - 1]
    }

    /** Days from 1900-01-31 (lunar 1900, first day of the first month) to the given date. */
    private fun daysFromBase(year: Int, month: Int, day: Int): Int {
        // UTC has no daylight-saving shifts, so the two midnights are whole days apart and the
        // division by 86,400,000 ms is exact.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        calendar.clear()
        calendar.set(FIRST_YEAR, Calendar.JANUARY, 31)
        val base = calendar.timeInMillis
        calendar.clear()
        calendar.set(year, month - 1, day)
        // month is 1-based here and is turned into Calendar's 0-based month.
        return ((calendar.timeInMillis - base) / 86_400_000L).toInt()
    }

    private fun yearDays(year: Int): Int {
        var sum = 0
        for (m in 1..12) sum += monthDays(year, m)
        // A year's length is its twelve ordinary months plus the leap month, which counts as 0
        // days when the year has none.
        return sum + leapDays(year)
    }

    /**
     * The low four bits are 0 when there is no leap month; otherwise they give the number of the
     * month the leap month follows.
     */
    private fun leapMonth(year: Int): Int = LUNAR_INFO[year - FIRST_YEAR] and 0xf

    private fun leapDays(year: Int): Int {
        if (leapMonth(year) == 0) return 0
        // Bit 16 (0x10000) chooses between 30 and 29 days.
        return if (LUNAR_INFO[year - FIRST_YEAR] and 0x10000 != 0) 30 else 29
    }

    private fun monthDays(year: Int, month: Int): Int =
        if (LUNAR_INFO[year - FIRST_YEAR] and (0x8000 shr (month - 1)) != 0) 30 else 29
}
