/*
 * Adds a local file to a multipart part map. The map key carries both the part name "file" and an
 * upload file name built by toFileName. The flags choose which of three body builders supplies the
 * RequestBody and its media type.
 */
package com.yz.baselib.http

import java.io.File
import okhttp3.MediaType
import okhttp3.RequestBody

object RetrofitUtils {

    fun toFile(
        map: MutableMap<String, RequestBody>?,
        filePath: String,
        fileName: String,
        isImage: Boolean,
        isVideo: Boolean = false,
        isPdf: Boolean = false
    ) {
        if (map == null) return
        // The key closes the quoted part name, so a header written as name="key" reads
        // name="file";filename="name.ext".
        val key = "file\";filename=\"${toFileName(filePath, fileName, isImage, isVideo, isPdf)}"
        // The flags are checked in turn and share one key, so if several are true the last one
        // wins; with none true the map is left unchanged.
        if (isImage) map[key] = toImageRequestBody(filePath)
        if (isVideo) map[key] = toVideoRequestBody(filePath)
        if (isPdf) map[key] = toPdfeRequestBody(filePath)
    }

    private fun toFileName(
        filePath: String,
        fileName: String,
        isImage: Boolean = false,
        isVideo: Boolean = false,
        isPdf: Boolean = false
    ): String {
        // Matching is case-sensitive: path a.jpeg with fileName x and isImage true gives x.PNG;
        // with no flags, a.tar.gz gives x.gz.
        val lastStr: String = when {
            filePath.endsWith(".png") -> ".png"
            filePath.endsWith(".jpg") -> ".jpg"
            filePath.endsWith(".jpge") -> ".jpge"
            filePath.endsWith(".pdf") -> ".pdf"
            else -> if (isVideo) ".MP4"
            else if (isImage) ".PNG"
            else if (isPdf) ".PDF"
            else ".${filePath.split(".").last()}"
        }
        return fileName + lastStr
    }

    private fun toImageRequestBody(filePath: String): RequestBody {
        val file = File(filePath)
        println("上传文件大小[${file.length()}]")
        return RequestBody.create(MediaType.parse("image/jpg"), file)
    }

    private fun toVideoRequestBody(filePath: String): RequestBody {
        val file = File(filePath)
        println("上传文件大小[${file.length()}]")
        return RequestBody.create(MediaType.parse("video"), file)
    }


    private fun toPdfeRequestBody(filePath: String): RequestBody {
        val file = File(filePath)
        println("上传文件大小[${file.length()}]")
        return RequestBody.create(MediaType.parse("file"), file)
    }

}
