/*
 * Returns the local file Glide holds for an image URL, waiting for the download when needed.
 */
package com.yz.baselib.picture

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target

import java.io.File

object ImageCacheUtils {
    /**
     * 获取Glide-4.x版缓存图片
     */
    fun getCacheFileTo4x(context: Context?, url: String?): File? {
        return try {
            // get() blocks the caller until Glide finishes; a null context fails at !! and, like
            // any load error, yields null.
            Glide.with(context!!).downloadOnly().load(url).submit().get() as File
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 获取Glide-3.x版缓存图片
     */
    fun getCacheFileTo3x(context: Context?, url: String?): File? {
        return try {
            Glide.with(context!!).load(url).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get() as File
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
