/*
 * Draws an ImageView's usual content through a circular clip. onDraw works out the padded content
 * box, fits a circle into it, clips the canvas and then lets the parent class draw.
 */
package com.yz.baselib.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.min

/**
 * 圆形图片：the drawing is clipped to the largest circle centred in the view, inside its padding.
 */
class CircleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Reused across frames; it is reset before each rebuild so no old circle lingers.
     */
    private val clipPath = Path()

    override fun onDraw(canvas: Canvas) {
        val contentWidth = width - paddingLeft - paddingRight
        val contentHeight = height - paddingTop - paddingBottom
        if (contentWidth <= 0 || contentHeight <= 0) {
            super.onDraw(canvas)
            return
        }
        // The shorter side sets the size. Example: 120 × 80 content gives a radius of 40.
        val radius = min(contentWidth, contentHeight) / 2f
        clipPath.reset()
        clipPath.addCircle(
            paddingLeft + contentWidth / 2f,
            paddingTop + contentHeight / 2f,
            radius,
            Path.Direction.CW
        )
        // Saving and restoring keeps the clip from affecting whatever draws after the image.
        val save = canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restoreToCount(save)
    }
}
