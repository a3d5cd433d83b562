/*
 * Wraps each subclass layout in a shared frame. getLayoutRes supplies activity_my_v2, and
 * setContentView inflates that frame and hides its top bars on request. It then places the
 * getMyLayoutRes view inside fl_content_my_activity_v2 and installs the whole frame.
 */
package com.yz.baselib.base.yfc

import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.LinearLayoutCompat
import com.yz.baselib.R

abstract class MyActivityV2 : MyActivity() {
    override fun getLayoutRes(): Int {
        return R.layout.activity_my_v2
    }

    /**
     * The id passed in is inflated as the frame. It must contain fl_content_my_activity_v2, plus
     * llc_root_top or rl_root_top whenever the matching flag is false, because those lookups sit
     * outside the try.
     */
    override fun setContentView(layoutResID: Int) {
        val viewRoot = View.inflate(this, layoutResID, null)
        if (!needTopView()) {
            viewRoot.findViewById<LinearLayoutCompat>(R.id.llc_root_top).visibility = View.GONE
        }
        if (!needTopToolBar()) {
            viewRoot.findViewById<RelativeLayout>(R.id.rl_root_top).visibility = View.GONE
        }
        // Any inflate failure is logged, leaving the content area empty rather than crashing.
        try {
            val viewByLayout = View.inflate(this, getMyLayoutRes(), null)
            viewByLayout?.apply {
                viewRoot.findViewById<FrameLayout>(R.id.fl_content_my_activity_v2).addView(this)
            }

        } catch (e: Throwable) {
            Log.e("MyActivityV2", "Failed to inflate content layout", e)
        }
        super.setContentView(viewRoot)
    }

    abstract fun getMyLayoutRes(): Int
    open fun needTopToolBar(): Boolean {
        return true
    }

    open fun needTopView(): Boolean {
        return true
    }
}
