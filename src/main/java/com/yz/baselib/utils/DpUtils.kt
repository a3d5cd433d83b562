/*
 * Converts dp and sp to pixels with the context's display metrics, and reads the display size in
 * pixels.
 */
package com.yz.baselib.utils

import android.content.Context
import android.util.TypedValue

/**
 * 尺寸转换与屏幕尺寸
 */
object DpUtils {

    /**
     * dp 转 px（保留小数，调用方自行取整）
     */
    @JvmStatic
    fun dp2px(context: Context, dpValue: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.resources.displayMetrics)
    }

    /**
     * sp 转 px，四舍五入为整数
     */
    @JvmStatic
    fun sp2px(context: Context, spValue: Float): Int {
        val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, context.resources.displayMetrics)
        // Adding 0.5 before truncating rounds positive values to the nearest pixel; for example,
        // 38.5 becomes 39 and 38.4 becomes 38.
        return (px + 0.5f).toInt()
    }

    /**
     * 屏幕宽度（px）
     */
    @JvmStatic
    fun getScreenSizeWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }

    /**
     * 屏幕高度（px）
     */
    @JvmStatic
    fun getScreenSizeHeight(context: Context): Int {
        return context.resources.displayMetrics.heightPixels
    }
}
