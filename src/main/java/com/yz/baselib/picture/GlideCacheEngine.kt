/*
 * Supplies the picture selector with a local file path for a remote image, taken from Glide's
 * cache, through one lazily created shared engine.
 */
package com.yz.baselib.picture

import android.content.Context

import com.luck.picture.lib.engine.CacheResourcesEngine

class GlideCacheEngine : CacheResourcesEngine {
    override fun onCachePath(context: Context?, url: String?): String {
        // 同步方法 得到缓存的path
        return ImageCacheUtils.getCacheFileTo4x(context, url)?.absolutePath ?: ""
    }
    companion object {
        private var instance: GlideCacheEngine? = null
        /**
         * Creates the engine under the class lock on first call and returns that same object
         * afterwards.
         */
        fun createGlideCacheEngine(): GlideCacheEngine? {
            if (instance == null) {
                synchronized(GlideCacheEngine::class.java) {
                    if (instance == null) {
                        instance = GlideCacheEngine()
                    }
                }
            }
            return instance
        }
    }
}
