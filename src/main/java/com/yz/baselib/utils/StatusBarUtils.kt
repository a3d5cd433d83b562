/*
 * Sets up an activity's status bar. setTransparent lets the content draw underneath a clear bar,
 * and setTextDark switches the bar's text and icons between dark and light. Both change
 * systemUiVisibility by adding or removing single flags, so any other flags already set survive
 * either call.
 */
package com.yz.baselib.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager

/**
 * 状态栏：透明沉浸与文字颜色。Only an Activity context has a window; other contexts are ignored.
 */
object StatusBarUtils {

    /**
     * 状态栏透明，内容延伸到状态栏下面
     */
    @JvmStatic
    fun setTransparent(context: Context) {
        val activity = context as? Activity ?: return
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return
        val window = activity.window
        // A translucent status bar draws its own tint over statusBarColor, so that flag is cleared
        // first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // Without this flag the window ignores statusBarColor.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        val decorView = window.decorView
        decorView.systemUiVisibility = decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * 状态栏文字深色（true）或浅色（false）；needs Android 6.0 or later.
     */
    @JvmStatic
    fun setTextDark(context: Context, isDark: Boolean) {
        val activity = context as? Activity ?: return
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
        val decorView = activity.window.decorView
        val flags = decorView.systemUiVisibility
        decorView.systemUiVisibility = if (isDark) {
            flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            // Clearing only the LIGHT_STATUS_BAR bit brings back light text and leaves the other
            // flags as they were.
            flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
}
