/*
 * onTouchEvent catches a finger lifted over the end drawable: it flips rightButtonChecked, passes
 * the new value to the listener and consumes that event, so the text does not get it. All other
 * touches go on to EditText. setRightButtonIcon swaps only that drawable and never resets the
 * flag, so callers choose the icon from the value the listener receives.
 */
package com.yz.viewlibrary.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

/**
 * 右侧带按钮的输入框（清空、显示/隐藏密码）。
 * 按钮是右侧的 compound drawable（布局里用 android:drawableEnd / drawableRight 设置），
 * 每点一次按钮，选中状态取反并回调给监听者。
 */
class RightButtonEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /** 右侧按钮的选中状态，每次点击取反 */
    private var rightButtonChecked = false

    private var onRightButtonListener: ((Boolean) -> Unit)? = null

    /**
     * 设置右侧按钮点击监听，参数为点击后的选中状态
     */
    fun setOnRightButtonListener(listener: (Boolean) -> Unit) {
        onRightButtonListener = listener
    }

    /**
     * 更换右侧按钮图标，保留左、上、下的图标
     */
    fun setRightButtonIcon(resId: Int) {
        val drawables = compoundDrawablesRelative
        // Resource 0 removes the button. isOnRightButton then returns false when no right drawable
        // is left, and taps there reach the text.
        val icon = if (resId == 0) null else ContextCompat.getDrawable(context, resId)
        setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], icon, drawables[3])
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only the lift is tested, so a touch that ends over the button counts wherever it began;
        // DOWN and MOVE there still go to EditText.
        if (event.action == MotionEvent.ACTION_UP && isOnRightButton(event.x)) {
            rightButtonChecked = !rightButtonChecked
            onRightButtonListener?.invoke(rightButtonChecked)
            return true
        }
        return super.onTouchEvent(event)
    }

    /**
     * 触点是否落在右侧按钮上（按钮宽度加右内边距的区域）
     */
    private fun isOnRightButton(x: Float): Boolean {
        val icon = compoundDrawablesRelative[2] ?: compoundDrawables[2] ?: return false
        // totalPaddingRight covers the drawable, its padding and the right padding. On a 500 px
        // wide view with 48 in total, taps from x 452 to 500 hit the button.
        return x >= width - totalPaddingRight && x <= width && icon.intrinsicWidth > 0
    }
}
