/*
 * Sends error messages to Logcat under one fixed tag and accepts null.
 */
package com.yz.baselib.utils

import android.util.Log

/**
 * 日志工具：all messages go under one tag so they can be filtered together.
 */
object L {
    private const val TAG = "YZ_LOG"

    /**
     * 错误级别日志；a null message is logged as "null".
     */
    @JvmStatic
    fun e(msg: String?) {
        Log.e(TAG, msg ?: "null")
    }
}
