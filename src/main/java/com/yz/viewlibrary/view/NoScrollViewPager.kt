/*
 * A ViewPager whose touch swiping can be switched off. While pagingEnabled is false, both touch
 * methods return false without calling the superclass, so pages change only from code.
 */
package com.yz.viewlibrary.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

/**
 * 可关闭手势滑动的ViewPager,关闭后只能通过setCurrentItem切换页面
 */
class NoScrollViewPager @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    ViewPager(context, attributeSet) {

    private var pagingEnabled = true

    fun setPagingEnabled(enabled: Boolean) {
        pagingEnabled = enabled
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // The && short-circuit keeps the superclass from seeing any event while paging is off.
        return pagingEnabled && super.onTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return pagingEnabled && super.onInterceptTouchEvent(ev)
    }
}
