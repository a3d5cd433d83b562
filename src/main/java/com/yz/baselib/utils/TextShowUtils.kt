/*
 * Builds a styled label from the invitation mark in resources followed by the given title, with a
 * ForegroundColorSpan colouring only the mark.
 */
package com.yz.baselib.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.yz.baselib.R

/**
 * 文字双色显示
 */
object TextShowUtils {
    /**
     * 在标题前加上红色的“【邀请】”标记，标题本身保持 TextView 原有颜色
     */
    @JvmStatic
    fun showTwoColor(textView: TextView?, text: String?) {
        if (textView == null) return
        val mark = textView.context.getString(R.string.utils_invitation_mark)
        // A null text leaves just the mark.
        val builder = SpannableStringBuilder(mark).append(text ?: "")
        // The span covers 0 until mark.length. EXCLUSIVE_EXCLUSIVE keeps it from spreading to text
        // inserted at either end.
        builder.setSpan(
            ForegroundColorSpan(ColorUtils.getResourcesColor(textView.context, R.color.text_color_D5462B)),
            0, mark.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = builder
    }
}
