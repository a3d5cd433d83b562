/*
 * A single-line text view that scrolls its text without end when it does not fit, without ever
 * needing real focus. The init block sets single line, marquee ellipsizing and selection.
 * isFocused always answers true, and focus or window-focus losses never reach the superclass, so
 * the scrolling does not stop.
 */
package com.yz.viewlibrary.view

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 跑马灯文本
 *
 * A single-line text that scrolls when it is too long. It reports itself as focused, so the
 * marquee runs without taking the focus from other views.
 */
class MarqueeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        isSingleLine = true
        ellipsize = TextUtils.TruncateAt.MARQUEE
        // -1 repeats the marquee forever.
        marqueeRepeatLimit = -1
        // TextView also starts a marquee for a selected view, so it runs even before any focus
        // call.
        isSelected = true
    }

    override fun isFocused(): Boolean = true

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        // Losing focus would stop the marquee, so the change is only passed on while focused.
        if (focused) {
            super.onFocusChanged(focused, direction, previouslyFocusedRect)
        }
    }

    /**
     * Like focus loss, a loss of window focus is swallowed, so the marquee keeps running while a
     * dialog or another window is on top.
     */
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        if (hasWindowFocus) {
            super.onWindowFocusChanged(hasWindowFocus)
        }
    }
}
