/*
 * Measures and clears the app's cache directories. Sizes are summed recursively and formatted with
 * 1024-based units. Clearing empties each directory but leaves the directory itself. A null
 * context gives "0B" for the size and does nothing when clearing.
 */
package com.yz.baselib.utils

import android.content.Context
import android.os.Environment
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 缓存清理：the app's internal cache dir and, when external storage is mounted, its external
 * cache dir.
 */
object CleanDataUtils {

    /**
     * 缓存总大小，格式化为 B / KB / MB / GB 文字
     */
    @JvmStatic
    fun getTotalCacheSize(context: Context?): String {
        if (context == null) return formatSize(0)
        var size = getFolderSize(context.cacheDir)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            size += getFolderSize(context.externalCacheDir)
        }
        return formatSize(size)
    }

    /**
     * 清除全部缓存
     */
    @JvmStatic
    fun clearAllCache(context: Context?) {
        if (context == null) return
        deleteDirContent(context.cacheDir)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            deleteDirContent(context.externalCacheDir)
        }
    }

    /**
     * Deletes everything inside dir; the dir itself stays so the system can keep using it.
     */
    private fun deleteDirContent(dir: File?) {
        // listFiles() returns null for a missing or unreadable directory, and then nothing is
        // deleted.
        dir?.listFiles()?.forEach { it.deleteRecursively() }
    }

    private fun getFolderSize(file: File?): Long {
        // A null directory or a missing file counts as 0; directories are summed recursively.
        if (file == null || !file.exists()) return 0L
        if (file.isFile) return file.length()
        var size = 0L
        file.listFiles()?.forEach { size += getFolderSize(it) }
        return size
    }

    /**
     * 格式化大小，两位小数，例如 1536 → "1.50KB"
     */
    private fun formatSize(size: Long): String {
        val kb = 1024.0
        val value = size.toDouble()
        // Each unit is 1024 of the previous one. For example, 500 gives "500B", 1048576 gives
        // "1.00MB" and 3221225472 gives "3.00GB".
        return when {
            value < kb -> "${size}B"
            value < kb * kb -> "${scale(value / kb)}KB"
            value < kb * kb * kb -> "${scale(value / kb / kb)}MB"
            else -> "${scale(value / kb / kb / kb)}GB"
        }
    }

    /**
     * Rounds half up to two decimals; toPlainString keeps exponent notation out of the text.
     */
    private fun scale(value: Double): String =
        BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString()
}
