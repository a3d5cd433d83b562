/*
 * Banner subclass that exposes its adapter as a Kotlin property typed by BA, so call sites read
 * and assign it without a cast.
 */
package com.yz.commonlib.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter

/**
 * 轮播图
 *
 * Banner whose adapter can also be read and set as a property (`adapter = ...`); Banner's own
 * getter and setter differ in type, so Kotlin does not pair them.
 */
class MyBanner<T, BA : BannerAdapter<T, out RecyclerView.ViewHolder>> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Banner<T, BA>(context, attrs, defStyleAttr) {

    /**
     * 轮播图的适配器；设置时等同于 setAdapter。
     */
    @Suppress("UNCHECKED_CAST")
    var adapter: BA
        /**
         * JvmName gives these accessors JVM names apart from Banner's getAdapter and setAdapter,
         * so the signatures do not clash; the getter casts whatever adapter is set to BA.
         */
        @JvmName("getBannerAdapter") get() = getAdapter() as BA
        @JvmName("setBannerAdapter") set(value) {
            setAdapter(value)
        }
}
