/*
 * Works with one app folder directly under external storage. hasSdcard tells whether that storage
 * is mounted. getFileDir builds the folder path, init creates the folder, and getFileList reads
 * the files of any folder into LocalFile records, newest first, each tagged with a TYPE_ constant
 * taken from its extension. deleteFile and getFilePathByUri stand on their own. getFileDir returns
 * a path whether or not storage is mounted.
 */
package com.yz.baselib.utils

import android.content.Context
import android.net.Uri
import android.os.Environment
import java.io.File

/**
 * 本地文件：应用在 SD 卡上的文件夹，列出其中的文件并按扩展名分类。
 */
object FileUtils {

    /** 应用文件夹名（SD 卡根目录下） */
    private const val DIR_NAME = "示例应用"

    /** 文件类型 */
    const val TYPE_DOCUMENT = 1
    const val TYPE_VIDEO = 2
    const val TYPE_IMAGE = 3
    const val TYPE_OTHER = 4
    /**
     * TYPE_ARCHIVE is 5, after TYPE_OTHER, so the values do not rank the types; compare them with
     * == only.
     */
    const val TYPE_ARCHIVE = 5

    /**
     * 本地文件：times is the last-modified time in milliseconds.
     */
    data class LocalFile(
        val id: Int,
        val type: Int,
        val name: String,
        val path: String,
        val times: Long
    )

    /** 判断是否有 SD 卡 */
    @JvmStatic
    fun hasSdcard(): Boolean {
        return Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
    }

    /**
     * 应用文件夹路径，以 "/" 结尾
     */
    @JvmStatic
    fun getFileDir(): String {
        // Example: with storage at /storage/emulated/0 the result is /storage/emulated/0/示例应用/.
        // The trailing separator lets callers append a file name directly.
        return Environment.getExternalStorageDirectory().path + File.separator + DIR_NAME + File.separator
    }

    /**
     * 创建应用文件夹（已存在时不做处理）
     */
    @JvmStatic
    fun init() {
        val dir = File(getFileDir())
        if (!dir.exists()) {
            // mkdirs also creates any missing parent folders.
            dir.mkdirs()
        }
    }

    /**
     * 文件夹中的文件（不含子文件夹），最新修改的排在前面；null when dir is not a readable folder.
     * The id is the position in that order, starting at 1.
     */
    @JvmStatic
    fun getFileList(dir: String?): List<LocalFile>? {
        if (dir.isNullOrEmpty()) return null
        // listFiles gives null when the path is not a folder or cannot be read; an existing empty
        // folder gives an empty list instead.
        val files = File(dir).listFiles() ?: return null
        // Sub-folders are dropped before sorting, so ids number only the files. Files with equal
        // timestamps keep their listFiles order because the sort is stable.
        return files.filter { it.isFile }
            .sortedByDescending { it.lastModified() }
            .mapIndexed { index, file ->
                LocalFile(index + 1, getFileType(file.name), file.name, file.absolutePath, file.lastModified())
            }
    }

    /**
     * 按扩展名判断文件类型
     */
    private fun getFileType(name: String): Int {
        // Only the text after the last dot counts, lower-cased: "Report.Final.PDF" gives "pdf" and
        // so TYPE_DOCUMENT, and a name without a dot gives "" and so TYPE_OTHER.
        return when (name.substringAfterLast('.', "").lowercase()) {
            "doc", "docx", "pdf", "txt", "xls", "xlsx", "ppt", "pptx", "wps", "rtf" -> TYPE_DOCUMENT
            "mp4", "3gp", "avi", "mov", "mkv", "flv", "wmv", "rmvb" -> TYPE_VIDEO
            "jpg", "jpeg", "png", "gif", "bmp", "webp" -> TYPE_IMAGE
            "zip", "rar", "7z", "tar", "gz" -> TYPE_ARCHIVE
            else -> TYPE_OTHER
        }
    }

    /**
     * 删除文件或文件夹（连同其中的内容）
     */
    @JvmStatic
    fun deleteFile(file: File?): Boolean {
        if (file == null || !file.exists()) return false
        // deleteRecursively removes a folder's contents before the folder. It returns false if
        // anything could not be deleted, and some parts may already be gone by then.
        return file.deleteRecursively()
    }

    /**
     * Uri 转文件路径；an empty string when it cannot be resolved.
     */
    @JvmStatic
    fun getFilePathByUri(context: Context, uri: Uri?): String {
        // A null uri stops here with "", so FileUtil.getPath is only ever called with a real uri.
        if (uri == null) return ""
        return FileUtil.getPath(context, uri)
    }
}
