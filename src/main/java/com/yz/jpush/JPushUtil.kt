/*
 * Checks push tags, aliases and mobile numbers against fixed patterns before they are used; null
 * or empty input is always invalid. For example, "+86-123" passes the mobile check and "-123"
 * fails it, since only the first character may be a plus, and at least two characters are needed.
 */
package com.yz.jpush

import android.text.TextUtils
import java.util.regex.Pattern

/**
 * 极光推送参数校验工具
 */
object JPushUtil {

    /** 标签与别名: 字母、数字、下划线、汉字及 @!#$&*+=.| */
    private val TAG_ALIAS_PATTERN = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_!@#$&*+=.|]+$")

    /** 手机号: 可带 + 开头, 其余为数字或 - */
    private val MOBILE_NUMBER_PATTERN = Pattern.compile("^[+0-9][-0-9]{1,}$")

    @JvmStatic
    fun isValidTagAndAlias(s: String?): Boolean {
        if (TextUtils.isEmpty(s)) {
            return false
        }
        return TAG_ALIAS_PATTERN.matcher(s!!).matches()
    }

    @JvmStatic
    fun isValidMobileNumber(s: String?): Boolean {
        if (TextUtils.isEmpty(s)) {
            return false
        }
        return MOBILE_NUMBER_PATTERN.matcher(s!!).matches()
    }
}
