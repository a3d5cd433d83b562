/*
 * Resolves a color resource to an ARGB int through ContextCompat, which covers the API-level
 * differences of Resources.getColor.
 */
package com.yz.baselib.utils

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.Utils

/**
 * 颜色工具
 */
object ColorUtils {
    /**
     * 读取颜色资源；without a context the application context is used.
     */
    @JvmStatic
    @ColorInt
    fun getResourcesColor(context: Context?, @ColorRes colorId: Int): Int {
        return ContextCompat.getColor(context ?: Utils.getApp(), colorId)
    }
}
