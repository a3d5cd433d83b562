/*
 * Turns a float amount into a two-decimal string, building a new DecimalFormat with US symbols on
 * each call.
 */
package com.yz.baselib.utils

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * 金额格式化
 */
object FormatUtils {
    /**
     * 保留两位小数（四舍五入），例如 0.07404 → "0.07"，6 → "6.00"
     */
    @JvmStatic
    fun getValue(value: Float): String {
        // Locale.US fixes the decimal point as a dot; a default locale such as German would print
        // 6,00.
        val format = DecimalFormat("0.00", DecimalFormatSymbols(Locale.US))
        format.roundingMode = RoundingMode.HALF_UP
        // Through the decimal string, so 0.075f rounds as 0.075 and not as its binary value.
        return format.format(value.toString().toBigDecimal())
    }
}
