/*
 * Shows a list of months, each as a title above a nested seven-column grid of days built from that
 * month's list. Taps on a day are forwarded to one OnMonthChildClickListener.
 */
package com.yz.clocking_in.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.clocking_in.R
import com.yz.clocking_in.bean.MonthEntity

class MonthAdapter2: BaseQuickAdapter<MonthEntity, BaseViewHolder>(R.layout.item_calendar_1)  {
    private var childClickListener: OnMonthChildClickListener? = null

    private var list: List<MonthEntity>? = null

    override fun convert(helper: BaseViewHolder?, item: MonthEntity?) {
        if (item == null) return
        if (helper == null) return
        helper.setText(R.id.tv_cal_title, item.title)
        // Vertical scrolling is off and auto-measure is on, so the grid takes the full height of
        // its days and the outer list does the scrolling. A fresh layout manager and DateAdapter1
        // are created on every bind.
        val mLayoutManager: RecyclerView.LayoutManager =
            object : GridLayoutManager(mContext, 7) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        mLayoutManager.isAutoMeasureEnabled = true
        val dateAdapter = DateAdapter1(mContext, item.list)
        // The two ints from DateAdapter1 pass through unchanged as parentPos and pos. If no
        // listener is set, the tap is dropped.
        dateAdapter.setClickListener { pos, childPos ->
            childClickListener?.onMonthClick(pos, childPos)
        }
        val view = helper.getView<RecyclerView>(R.id.rv_cal)
        view.layoutManager = mLayoutManager
        view.adapter = dateAdapter
    }

    fun setChildClickListener(childClickListener: OnMonthChildClickListener) {
        this.childClickListener = childClickListener
    }

    interface OnMonthChildClickListener {

        /**
         * 选择日期
         */
        fun onMonthClick(parentPos: Int, pos: Int)
    }

}
