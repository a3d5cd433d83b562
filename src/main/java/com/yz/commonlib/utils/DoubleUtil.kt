package com.yz.commonlib.utils

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 金额格式化
 */
object DoubleUtil {

    /**
     * 金额保留两位小数，不带单位，例如 12.5 得到 "12.50"；第三位小数四舍五入。
     */
    fun getPriceStrWhitoutUnit(price: Double): String {
        // BigDecimal.valueOf keeps the decimal text of the double, so 0.125 rounds to 0.13.
        return BigDecimal.valueOf(price).setScale(2, RoundingMode.HALF_UP).toPlainString()
    }
}
