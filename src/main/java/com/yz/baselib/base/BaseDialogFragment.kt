/*
 * Splits a dialog's setup in two. The view is inflated from attachLayoutRes and handed to
 * initViews, while the window is placed, sized and animated in onStart from the setting* hooks.
 * The window background is always made transparent, so only the layout's own background shows, and
 * subclasses override just the hooks they need.
 */
package com.yz.baselib.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment

/**
 * 弹窗基类
 * 子类提供布局与 initViews，窗口的位置、宽高、动画由 setting* 方法决定（默认底部、宽度铺满、高度自适应）
 */
abstract class BaseDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the dialog attaches the returned view itself.
        return inflater.inflate(attachLayoutRes(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
    }

    override fun onStart() {
        super.onStart()
        // 窗口在 onStart 时已创建，此时设置属性才会生效
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = attributes
            params.gravity = settingGravity()
            params.width = settingWidth()
            params.height = settingHeight()
            val animation = settingAnimation()
            // A 0 leaves windowAnimations as the theme set it; any other style replaces it.
            if (animation != 0) params.windowAnimations = animation
            // Assigning attributes back is what makes the window apply the changed params.
            attributes = params
        }
    }

    /**
     * 弹窗布局
     */
    @LayoutRes
    abstract fun attachLayoutRes(): Int

    /**
     * 布局加载后初始化视图
     */
    abstract fun initViews(view: View)

    /**
     * 弹窗位置，默认底部
     */
    open fun settingGravity(): Int {
        return Gravity.BOTTOM
    }

    /**
     * 弹窗宽度（像素），默认铺满
     */
    open fun settingWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    /**
     * 弹窗高度（像素），默认自适应
     */
    open fun settingHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    /**
     * 弹窗动画样式，0 为系统默认
     */
    @StyleRes
    open fun settingAnimation(): Int {
        return 0
    }
}
