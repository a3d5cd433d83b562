/*
 * Hides the soft keyboard of an activity by asking InputMethodManager to close input for one of
 * its windows.
 */
package com.yz.baselib.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * 输入法工具
 */
object InputUtils {
    /**
     * 隐藏软键盘；the focused view of the activity, or its decor view, is used as the window token.
     */
    @JvmStatic
    fun hidenInput(activity: Activity?) {
        if (activity == null) return
        // The decor view stands in when nothing has focus, because hiding needs some view's window
        // token.
        val view: View = activity.currentFocus ?: activity.window?.decorView ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
