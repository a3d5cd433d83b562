/*
 * Applies one set of toolbar settings for both base classes, and adapts Kotlin lambdas to the
 * toolbar's back and close listener interfaces. Title and colours are applied only when given.
 * Transparency, bottom-line visibility and both button visibilities are set on every call, and
 * both listeners are always passed on.
 */
package com.yz.baselib.base

import android.view.View
import com.yz.viewlibrary.view.ToolbarNavigationView

/**
 * BaseActivity 与 BaseFragment 共用的标题栏设置
 * 颜色参数为 0 时保留标题栏原有颜色；title 为 null 时保留原有标题
 */
internal fun ToolbarNavigationView.setupNavigation(
    title: CharSequence?,
    titleColor: Int,
    isClose: Boolean,
    isTransparent: Boolean,
    bgColor: Int,
    isShowLine: Boolean,
    lineColor: Int,
    isShowBack: Boolean,
    onBackListener: ToolbarNavigationView.OnBackListener,
    onCloseListener: ToolbarNavigationView.OnCloseListener
) {
    if (title != null) setTitle(title)
    if (titleColor != 0) setTitleColor(titleColor)
    if (bgColor != 0) setBgColor(bgColor)
    setBgTransparent(isTransparent)
    setBottomLineVisibility(isShowLine)
    if (lineColor != 0) setBottomLineColor(lineColor)
    // 监听只在按钮可见时才会绑定，所以先设置可见性
    setBackVisibility(isShowBack)
    setCloseVisibility(isClose)
    addOnBackListener(onBackListener)
    addOnCloseListener(onCloseListener)
}

/**
 * 以 lambda 生成返回监听
 */
internal fun backListener(action: (View) -> Unit) = object : ToolbarNavigationView.OnBackListener {
    // Forwards the clicked view to the lambda. These adapters exist because the toolbar takes
    // listener interfaces, not function types.
    override fun onBack(view: View) = action(view)
}

/**
 * 以 lambda 生成关闭监听
 */
internal fun closeListener(action: (View) -> Unit) = object : ToolbarNavigationView.OnCloseListener {
    override fun onClose(view: View) = action(view)
}
