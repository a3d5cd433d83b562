/*
 * Measures the tight pixel bounds of a string at a given text size.
 */
package com.yz.commonlib.utils

import android.graphics.Rect
import android.text.TextPaint
import com.yz.baselib.utils.L

object TextWidthUtils {

    fun getRect(str: String, textSize: Float): Rect {
        val paint = TextPaint()
        paint.textSize = textSize
        paint.measureText(str)
        val rect = Rect()
        // Bounds are relative to the baseline, so top is usually negative.
        paint.getTextBounds(str, 0, str.length, rect)
        L.e("width=${rect.width()}")
        L.e("height=${rect.height()}")
        return rect
    }



}
