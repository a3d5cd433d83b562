/*
 * Rounded-corner banner image loader that, after the same null checks, delegates to
 * glideRoundLoader.
 */
package com.yz.baselib.banner

import android.content.Context
import android.widget.ImageView

import com.youth.banner.loader.ImageLoader
import com.yz.baselib.glide.glideRoundLoader

/**
 *     desc   : Banner 图片加载器 圆角
 */
class GlideRoundImageLoader : ImageLoader() {
    override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
        // Null checks throw before any loading starts, so glideRoundLoader only ever receives a
        // non-null context, path and view.
        if (context == null) throw NullPointerException("context is null")
        if (path == null) throw NullPointerException("path is null")
        if (imageView == null) throw NullPointerException("imageView is null")
        imageView.glideRoundLoader(context = context, url = path)
    }
}
