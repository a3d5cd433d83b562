/*
 * Helps a layout extend under a transparent status bar. It turns the bar transparent or sets its
 * text tone through StatusBarUtils, and it offsets a view by the bar's height so that a title bar
 * isn't covered. setTransparent, setStatusBarTextDark and tryImmersion do nothing below Lollipop.
 * The height is read from the platform dimension resource and reconciled when the app's display
 * density differs from the system one; if the resource is missing, the height is 0.
 */
package com.yz.baselib.utils

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.view.View
import android.view.ViewGroup

import com.yz.baselib.ext.loge

class MyStatusBarUtil {
    companion object {
        // 状态栏高度
        private const val IMMERSION_STATUS_BAR_HEIGHT = "status_bar_height"
        fun setTransparent(context: Context) {
            if (canImmersion()) {
                StatusBarUtils.setTransparent(context)
            }
        }

        fun setStatusBarTextDark(context: Context, isDark: Boolean) {
            if (canImmersion()) {
                StatusBarUtils.setTextDark(context, isDark)
            }
        }

        /**
         * 状态栏沉浸会影响标题栏，
         * 为了不遮挡标题栏
         * @param type 解决措施类型，分别为 加高度、加paddingTop、加marginTop
         */
        fun tryImmersion(activity: Activity, view: View, type: Int = ADD_HEIGHT) {
            // Each call adds the height again, so running it twice on the same view doubles the
            // offset; an unknown type does nothing.
            if (canImmersion()) {
                try {
                    when (type) {
                        /**加高度*/
                        ADD_HEIGHT -> {
                            val layoutParams = view.layoutParams
                            // This throws an error when the view has no layout params. The catch
                            // below only logs the error. MATCH_PARENT or WRAP_CONTENT heights
                            // (negative values) are enlarged from the laid-out height.
                            val statusBarHeight = getStatusBarHeight(activity)
                            if (layoutParams.height >= 0) {
                                layoutParams.height += statusBarHeight
                                view.layoutParams = layoutParams
                            } else {
                                // Deferred until after layout so that view.height holds the
                                // measured size: a WRAP_CONTENT bar measured at 120 px, with a 66
                                // px status bar, becomes fixed at 186 px.
                                view.post {
                                    layoutParams.height = view.height + statusBarHeight
                                    view.layoutParams = layoutParams
                                }
                            }
                        }
                        /**加paddingTop*/
                        USE_PADDING_TOP -> {
                            // Left, right and bottom padding are kept. Only the top padding
                            // is increased.
                            view.setPadding(view.paddingLeft, view.paddingTop + getStatusBarHeight(activity), view.paddingRight, view.paddingBottom)
                        }
                        /**加marginTop*/
                        USE_MARGIN_TOP -> {
                            // The cast fails when the view's params carry no margins; that
                            // exception is caught and logged below, leaving the view untouched.
                            val params = view.layoutParams as ViewGroup.MarginLayoutParams
                            params.topMargin += getStatusBarHeight(activity)
                            view.layoutParams = params
                        }
                        else -> {
                        }
                    }
                } catch (e: Exception) {
                    e.loge()
                }
            }
        }

        /**
         * 是否可以处理全屏沉浸
         * @return true可以，false不可以
         */
        private fun canImmersion(): Boolean {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
        }

        const val ADD_HEIGHT = 0x1
        const val USE_PADDING_TOP = 0x2
        const val USE_MARGIN_TOP = 0x3
        /**
         * 获取状态栏高度
         */
        fun getStatusBarHeight(activity: Activity): Int {
            return getInternalDimensionSize(activity, IMMERSION_STATUS_BAR_HEIGHT)
        }
        /**
         * 获取内部实际高度值
         * @param key
         */
        private fun getInternalDimensionSize(context: Context, key: String = IMMERSION_STATUS_BAR_HEIGHT): Int {
            var result = 0
            // resourceId 0 means the resource was not found, leaving result at 0; a
            // NotFoundException is swallowed with the same result.
            try {
                val resourceId = Resources.getSystem().getIdentifier(key, "dimen", "android")
                if (resourceId > 0) {
                    // The same dimension is read through the app's resources and through system
                    // resources, which differ when the app uses its own display density.
                    val scaleDensity = context.resources.getDimensionPixelSize(resourceId)
                    val systemDensity = Resources.getSystem().getDimensionPixelSize(resourceId) // 实际像素值
                    // The larger system value is used as is. Otherwise the app value is rescaled
                    // by system density over app density and rounded: 72 px at app density 3.0
                    // with system density 2.75 gives 72*2.75/3 = 66, plus 0.5 is 66.5, truncated
                    // to 66.
                    result = if (systemDensity >= scaleDensity) {
                        systemDensity
                    } else {
                        // 应用的值偏大时，按系统密度与应用密度之比换算
                        val sysDensity = Resources.getSystem().displayMetrics.density
                        val scaleDisplayMetricsDensity = context.resources.displayMetrics.density
                        var statusBarHeight = scaleDensity * sysDensity
                        statusBarHeight = statusBarHeight / scaleDisplayMetricsDensity
                        // Adding or subtracting 0.5 before toInt rounds to the nearest whole pixel
                        // on either side of zero.
                        val realStatusBarHeight = if (statusBarHeight >= 0.0f) {
                            statusBarHeight + 0.5f
                        } else {
                            statusBarHeight - 0.5f
                        }
                        realStatusBarHeight.toInt()
                    }
                }
            } catch (ignored: Resources.NotFoundException) {
            }
            return result
        }
    }
}
