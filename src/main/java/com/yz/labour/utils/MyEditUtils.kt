/*
 * Decides whether an EditText's text can scroll vertically by comparing the height of its text
 * layout with the height left for text inside the view.
 */
package com.yz.labour.utils

import android.widget.EditText

object MyEditUtils {
    /**
     * 竖直方向是否可以被滚动
     *
     * 如果控件内容高度超过显示高度，则可以滚动，反之不可滚动。
     *
     */
    fun canVerticalScroll(editText: EditText): Boolean {
        //滚动的距离
        val scrollY: Int = editText.scrollY
        //控件内容的总高度
        val scrollRange: Int = editText.layout.height
        //控件实际显示的高度
        val scrollExtent: Int = (editText.height - editText.compoundPaddingTop
                - editText.compoundPaddingBottom)
        //控件内容总高度与实际显示高度的差值
        val scrollDifference: Int = scrollRange - scrollExtent

        // Call this only after the view is laid out, since layout is read directly. A difference
        // of zero means there is nothing to scroll. Otherwise the result is true when the view is
        // scrolled down or has not yet reached the bottom.
        return if (scrollDifference == 0) {
            false
        } else scrollY > 0 || scrollY < scrollDifference - 1
    }
}
