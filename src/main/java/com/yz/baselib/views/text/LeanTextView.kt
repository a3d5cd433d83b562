/*
 * A text view whose whole drawing is rotated around its centre by a set angle. Measuring and
 * layout stay unrotated; only onDraw changes.
 */
package com.yz.baselib.views.text

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 倾斜文字：the text is drawn rotated by mDegrees around the centre of the view, e.g. 315 for a
 * corner stamp.
 */
class LeanTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /** 旋转角度（顺时针） */
    private var mDegrees = 0

    fun setmDegrees(degrees: Int) {
        mDegrees = degrees
        // invalidate redraws the view with the new angle.
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val save = canvas.save()
        // Positive degrees turn clockwise on screen, so 315 is the same as turning 45°
        // counter-clockwise.
        canvas.rotate(mDegrees.toFloat(), width / 2f, height / 2f)
        super.onDraw(canvas)
        canvas.restoreToCount(save)
    }
}
