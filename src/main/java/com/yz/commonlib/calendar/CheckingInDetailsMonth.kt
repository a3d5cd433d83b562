/*
 * Draws each day cell of a month grid as a subclass of the calendar library's MonthView.
 * onPreviewHook sets the circle radius and text sizes before drawing. onDrawText then does all of
 * the painting, while the selected and scheme hooks draw nothing. For a day with schemes, the
 * first scheme's type picks the circle colour, the day-number colour and whether a tip line is
 * drawn below the number. Neighbour checks look at adjacent entries in mItems, so a run of days
 * with the same type is joined into one band by half-cell rectangles between their circles.
 */
package com.yz.commonlib.calendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

import androidx.core.content.ContextCompat

import com.haibin.calendarview.Calendar
import com.haibin.calendarview.MonthView
import com.yz.commonlib.R
import com.yz.commonlib.checking.CheckingCalendarConfig

/**
 * @describe：考勤详情月份样式控件
 */
class CheckingInDetailsMonth constructor(context: Context) : MonthView(context) {

    /**
     * Fill paint for the circle and the joining rectangles; its colour is set again for each day
     * in onDrawText before anything is drawn.
     */
    private val bgPaint: Paint = Paint()

    /**
     * 背景色圆的直径
     */
    private val bgPaintSize: Float = context.resources.getDimension(R.dimen.dp_30)

    /**
     * 背景色的圆的半径
     */
    private var mRadius: Float = 0F

    /**
     * 提示文案距离上面底部文案的距离
     */
    private var tipMarginTop: Float = context.resources.getDimension(R.dimen.dp_10)

    /**
     * Derives the radius from the 30dp diameter and sizes the day-number and tip paints; mRadius
     * stays 0 until this hook has run.
     */
    override fun onPreviewHook() {
        // 背景色的圆
        mRadius = bgPaintSize / 2
        // 文案的size
        mCurMonthTextPaint.textSize = context.resources.getDimension(R.dimen.sp_13)
        // 提示文案的size
        mCurMonthLunarTextPaint.textSize = context.resources.getDimension(R.dimen.sp_9)

        // Anti-aliasing keeps the circle edge smooth at this small size.
        bgPaint.isAntiAlias = true
        bgPaint.isFakeBoldText = true
    }

    /**
     * Draws nothing for the selected day, so selection leaves no mark of its own beyond what
     * onDrawText paints.
     */
    override fun onDrawSelected(
        canvas: Canvas?,
        calendar: Calendar?,
        x: Int,
        y: Int,
        hasScheme: Boolean
    ): Boolean {

        return true
    }

    override fun onDrawScheme(canvas: Canvas?, calendar: Calendar?, x: Int, y: Int) {

    }

    /**
     * Draws, in order, the optional tip line, the circle and joining rectangles from the first
     * scheme, then the day number on top of them.
     */
    override fun onDrawText(
        canvas: Canvas?,
        calendar: Calendar?,
        x: Int,
        y: Int,
        hasScheme: Boolean,
        isSelected: Boolean
    ) {
        // 获取文本baseline
        val top: Int = mCurMonthTextPaint.fontMetricsInt.top
        // With top -15 and bottom 4 the height is 19, and the integer steps 19 / 5 * 2 give 6, so
        // the number sits 6px above mTextBaseLine + y; circleTopMargin is y + 19, the circle
        // centre.
        val bottom: Int = mCurMonthTextPaint.fontMetricsInt.bottom
        // 文案居中的baseline
        val textBaseLine = mTextBaseLine + y - (bottom - top) / 5 * 2
        // item各项尺寸
        val itemHalfWidth = (mItemWidth / 2) + x
        // 绘制背景色的圆，圆心位置根据上下间距进行调整
        val circleTopMargin = (y + bottom - top).toFloat()
        // The positions above are computed first, but a null calendar draws nothing, not even a
        // day number.
        if (calendar == null) return
        //获取textColor
        val textColor = getMonthTextColor(calendar.schemes)
        // 绘制scheme对应的日期样式
        calendar.schemes?.firstOrNull()?.let { scheme ->
            // 设置背景色
            bgPaint.color = getMonthBgColor(scheme.type)
            // 绘制底部的提示文案
            if (isDrawTipText(scheme.type)) {
                // 设置textColor
                mCurMonthLunarTextPaint.color = getMonthLunarTextColor(scheme.type)
                canvas?.drawText(
                    scheme.scheme,
                    itemHalfWidth.toFloat(),
                    mTextBaseLine + bottom + y + tipMarginTop,
                    mCurMonthLunarTextPaint
                )
            }

            // 绘制背景
            canvas?.drawCircle(itemHalfWidth.toFloat(), circleTopMargin, mRadius, bgPaint)

            // Both checks compare this type with the last scheme of the day before or after this
            // one in mItems.
            val isPerScheme = isPerScheme(calendar, scheme.type)
            val isNextScheme = isNextScheme(calendar, scheme.type)
            // A matching previous day gets a rectangle from the cell's left edge to its centre,
            // one circle diameter tall, so the two circles merge into a band.
            if (isPerScheme) {
                // 画矩形
                canvas!!.drawRect(
                    x.toFloat(),
                    circleTopMargin - bgPaintSize / 2,
                    itemHalfWidth.toFloat(),
                    circleTopMargin + bgPaintSize / 2,
                    bgPaint
                )
            }
            // A matching next day is filled from the centre to the right edge in the same way.
            if (isNextScheme) {
                // 画矩形
                canvas!!.drawRect(
                    itemHalfWidth.toFloat(),
                    circleTopMargin - bgPaintSize / 2,
                    mItemWidth + x.toFloat(),
                    circleTopMargin + bgPaintSize / 2,
                    bgPaint
                )
            }
        }
        // 需要重置textColor
        mCurMonthTextPaint.color = textColor
        // 绘制文案
        canvas?.drawText(
            calendar.day.toString(),
            itemHalfWidth.toFloat(),
            textBaseLine,
            mCurMonthTextPaint
        )
    }

