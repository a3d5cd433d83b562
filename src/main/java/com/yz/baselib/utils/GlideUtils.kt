/*
 * Wraps Glide image loading behind a lazily created singleton. getInstance hands out one shared
 * GlideUtils, and show checks for a missing view or a dead activity before it starts a load that
 * uses the default image.
 */
package com.yz.baselib.utils

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.yz.baselib.R

/**
 * Glide 图片加载
 */
class GlideUtils private constructor() {

    /**
     * 加载图片（网络地址、文件或资源 id）到 imageView，with the default image as placeholder and on
     * error. Nothing happens without a context or view, or when the activity is already finishing.
     */
    fun show(context: Context?, url: Any?, imageView: ImageView?) {
        if (context == null || imageView == null) return
        // Glide.with rejects an activity that is already destroyed, so such calls stop here.
        if (context is Activity && (context.isFinishing || context.isDestroyed)) return
        Glide.with(context)
            .load(url ?: "")
            .placeholder(R.mipmap.iv_image_default)
            .error(R.mipmap.iv_image_default)
            .into(imageView)
    }

    companion object {
        @Volatile
        private var instance: GlideUtils? = null

        @JvmStatic
        fun getInstance(): GlideUtils {
            // Double-checked locking: once the instance is set, the fast path skips the lock. The
            // second null check inside the lock stops two threads from each creating an instance.
            return instance ?: synchronized(GlideUtils::class.java) {
                instance ?: GlideUtils().also { instance = it }
            }
        }
    }
}
