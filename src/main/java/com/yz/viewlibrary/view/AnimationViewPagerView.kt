/*
 * Extends ViewPager so that two flags gate touch paging, and so that setCurrentItem(item) changes
 * the page without the smooth-scroll motion.
 */
package com.yz.viewlibrary.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

/*
    Viewpager切换的时候实现动画切换，而不是平滑移动
 */
class AnimationViewPagerView(context: Context, attributeSet: AttributeSet?): ViewPager(context, attributeSet) {

    var isAnimation: Boolean = true

    var isScroll: Boolean = true

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return isAnimation && super.onTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // With isScroll false the pager stops taking gestures away from its children, yet it can
        // still page through onTouchEvent while isAnimation is true.
        return isScroll && isAnimation && super.onInterceptTouchEvent(ev)
    }

    override fun setCurrentItem(item: Int) {
        super.setCurrentItem(item, false)
    }

}
