/*
 * Builds a reusable "empty state" placeholder by inflating a base layout and setting its image,
 * hint text, background, size, centring and refresh-button visibility, plus an extension that sets
 * a title on such a view. The Int-message overload turns the string id into text and hands off to
 * the String overload, which does all the work. getBaseEmptyView calls the Int overload with a
 * default image, message and white background. Options are applied one after another, so a later
 * step can override an earlier one.
 */
package com.yz.resourcelib.util

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.yz.resourcelib.R

object EmptyViewUtil {
    /**
     * 设置空布局标题
     *
     * @param titleId   标题的stringId
     * @param titleText 标题的String
     * @return 当前[View]
     */
    fun View.setEmptyViewTitle(titleId: Int = 0, titleText: String = ""): View {
        // Any exception is swallowed and the receiver is still returned, so calling this on a view
        // without actv_title, or with an unknown titleId, sets nothing instead of crashing.
        runCatching {
            findViewById<AppCompatTextView>(R.id.actv_title).apply {
                // A positive titleId wins over titleText; with both defaults (0, "") the title
                // ends up empty and is hidden.
                text = if (titleId > 0) {
                    this@setEmptyViewTitle.context.resources.getString(titleId)
                } else {
                    titleText
                }
                // GONE rather than INVISIBLE, so an empty title takes up no space.
                if (!TextUtils.isEmpty(text)) {
                    visibility = View.VISIBLE
                } else visibility = View.GONE
            }
        }
        return this
    }

    fun getView(
        context: Context,
        resId: Int,
        msg: Int,
        bgResId: Int = 0,
        warpImage: Boolean = false,
        isWhite: Boolean = false,
        isCenter: Boolean = false,
        isMatchParent: Boolean = false,
        showRefreshButton: Boolean = false,
    ): View {
        // Resolves msg here, so an invalid id throws before any view is inflated.
        return getView(context, resId, context.resources.getString(msg), bgResId, warpImage,
            isWhite, isCenter, isMatchParent, showRefreshButton)
    }

    fun getView(
        context: Context,
        imageResId: Int,
        text: String,
        bgResId: Int = 0,
        warpImage: Boolean = false,
        /** 白色背景 */
        isWhite: Boolean = false,
        /** 内容在整个区域内居中 */
        isCenter: Boolean = false,
        /** 宽高撑满父布局 */
        isMatchParent: Boolean = false,
        /** 显示刷新按钮（PageUtil 会把它接到刷新上） */
        showRefreshButton: Boolean = false,
    ): View {
        // Inflated with a null root, so the returned view has no layoutParams unless isMatchParent
        // or isCenter sets them below; otherwise the parent it is added to decides its size.
        val view = View.inflate(context, R.layout.view_empty_base, null)
        val mImageView = view.findViewById<AppCompatImageView>(R.id.aciv_image)
        if (warpImage) {
            // Reassigning the same params object is what makes the view take the new size and lay
            // out again.
            mImageView.layoutParams.apply {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                mImageView.layoutParams = this
            }
        }
        // Ids of 0 or below keep whatever image the layout already declares.
        if (imageResId > 0) {
            mImageView.setImageResource(imageResId)
        }
        // An empty text keeps the layout's default hint.
        if (!TextUtils.isEmpty(text)) {
            view.findViewById<AppCompatTextView>(R.id.actv_hint).text = text
        }
        if (bgResId > 0) {
            val mFl = view.findViewById<FrameLayout>(R.id.fl_root)
            mFl.setBackgroundResource(bgResId)
        }
        // Runs after the bgResId step, so when both are given the white background replaces
        // bgResId.
        if (isWhite) {
            view.findViewById<FrameLayout>(R.id.fl_root).setBackgroundResource(R.color.color_white)
        }
        // isCenter also forces match-parent, because centring only has an effect when the view
        // fills the area.
        if (isMatchParent || isCenter) {
            view.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        if (isCenter) {
            // 去掉上下留白，图片和文字在整个区域正中
            (mImageView.parent as LinearLayout).apply {
                gravity = Gravity.CENTER
                setPadding(paddingLeft, 0, paddingRight, 0)
            }
        }
        // Always set explicitly, so the default false hides the button whatever the layout
        // declares.
        view.findViewById<View>(R.id.actv_refresh).visibility =
            if (showRefreshButton) View.VISIBLE else View.GONE
        return view
    }

    /**
     * 基础空布局
     *
     * @param context [Context]
     * @return 当前[View]
     */
    fun getBaseEmptyView(context: Context): View {
        // A colour resource passed as bgResId works because setBackgroundResource accepts colour
        // resources.
        return getView(
            context,
            R.mipmap.ic_empty_default,
            R.string.empty_data,
            R.color.color_white
        )
    }
}
