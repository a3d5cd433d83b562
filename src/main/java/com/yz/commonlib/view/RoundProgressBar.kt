/*
 * Draws a circular progress ring: a full background circle in one colour, with a clockwise arc in
 * a second colour on top that starts at twelve o'clock and sweeps progress/max of 360 degrees.
 * Colours, stroke width, max and starting progress come from fixed resources, which XML attributes
 * override in init. setProgress animates the stored progress from its old value to the new one
 * over one second and redraws on each frame, while setMax redraws at once. The width and colour
 * setters only store their values, which appear on the next draw.
 */
package com.yz.commonlib.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.yz.commonlib.R

/**
 *
 * 自定义组件
 * 圆形进度条
 */
class RoundProgressBar(context: Context, attr: AttributeSet?) : View(context, attr) {

    /**
     * paint strokes the full background circle and progressPaint strokes the progress arc; both
     * are reconfigured in every onDraw, so setter changes apply at the next draw.
     */
    private val paint: Paint          // 画笔
    private val progressPaint: Paint  // 画笔

    /**
     * Defaults are assigned in init before initAttr, so XML attributes for both colours,
     * roundWidth and max take precedence over them.
     */
    private var roundColor: Int = 0
    private var roundProgressColor: Int = 0
    private var roundWidth: Float = 0.toFloat()
    private var max: Float = 0.toFloat()  // 进度的最大值
    private var progress: Float = 0.toFloat()
    private var style: Int = 0

    /**
     * Shared bounds for both arcs, recomputed in each onDraw instead of allocated per frame.
     */
    private val circleRectF: RectF

    private object Config {
        const val value_animator_duration: Long = 1000L
        const val style_stroke: Int = 0       // 空心
        const val style_fill: Int = 1          // 实心
    }

    /**
     * initAttr runs after the fixed resource values below, so attribute values take precedence.
     */
    init {
        paint = Paint()
        progressPaint = Paint()
        roundColor = ContextCompat.getColor(context, R.color.color_EEEEEE)
        roundProgressColor = ContextCompat.getColor(context, R.color.color_D5462B)
        roundWidth = resources.getDimension(R.dimen.dp_4)
        max = 100f
        initAttr(attr)
        circleRectF = RectF()
    }

    /**
     * 读取自定义属性
     */
    private fun initAttr(attr: AttributeSet?) {
        // With no attribute set, the init defaults stay in place and progress and style keep 0.
        if (attr != null) {
            val attributeArray = context.obtainStyledAttributes(attr, R.styleable.RoundProgressBar)

            roundColor = attributeArray.getColor(R.styleable.RoundProgressBar_roundColor, roundColor)         // 圆环的颜色
            roundProgressColor = attributeArray.getColor(R.styleable.RoundProgressBar_roundProgressColor, roundProgressColor)  // 圆环进度的颜色
            // 圆环的宽度
            roundWidth = attributeArray.getDimension(R.styleable.RoundProgressBar_roundWidth, roundWidth)
            max = attributeArray.getFloat(R.styleable.RoundProgressBar_max, max)       // 最大的进度
            progress = attributeArray.getFloat(R.styleable.RoundProgressBar_progress, 0f)  // 当前进度
            // 设置进度的样式，空心或者实心
            style = attributeArray.getInt(R.styleable.RoundProgressBar_style, Config.style_stroke)
            // 回收
            attributeArray.recycle()
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // 画大圆圈圆环
        val center = width.coerceAtMost(height) / 2 // 半径，取宽高中较小者的一半
        // Insetting by the full stroke width keeps the stroke, which is centred on the box edge,
        // inside the view with half a stroke of margin; with roundWidth 8 and center 75 the box
        // runs from 8 to 142.
        circleRectF.left = roundWidth // 左上角的x坐标
        circleRectF.top = roundWidth  // 左上角的y坐标
        circleRectF.right = (center * 2 - roundWidth).toFloat()    // 右下角的x坐标
        circleRectF.bottom = (center * 2 - roundWidth).toFloat() // 右下角的y坐标

        paint.color = roundColor // 设置圆环的颜色
        paint.style = Paint.Style.STROKE // 设置空心
        paint.strokeCap = Paint.Cap.ROUND // 设置线冒为圆形，会连接为起点，终点
        paint.strokeWidth = roundWidth // 设置圆环的宽度
        progressPaint.strokeWidth = roundWidth
        progressPaint.color = roundProgressColor  // 设置进度的颜色
        progressPaint.strokeCap = Paint.Cap.ROUND
        progressPaint.style = Paint.Style.STROKE

        // -90 degrees is the top of the circle; the background is drawn first so the progress arc
        // covers it.
        canvas?.drawArc(circleRectF, -90f, 360f, false, paint)
        // 根据进度画圆弧
        val sweepAngle: Float = 360 * progress / max
        canvas?.drawArc(circleRectF, -90f, sweepAngle, false, progressPaint)

        canvas?.save()
    }

    /** 属性动画 **/
    private fun setAnimation(last: Float, current: Float) {
        val valueAnimator: ValueAnimator = ValueAnimator.ofFloat(last, current) // 设置属性值的变化范围
        valueAnimator.duration = Config.value_animator_duration // 设置动画时间。
        // 设置值变化监听者
        valueAnimator.addUpdateListener { animation ->
            this.progress = animation.animatedValue as Float
            postInvalidate()
        }
        // The field is set to the target before the animator starts, so anything that reads it
        // before the first frame sees the final value; each update then walks it from last to
        // current, and postInvalidate schedules the redraw.
        progress = current
        valueAnimator.start() // 开始执行动画
    }

    /** 设置进度 **/
    @Synchronized
    fun setProgress(progress: Float) {
        // Negative values are rejected; values above max are accepted and simply fill the ring.
        if (progress < 0) {
            throw IllegalArgumentException("progress < 0")
        }
        setAnimation(this.progress, progress)
    }

    /** 设置最大进度 **/
    @Synchronized
    fun setMax(max: Float) {
        if (max < 0) {
            throw IllegalArgumentException("max < 0")
        }
        // Takes effect immediately with no animation; the current progress is kept and re-scaled
        // against the new max.
        this.max = max
        postInvalidate()
    }

    fun setRoundWidth(width: Float) {
        this.roundWidth = width
    }

    /** 设置颜色 **/
    fun setRoundColor(roundColor: Int) {
        this.roundColor = roundColor
    }

    /** 设置颜色 **/
    fun setRoundProgressColor(roundProgressColor: Int) {
        this.roundProgressColor = roundProgressColor
    }
}
