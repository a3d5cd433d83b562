/*
 * Placeholder fragment whose view is an empty FrameLayout built in code rather than inflated.
 */
package com.yz.baselib.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * 适配器没有数据时返回的空白页
 */
class TempFragment : BaseFragment() {

    /**
     * Returns 0 because onCreateView is overridden and never inflates a layout resource.
     */
    override fun getLayoutRes(): Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FrameLayout(inflater.context)
    }

    override fun afterLayout() {
    }
}
