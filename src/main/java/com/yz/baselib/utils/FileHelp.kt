/*
 * Returns the external storage root path as a string, or null while external storage is not
 * mounted.
 */
package com.yz.baselib.utils

import android.os.Environment

/**
 * SD 卡路径
 */
object FileHelp {

    /** 判断是否有 SD 卡 **/
    private fun hasSdcard(): Boolean {
        return Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
    }

    /**
     * 存在SD卡时返回SD卡路径，否则返回 null
     */
    @JvmStatic
    fun getSDPath(): String? {
        return if (hasSdcard()) Environment.getExternalStorageDirectory().toString() else null
    }
}
