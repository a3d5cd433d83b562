/*
 * Resolves a Uri from a file picker to a filesystem path. getPath handles document Uris by
 * provider authority, then plain content Uris through the media _data column, and file Uris
 * through their path. getRealPathFromURI handles only content and file Uris. Both send content
 * lookups through getDataColumn and turn any exception into a logged empty result.
 */
package com.yz.baselib.utils

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore

/**
 * 由选择文件返回的 Uri 取得文件的真实路径。
 * Both lookups return an empty string when the Uri cannot be resolved to a path.
 */
object FileUtil {

    /**
     * Android 4.4 以后：支持文档提供者（外部存储、下载、媒体）、content 与 file 三类 Uri
     */
    @JvmStatic
    fun getPath(context: Context, uri: Uri): String {
        try {
            if (DocumentsContract.isDocumentUri(context, uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                // Document authorities not listed here, or a listed case whose checks fail, fall
                // through to the final empty return.
                when (uri.authority) {
                    "com.android.externalstorage.documents" -> {
                        val split = docId.split(":")
                        // Only the primary volume is resolved; for example, primary:Download/a.pdf
                        // becomes the external storage root plus /Download/a.pdf. Other volumes
                        // give an empty string.
                        if ("primary".equals(split[0], true) && split.size > 1) {
                            return Environment.getExternalStorageDirectory().path + "/" + split[1]
                        }
                    }
                    "com.android.providers.downloads.documents" -> {
                        // raw: ids carry the path itself; numeric ids are looked up as downloads
                        if (docId.startsWith("raw:")) {
                            return docId.removePrefix("raw:")
                        }
                        // Ids that are not numbers cannot be appended to the downloads Uri, so
                        // they give an empty string.
                        val id = docId.toLongOrNull() ?: return ""
                        val contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), id)
                        return getDataColumn(context, contentUri, null, null) ?: ""
                    }
                    "com.android.providers.media.documents" -> {
                        val split = docId.split(":")
                        // The document id has the form type:rowId. For example, image:42 is looked
                        // up as _id 42 in the external images table; unknown types use the general
                        // files table.
                        val contentUri = when (split[0]) {
                            "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                            "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                            else -> MediaStore.Files.getContentUri("external")
                        }
                        if (split.size > 1) {
                            return getDataColumn(context, contentUri, "_id=?", arrayOf(split[1])) ?: ""
                        }
                    }
                }
            } else if ("content".equals(uri.scheme, true)) {
                return getDataColumn(context, uri, null, null) ?: ""
            } else if ("file".equals(uri.scheme, true)) {
                return uri.path ?: ""
            }
        } catch (e: Exception) {
            L.e("获取文件路径失败：${e.message}")
        }
        return ""
    }

    /**
     * Android 4.4 以前：直接查询媒体库的 _data 列
     */
    @JvmStatic
    fun getRealPathFromURI(context: Context, uri: Uri): String {
        // file Uris already carry the path; anything else is queried for its _data column.
        if ("file".equals(uri.scheme, true)) return uri.path ?: ""
        return try {
            getDataColumn(context, uri, null, null) ?: ""
        } catch (e: Exception) {
            L.e("获取文件路径失败：${e.message}")
            ""
        }
    }

    /**
     * Queries only the _data column and reads it from the first row. Returns null when there is no
     * cursor, no row or no such column. The cursor is closed in finally even when the query
     * throws, and the exception is left to the caller.
     */
    private fun getDataColumn(context: Context, uri: Uri, selection: String?, selectionArgs: Array<String>?): String? {
        val column = MediaStore.MediaColumns.DATA
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(uri, arrayOf(column), selection, selectionArgs, null)
            if (cursor != null && cursor.moveToFirst()) {
                val index = cursor.getColumnIndex(column)
                if (index >= 0) return cursor.getString(index)
            }
        } finally {
            cursor?.close()
        }
        return null
    }
}
