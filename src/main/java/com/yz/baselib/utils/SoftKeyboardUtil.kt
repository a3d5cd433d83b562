/*
 * Shows or hides the soft keyboard for the given views through the system InputMethodManager, and
 * does nothing when the context or views are missing.
 */
package com.yz.baselib.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * @ClassName SoftKeyboardUtil
 * @Description 软键盘工具类
 */
object SoftKeyboardUtil {

    /**
     * 显示键盘EditText
     */
    fun showSoftKeyboard(context: Context?, editText: View?) {
        if (context == null || editText == null) return
        val inputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Both the per-view request and the window-wide toggle use SHOW_FORCED.
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED)
        inputMethodManager.toggleSoftInput(
            InputMethodManager.SHOW_FORCED,
            InputMethodManager.HIDE_IMPLICIT_ONLY
        )
        if (editText is EditText) {
            editText.findFocus()
        }
    }

    /**
     * 隐藏键盘EditText
     */
    fun hideSoftKeyboard(context: Context?, vararg editText: View?) {
        if (context == null || editText.isEmpty()) return
        val inputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        for (view in editText) {
            // A null entry returns from the whole method, so views listed after it are left
            // untouched.
            if (view == null) return
            inputMethodManager.hideSoftInputFromWindow(
                view.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
            // Focus is cleared only for EditText instances; other views just lose the keyboard.
            if (view is EditText) {
                view.clearFocus()
            }
        }
    }

}
