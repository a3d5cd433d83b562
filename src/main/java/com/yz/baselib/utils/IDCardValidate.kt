/*
 * Checks a resident ID number step by step: length, digits, final character, province code, birth
 * date and, for 18 digits, the check digit. It returns the first failing reason as a message, or
 * the input when every check passes. Each later check relies on the earlier ones, because the area
 * and birth substrings are parsed only after they are known to be digits.
 */
package com.yz.baselib.utils

import java.util.Calendar

/**
 * 身份证号校验（15 位或 18 位）
 */
object IDCardValidate {

    /** 省级行政区划代码（前两位） */
    private val AREA_CODES = setOf(
        "11", "12", "13", "14", "15",
        "21", "22", "23",
        "31", "32", "33", "34", "35", "36", "37",
        "41", "42", "43", "44", "45", "46",
        "50", "51", "52", "53", "54",
        "61", "62", "63", "64", "65",
        "71", "81", "82", "91"
    )

    /** 前 17 位的加权因子 */
    private val WEIGHTS = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)

    /** 加权和除以 11 的余数对应的校验码 */
    private const val CHECK_CODES = "10X98765432"

    /**
     * 校验身份证号
     * @return the number itself when it is valid, otherwise the reason it is not
     */
    @JvmStatic
    fun validate_effective(idCard: String): String {
        val id = idCard.trim()
        if (id.length != 15 && id.length != 18) {
            return "身份证号码长度应该为15位或18位"
        }
        // For 18 digits the last character may be X, so only the first 17 must be digits.
        val body = if (id.length == 18) id.substring(0, 17) else id
        if (!body.all { it in '0'..'9' }) {
            return if (id.length == 18) "身份证号码前17位应全为数字" else "身份证号码15位应全为数字"
        }
        if (id.length == 18 && !(id[17] in '0'..'9' || id[17] == 'X' || id[17] == 'x')) {
            return "身份证号码最后一位应为数字或X"
        }
        if (id.substring(0, 2) !in AREA_CODES) {
            return "身份证号码地区编码错误"
        }
        // 15 位号码的出生年份只有两位，均为 19xx 年
        val birth = if (id.length == 18) id.substring(6, 14) else "19" + id.substring(6, 12)
        if (!isBirthdayValid(birth)) {
            return "身份证号码出生日期无效"
        }
        if (id.length == 18) {
            var sum = 0
            for (i in 0 until 17) {
                // Each of the first 17 digits is multiplied by its weight. Example: a sum of 189
                // gives 189 % 11 = 2, and CHECK_CODES[2] is 'X', so the last character must be X
                // or x.
                sum += (id[i] - '0') * WEIGHTS[i]
            }
            if (CHECK_CODES[sum % 11] != id[17].uppercaseChar()) {
                return "身份证号码校验位错误"
            }
        }
        // Success returns idCard as passed in, not the trimmed id, so any surrounding spaces are
        // kept.
        return idCard
    }

    /**
     * yyyyMMdd must be a real calendar day between 1900-01-01 and today.
     */
    private fun isBirthdayValid(birth: String): Boolean {
        // toInt cannot fail here, because the caller has already checked that these characters are
        // digits.
        val year = birth.substring(0, 4).toInt()
        val month = birth.substring(4, 6).toInt()
        val day = birth.substring(6, 8).toInt()
        if (year < 1900 || month !in 1..12 || day < 1) return false
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(year, month - 1, 1)
        // getActualMaximum gives the real length of the month. So 19000229 fails, since 1900 has a
        // 28-day February, while 20000229 passes.
        if (day > calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) return false
        calendar.set(Calendar.DAY_OF_MONTH, day)
        // clear() leaves the date at midnight, so today itself counts as valid and any later day
        // counts as the future.
        return !calendar.after(Calendar.getInstance())
    }
}
