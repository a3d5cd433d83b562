/*
 * Rejects clicks that come within a time window of the last accepted one.
 */
package com.yz.baselib.utils

import java.util.Date

object NoDoubleClickUtils {
    private var mLastClickTime: Long = 0
    private val SPACE_TIME = 1000

    fun resetLastClickTime() {
        mLastClickTime = 0
    }

    val isDoubleClick: Boolean
        @Synchronized get() = isDoubleClick(SPACE_TIME)

    @Synchronized fun isDoubleClick(spaceTime: Int): Boolean {
        var isDoubleClick = false
        val currentTime = Date().time
        // Only accepted clicks move mLastClickTime, so with the 1000 ms default, clicks at t,
        // t+600 and t+1100 give false, true, false.
        if (currentTime - mLastClickTime <= spaceTime) {
            isDoubleClick = true
        }
        if (!isDoubleClick) {
            mLastClickTime = currentTime
        }
        return isDoubleClick
    }
}
