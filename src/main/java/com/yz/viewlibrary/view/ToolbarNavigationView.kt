/*
 * A toolbar of fixed height built from an inflated layout: a MarqueeTextView title, back and close
 * buttons, a background view and a bottom divider. Private fields hold defaults that init pushes
 * to the child views once. The chained setters update the views, some also store their field, and
 * each returns this. Transparency gates the background colour and the divider: while it is on,
 * colours are kept but not applied and the divider is hidden. Click listeners attach only to
 * buttons marked visible when the call is made, so visibility must be set first.
 */
package com.yz.viewlibrary.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.yz.viewlibrary.R

/**
 * 自定义Toolbar
 *
 */
class ToolbarNavigationView constructor(context: Context, attributeSet: AttributeSet?)
    : ConstraintLayout(context, attributeSet) {

    /**
     * Looked up on first access, which setupDefaultViews first triggers in init, after inflate has
     * attached the layout.
     */
    private val titleView: MarqueeTextView by lazy { findViewById<MarqueeTextView>(R.id.tv_toolbar_navigation_view) }
    private val backView: View by lazy { findViewById<View>(R.id.btn_toolbar_navigation_view) }
    private val backImageView: AppCompatImageView by lazy { findViewById<AppCompatImageView>(R.id.iv_toolbar_navigation_back) }

    private val closeView: View by lazy { findViewById<View>(R.id.btn_toolbar_navigation_view2) }
    private val closeImageView: AppCompatImageView by lazy { findViewById<AppCompatImageView>(R.id.iv_toolbar_navigation_back2) }

    private val bgView: View by lazy { findViewById<View>(R.id.bg_toolbar_navigation_view) }
    private val bottomLineView: View by lazy { findViewById<View>(R.id.line_toolbar_navigation_view) }

    /**
     * A shown button leaves its Temp counterpart INVISIBLE, so it still takes space in the layout;
     * hiding the button makes both GONE.
     */
    private val closeViewTemp: View by lazy { findViewById<View>(R.id.btn_toolbar_navigation_view3) }
    private val backViewTemp: View by lazy { findViewById<View>(R.id.btn_toolbar_navigation_view4) }

    /* 标题文本 */
    private var title: CharSequence  = ""
    /* 标题文本颜色 */
    private var titleColor: Int = Color.WHITE
    /* 是否显示左侧返回 */
    private var backVisibility: Boolean = true
    /* 背景颜色 */
    private var bgColor: Int = Color.parseColor("#00838F")
    /* 背景是否是透明色 */
    private var bgTransparent: Boolean = false
    /* 是否显示底部分割线 */
    private var bottomLineVisibility: Boolean = true
    /* 底部分割线颜色 */
    private var bottomLineColor: Int = Color.parseColor("#E6E6E6")
    /* 是否显示关闭按钮 */
    private var closeVisibility: Boolean = false
    /* 返回按钮图标资源 */
    private var backResId: Int = R.mipmap.iv_back
    /* 关闭按钮图标资源 */
    private var closeResId: Int = R.mipmap.ic_close_grey

    // 返回监听
    interface OnBackListener {
        fun onBack(view: View)
    }

    // 关闭监听
    interface OnCloseListener {
        fun onClose(view: View)
    }

    init {
        //加载view
        LayoutInflater.from(context).inflate(R.layout.toolbar_navigation_view, this, true)
        // Runs after the property initializers because they are declared above, so
        // setupDefaultViews pushes their default values.
        setupDefaultViews()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 高度固定为主题中的ActionBar高度
        val actionBarSizeTypeArray = context.obtainStyledAttributes(intArrayOf(android.R.attr.actionBarSize))
        val actionBarSize = actionBarSizeTypeArray.getDimension(0, 0F)
        // The TypedArray is recycled after reading, since this runs on every measure pass.
        actionBarSizeTypeArray.recycle()
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(actionBarSize.toInt(), MeasureSpec.EXACTLY))
    }

    private fun setupDefaultViews(){
        // setBgTransparent comes before setBottomLineColor so the line colour check sees the final
        // flags; bgColor is applied inside setBgTransparent.
        setTitle(title)
            .setTitleColor(titleColor)
            .setBackImageView(backResId)
            .setCloseImageView(closeResId)
            .setBackVisibility(backVisibility)
            .setCloseVisibility(closeVisibility)
            .setBgTransparent(bgTransparent)
            .setBottomLineColor(bottomLineColor)
    }

    /**
     * 设置标题
     *
     * @param title 标题
     */
    fun setTitle(title: CharSequence = ""): ToolbarNavigationView {
        titleView.text = title
        return this
    }

    /**
     * 设置标题文本颜色
     *
     * @param titleColor 颜色值
     */
    fun setTitleColor(titleColor: Int): ToolbarNavigationView {
        titleView.setTextColor(titleColor)
        return this
    }

    /**
     * 设置返回按钮图标
     *
     * @param resId 图标资源
     */
    fun setBackImageView(@DrawableRes resId: Int): ToolbarNavigationView {
        backImageView.setImageResource(resId)
        return this
    }

    /**
     * 设置关闭按钮图标
     *
     * @param resId 图标资源
     */
    fun setCloseImageView(@DrawableRes resId: Int): ToolbarNavigationView {
        closeImageView.setImageResource(resId)
        return this
    }

    /**
     * 是否显示左侧返回
     *
     * @param visibility true 显示 false 不显示
     */
    fun setBackVisibility(visibility: Boolean): ToolbarNavigationView {
        // Stored so that addOnBackListener can decide whether to attach its click handler.
        this.backVisibility = visibility
        backView.visibility = if (visibility) VISIBLE else GONE
        backViewTemp.visibility = if (visibility) INVISIBLE else GONE
        return this
    }

    /**
     * 是否显示关闭按钮
     *
     * @param visibility true 显示 false 不显示
     */
    fun setCloseVisibility(visibility: Boolean): ToolbarNavigationView {
        this.closeVisibility = visibility
        closeView.visibility = if (visibility) VISIBLE else GONE
        closeViewTemp.visibility = if (visibility) INVISIBLE else GONE
        return this
    }

    /**
     * 背景是否是透明色
     *
     * @param transparent true 透明 false 不透明
     */
    fun setBgTransparent(transparent: Boolean): ToolbarNavigationView {
        // For example, with transparent = true the background is hidden, setBgColor only stores
        // the colour, and the divider is hidden while its flag is kept.
        bgView.visibility = if (transparent) INVISIBLE else VISIBLE
        // Assigned before the two calls below, because both read bgTransparent.
        this.bgTransparent = transparent
        setBgColor(bgColor)
        setBottomLineVisibility(bottomLineVisibility)
        return this
    }

    /**
     * 设置背景颜色
     *
     * @param bgColor 背景颜色
     */
    fun setBgColor(bgColor: Int): ToolbarNavigationView {
        this.bgColor = bgColor
        // While transparent, the colour is kept in bgColor and applied by a later
        // setBgTransparent(false).
        if(!bgTransparent){
            bgView.setBackgroundColor(bgColor)
        }
        return this
    }

    /**
     * 是否显示底部分割线
     *
     * @param visibility true 显示 false 不显示
     */
    fun setBottomLineVisibility(visibility: Boolean): ToolbarNavigationView {
        // 背景透明时不显示底部分割线
        bottomLineView.visibility = if(visibility && !bgTransparent) VISIBLE else INVISIBLE
        // Stores the requested value rather than the displayed one, so turning transparency off
        // later restores the divider.
        this.bottomLineVisibility = visibility
        return this
    }

    /**
     * 设置底部分割线颜色
     *
     * @param lineColor 颜色值
     */
    fun setBottomLineColor(@ColorInt lineColor: Int): ToolbarNavigationView {
        // Applied only when the background is opaque and the divider is enabled; otherwise the
        // call leaves the line unchanged.
        if(!bgTransparent && bottomLineVisibility){
            bottomLineView.setBackgroundColor(lineColor)
        }
        return this
    }

    /**
     * 为返回按钮添加点击监听
     *
     * @param onBackListener 监听回调
     */
    fun addOnBackListener(onBackListener: OnBackListener): ToolbarNavigationView {
        // Checked only at call time: with the back button hidden no handler is set, and a later
        // setBackVisibility(true) does not attach one.
        if (backVisibility) {
            backView.setOnClickListener { onBackListener.onBack(it) }
        }
        return this
    }

    /**
     * 为关闭按钮添加点击监听
     *
     * @param onCloseListener 监听回调
     */
    fun addOnCloseListener(onCloseListener: OnCloseListener): ToolbarNavigationView {
        // closeVisibility defaults to false, so setCloseVisibility(true) must come before this
        // call for a handler to be attached.
        if (closeVisibility) {
            closeView.setOnClickListener { onCloseListener.onClose(it) }
        }
        return this
    }

}