    /**
     * Gray for a day with no schemes or a rest first scheme; white for every other first-scheme
     * type, since those sit on a coloured circle.
     */
    private fun getMonthTextColor(schemes: List<Calendar.Scheme>?): Int {
        //获取textColor
        val textColor = ContextCompat.getColor(context, R.color.text_color_666666)

        if (schemes.isNullOrEmpty()) {
            return textColor
        }

        return when (schemes.first().type) {
            CheckingCalendarConfig.rest -> textColor
            else -> Color.WHITE
        }
    }

    /**
     * Only reached for the four types isDrawTipText accepts, so the 0 branch is not used from
     * onDrawText.
     */
    private fun getMonthLunarTextColor(type: Int): Int {
        return when (type) {
            CheckingCalendarConfig.be_late -> ContextCompat.getColor(
                context,
                R.color.color_EA6755
            )
            CheckingCalendarConfig.leave_early -> ContextCompat.getColor(
                context,
                R.color.color_EA6755
            )
            CheckingCalendarConfig.not_clock_in -> ContextCompat.getColor(
                context,
                R.color.color_EA6755
            )
            CheckingCalendarConfig.unusual -> ContextCompat.getColor(
                context,
                R.color.color_BD70C6
            )
            else -> 0
        }
    }

    /**
     * Types outside the six constants give 0, a fully transparent colour, so neither circle nor
     * band shows.
     */
    private fun getMonthBgColor(type: Int): Int {
        return when (type) {
            CheckingCalendarConfig.normal_clock_in -> ContextCompat.getColor(
                context,
                R.color.color_7FC5F6
            )
            CheckingCalendarConfig.be_late -> ContextCompat.getColor(
                context,
                R.color.color_EA6755
            )
            CheckingCalendarConfig.leave_early -> ContextCompat.getColor(
                context,
                R.color.color_EA6755
            )
            CheckingCalendarConfig.not_clock_in -> ContextCompat.getColor(
                context,
                R.color.color_EA6755
            )
            CheckingCalendarConfig.unusual -> ContextCompat.getColor(
                context,
                R.color.color_BD70C6
            )
            CheckingCalendarConfig.rest -> ContextCompat.getColor(
                context,
                R.color.color_F0F0F0
            )

            else -> 0
        }
    }

    /**
     * False for the last item and for a next item with null schemes; otherwise true when that
     * item's last scheme has the same type.
     */
    private fun isNextScheme(calendar: Calendar, type: Int): Boolean {
        val index = mItems.indexOf(calendar)
        if (index == mItems.lastIndex) {
            return false
        }
        //下一个scheme
        val nextScheme = mItems[index + 1].schemes?.last() ?: return false
        return nextScheme.type == type
    }

    /**
     * Mirror of isNextScheme for the previous item; the first item has no predecessor and never
     * joins to the left.
     */
    private fun isPerScheme(calendar: Calendar, type: Int): Boolean {
        val index = mItems.indexOf(calendar)
        if (index == 0) {
            return false
        }
        //上一个scheme
        val perScheme = mItems[index - 1].schemes?.last() ?: return false
        return perScheme.type == type
    }

    /**
     * Tip text is drawn only for be_late, leave_early, not_clock_in and unusual; normal_clock_in,
     * rest and unknown types show just the circle.
     */
    private fun isDrawTipText(type: Int): Boolean {
        return when (type) {
            // 正常打卡
            CheckingCalendarConfig.normal_clock_in -> false
            // 迟到
            CheckingCalendarConfig.be_late -> true
            // 早退
            CheckingCalendarConfig.leave_early -> true
            // 缺卡
            CheckingCalendarConfig.not_clock_in -> true
            // 异常
            CheckingCalendarConfig.unusual -> true
            else -> false
        }
    }
}
