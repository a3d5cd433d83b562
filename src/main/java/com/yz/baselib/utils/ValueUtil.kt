/*
 * Formats a number with two fixed decimals and no leading zero, so 3.14159 gives "3.14" and 0.5
 * gives ".50"; no percent scaling is done.
 */
package com.yz.baselib.utils

import java.text.DecimalFormat

class ValueUtil {
    companion object {

        fun floatToPercentage(per: Float): String {

            val df = DecimalFormat("#.00")
            return df.format(per)

        }

        fun doubleToPercentage(per: Double): String {

            val df = DecimalFormat("#.00")
            return df.format(per)
        }

    }
}
