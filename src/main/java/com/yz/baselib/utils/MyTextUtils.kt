/*
 * Groups the text checks used around input fields. Two exported patterns and getFilter strip
 * disallowed characters as they are typed, while containsEmoji, isHaveTs and isEmail test whole
 * strings afterwards. The NAME and DETAIL patterns are negated classes, so a match means a
 * forbidden character. Callers compile them and pass the resulting Pattern to getFilter.
 */
package com.yz.baselib.utils

import android.text.InputFilter
import java.util.regex.Pattern

/**
 * 文本校验与输入过滤
 */
object MyTextUtils {

    /** 姓名：只允许汉字和间隔号 */
    const val NAME_PATTERN = "[^\\u4E00-\\u9FA5·•]"

    /** 详情描述：只允许汉字、字母、数字、换行和常用标点，空格与表情会被过滤 */
    const val DETAIL_PATTERN = "[^\\u4E00-\\u9FA5A-Za-z0-9\\n，。、；：？！,.;:?!（）()《》“”\"‘’'—\\-]"

    /** 特殊字符 */
    private val SPECIAL_PATTERN = Pattern.compile("[`~!@#$%^&*+=|{}':;,\\[\\].<>/?！￥…&*—|【】‘；：”“’。，、？\\\\]")

    private val EMAIL_PATTERN = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$")

    /**
     * 输入过滤器：pattern matches the characters that are not allowed, and those are removed from
     * what is typed or pasted.
     */
    @JvmStatic
    fun getFilter(pattern: Pattern): InputFilter {
        // Only the inserted range source[start, end) is examined. Returning null keeps that range
        // unchanged, and returning a string replaces it. Example with NAME_PATTERN: pasting 张a三
        // inserts 张三.
        return InputFilter { source, start, end, _, _, _ ->
            val input = source.subSequence(start, end).toString()
            val matcher = pattern.matcher(input)
            if (matcher.find()) matcher.replaceAll("") else null
        }
    }

    /**
     * 是否含有表情符号
     */
    @JvmStatic
    fun containsEmoji(source: String?): Boolean {
        if (source.isNullOrEmpty()) return false
        var i = 0
        while (i < source.length) {
            // codePointAt reads a surrogate pair as one code point, so U+1F600 is seen whole and
            // charCount moves two chars ahead.
            val codePoint = source.codePointAt(i)
            if (isEmoji(codePoint)) return true
            i += Character.charCount(codePoint)
        }
        return false
    }

    private fun isEmoji(codePoint: Int): Boolean {
        return codePoint in 0x1F000..0x1FAFF ||   // 表情、符号、图形
                codePoint in 0x2600..0x27BF ||    // 杂项符号、装饰符号
                codePoint in 0x2B00..0x2BFF ||    // 箭头、星形等
                codePoint in 0xFE00..0xFE0F ||    // 变体选择符
                codePoint == 0x200D ||            // 零宽连接符
                codePoint == 0x20E3               // 组合键帽
    }

    /**
     * 是否含有特殊字符
     */
    @JvmStatic
    fun isHaveTs(source: String?): Boolean {
        if (source.isNullOrEmpty()) return false
        // find() means a single special character anywhere in the string is enough.
        return SPECIAL_PATTERN.matcher(source).find()
    }

    /**
     * 是否为邮箱地址
     */
    @JvmStatic
    fun isEmail(email: String?): Boolean {
        if (email.isNullOrEmpty()) return false
        return EMAIL_PATTERN.matcher(email.trim()).matches()
    }
}
