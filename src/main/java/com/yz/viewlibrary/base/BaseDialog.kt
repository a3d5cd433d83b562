/*
 * Base dialog whose onCreate sets the layout from attachLayoutRes and then calls initViews, so
 * subclasses find views there.
 */
package com.yz.viewlibrary.base

import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AppCompatDialog

abstract class BaseDialog : AppCompatDialog {

    /**
     * Theme id 0 leaves AppCompatDialog to choose its default dialog theme.
     */
    constructor(context: Context) : super(context,0) {}

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(attachLayoutRes())
        initViews()
    }

    protected abstract fun attachLayoutRes(): Int

    protected abstract fun initViews()
}
