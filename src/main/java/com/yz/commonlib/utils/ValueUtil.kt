/*
 * Display helpers: HTML into a Spanned with images loaded for a TextView, spaced or masked phone
 * numbers, and two-decimal money strings.
 */
package com.yz.commonlib.utils

import android.os.Build
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.widget.TextView
import com.yz.baselib.glide.GlideImageGetter
import java.math.RoundingMode
import java.text.DecimalFormat

class ValueUtil {
    companion object {
        fun setHtmlTextView(tv: TextView?, str: String) {
            tv?.text = getHtmlTextSpanned(tv, str)
        }

        fun getHtmlTextSpanned(tv: TextView? = null, html: String): Spanned {
            val s: Spanned
            // From API 24 the CSS-colors flag is added; in both branches img sources go through a
            // GlideImageGetter tied to tv, and no image getter is used when tv is null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                s = Html.fromHtml(
                    html,
                    Html.FROM_HTML_OPTION_USE_CSS_COLORS,
                    if (tv != null) GlideImageGetter(tv) else null,
                    null
                )
            } else {
                s = Html.fromHtml(
                    html, if (tv != null) GlideImageGetter(tv) else null,
                    null
                )
            }
            return s
        }

        fun phoneFormatString(phoneStr: String): String {
            val stringBuilder = StringBuilder()
            for (i in phoneStr.indices) {
                // Spaces go before indices 3 and 7, so "13812345678" becomes "138 1234 5678";
                // length is not checked.
                if (i == 3 || i == 7) {
                    stringBuilder.append(" ")
                }
                stringBuilder.append(phoneStr[i])
            }
            return stringBuilder.toString()
        }

        fun phoneHideString(phoneStr: String): String {
            return if (TextUtils.isEmpty(phoneStr) || phoneStr.length != 11) {
                phoneStr
            } else {
                // The inclusive range 3..6 covers four characters, so "13812345678" becomes
                // "138****5678"; other lengths come back unchanged.
                phoneStr.replaceRange(3..6, "****")
            }
        }

        fun moneyFormatString(money: Double, halfUp: Boolean = false): String {
            val format = DecimalFormat()
            format.maximumFractionDigits = 2 //最多两位小数
            format.groupingSize = 3 //3位出现一个","号
            // FLOOR is the default: 1234.567 gives "1,234.56", or "1,234.57" with halfUp;
            // separators follow the default locale.
            format.roundingMode = if (halfUp) RoundingMode.HALF_UP else RoundingMode.FLOOR
            val s = format.format(money)
            return s
        }
    }
}
