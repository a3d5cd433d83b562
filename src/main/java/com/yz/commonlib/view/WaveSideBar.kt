/*
 * Draws a vertical column of letters, maps touches on it to a letter index and reports each change
 * to a single listener. Touch handling writes touchY and currentIndex, and onDraw reads them. When
 * touchY is -1 only the plain letters are drawn; otherwise a translucent wave, the shifted letters
 * and a ball with the large letter are drawn as well.
 */
package com.yz.commonlib.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.cos

/**
 * 字母索引侧边栏
 *
 * Letters A to Z and # from top to bottom along the right edge. Touching or dragging over it
 * reports the letter under the finger; while touched, a wave bulges out at the finger and the
 * letters near it move along with the wave.
 */
class WaveSideBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * 字母变化监听，参数为当前触摸的字母
     */
    fun interface OnTouchLetterChangeListener {
        fun onLetterChange(letter: String)
    }

    /**
     * Turns the dp sizes below into pixels, e.g. 24 dp is 72 px at density 3.
     */
    private val density = context.resources.displayMetrics.density

    /** 索引字母 */
    var letters: List<String> = ('A'..'Z').map { it.toString() } + "#"
        set(value) {
            field = value
            invalidate()
        }

    private var listener: OnTouchLetterChangeListener? = null

    private val letterPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#666666")
        textSize = 12 * density
        textAlign = Paint.Align.CENTER
    }
    private val selectedLetterPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textSize = 12 * density
        textAlign = Paint.Align.CENTER
        isFakeBoldText = true
    }
    private val wavePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#D5462B")
        style = Paint.Style.FILL
    }
    private val bigLetterPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textSize = 28 * density
        textAlign = Paint.Align.CENTER
    }
    private val wavePath = Path()

    /** 字母列宽度 */
    private val barWidth = 24 * density

    /** 波浪凸起的高度（向左）与半径（上下） */
    private val waveWidth = 40 * density
    private val waveRadius = 60 * density
    private val ballRadius = 24 * density

    /** 当前触摸点，-1 表示没有触摸 */
    private var touchY = -1f
    /**
     * Index into letters under the finger, or -1; updateTouch compares against it so the listener
     * fires only on a change.
     */
    private var currentIndex = -1

    fun setOnTouchLetterChangeListener(listener: OnTouchLetterChangeListener) {
        this.listener = listener
    }

    /**
     * Splits the height inside the padding equally among the letters, e.g. 540 px with no padding
     * and 27 letters gives 20 px each; returns 0 when there are no letters.
     */
    private fun itemHeight(): Float {
        val usable = height - paddingTop - paddingBottom
        return if (letters.isEmpty()) 0f else usable / letters.size.toFloat()
    }

    /**
     * Middle of the index-th slot: with 20 px slots and no top padding, index 0 sits at 10 and
     * index 4 at 90.
     */
    private fun letterCenterY(index: Int): Float = paddingTop + itemHeight() * (index + 0.5f)

    /**
     * Returning false for an empty list, or for a down outside the column, lets other views take
     * the event, and this view then gets no more events from that gesture.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (letters.isEmpty()) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Only touches on the letter column start a selection.
                if (event.x < width - barWidth - paddingRight) return false
                // Stops scrolling parents from taking over the drag once it has started on the
                // column.
                parent?.requestDisallowInterceptTouchEvent(true)
                updateTouch(event.y)
            }
            MotionEvent.ACTION_MOVE -> updateTouch(event.y)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Setting both back to -1 hides the wave and the ball, and lets the same letter be
                // reported again on the next touch.
                touchY = -1f
                currentIndex = -1
                invalidate()
                if (event.actionMasked == MotionEvent.ACTION_UP) performClick()
            }
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    private fun updateTouch(y: Float) {
        touchY = y
        val item = itemHeight()
        // The slot under y, clamped so drags above or below the view pick the first or last
        // letter; with the default letters, y 95 in 20 px slots gives 4, the letter E.
        val index = if (item <= 0f) 0 else ((y - paddingTop) / item).toInt().coerceIn(0, letters.size - 1)
        // The listener hears each letter once, when the finger reaches it.
        if (index != currentIndex) {
            currentIndex = index
            listener?.onLetterChange(letters[index])
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val columnX = width - paddingRight - barWidth / 2
        if (touchY >= 0) {
            drawWave(canvas)
        }
        letters.forEachIndexed { index, letter ->
            val centerY = letterCenterY(index)
            // Letters within the wave's reach move left with it, the most at the finger.
            val offset = if (touchY >= 0) waveOffset(centerY) else 0f
            val paint = if (index == currentIndex) selectedLetterPaint else letterPaint
            // ascent is negative, so subtracting half of descent plus ascent moves the baseline
            // down and centers the glyph on centerY.
            val baseline = centerY - (paint.descent() + paint.ascent()) / 2
            canvas.drawText(letter, columnX - offset, baseline, paint)
        }
        if (touchY >= 0 && currentIndex in letters.indices) {
            // The chosen letter is also shown large in a ball left of the wave.
            val ballX = width - paddingRight - barWidth - waveWidth - ballRadius
            canvas.drawCircle(ballX, touchY, ballRadius, wavePaint)
            val baseline = touchY - (bigLetterPaint.descent() + bigLetterPaint.ascent()) / 2
            canvas.drawText(letters[currentIndex], ballX, baseline, bigLetterPaint)
        }
    }

    /** How far the wave bulges left at height y: waveWidth at the finger, 0 beyond waveRadius. */
    private fun waveOffset(y: Float): Float {
        // Raised cosine: the factor is 1 at distance 0 and 0.5 at half of waveRadius, so at
        // density 1 a letter 30 px from the finger moves 20 px.
        val distance = abs(y - touchY)
        if (distance >= waveRadius) return 0f
        return (waveWidth * (1 + cos(Math.PI * distance / waveRadius)) / 2).toFloat()
    }

    private fun drawWave(canvas: Canvas) {
        // The outline starts at the right edge above the finger, follows the curve sampled every 2
        // dp down to waveRadius below it, and returns along the right edge; at density 1 that is
        // 61 samples.
        val right = (width - paddingRight).toFloat()
        val baseX = right - barWidth
        wavePath.reset()
        wavePath.moveTo(right, touchY - waveRadius)
        var y = touchY - waveRadius
        val step = 2 * density
        while (y <= touchY + waveRadius) {
            wavePath.lineTo(baseX - waveOffset(y), y)
            y += step
        }
        wavePath.lineTo(right, touchY + waveRadius)
        wavePath.close()
        // wavePaint is shared with the ball, so the low alpha used for the wave fill is put back
        // to full opacity right after.
        wavePaint.alpha = 40
        canvas.drawPath(wavePath, wavePaint)
        wavePaint.alpha = 255
    }
}
