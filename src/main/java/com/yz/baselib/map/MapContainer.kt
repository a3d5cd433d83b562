/*
 * FrameLayout meant to sit inside a NestedScrollView, typically around a map: while a touch is in
 * progress it stops the scroll view from intercepting the gesture, so the child can pan freely.
 * setScrollView must be called first, otherwise interception is never blocked.
 */
package com.yz.baselib.map

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView

class MapContainer(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private var scrollView: NestedScrollView? = null

    fun setScrollView(scrollView: NestedScrollView) {
        this.scrollView = scrollView
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null) {
            // Blocks parent interception for every action except ACTION_UP, which releases it
            // again; with no scroll view set, nothing happens.
            scrollView?.requestDisallowInterceptTouchEvent(ev.action != MotionEvent.ACTION_UP)
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Claims every touch that reaches this container so the rest of the gesture keeps arriving
        // here.
        return true
    }
}
