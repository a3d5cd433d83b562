/*
 * Binds one month per row: the month title above a nested seven-column grid of its days, driven by
 * a DateAdapter built from item.list. Taps inside a day grid are forwarded as a pair of indices to
 * the single OnMonthChildClickListener set through setChildClickListener. With no listener set,
 * those taps are dropped.
 */
package com.yz.attend.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.attend.R
import com.yz.attend.bean.MonthEntity

class MonthAdapter2 : BaseQuickAdapter<MonthEntity,BaseViewHolder>(R.layout.item_calendar_1){

    private var childClickListener:OnMonthChildClickListener? =null
    private var list:List<MonthEntity>?=null
    override fun convert(helper: BaseViewHolder?, item: MonthEntity?) {

        if (helper ==null) return
        if (item == null) return

        helper.setText(R.id.tv_cal_title,item.title1)

        // 七列网格，禁止内部滚动
        val linearLayoutManager = object : GridLayoutManager(mContext, 7) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        // Vertical scrolling is off and auto-measure is on, so the inner grid sizes itself to all
        // its rows instead of scrolling inside the outer list.
        linearLayoutManager.isAutoMeasureEnabled = true
        val mAdapter = DateAdapter(mContext, item.list)
        // The two indices come from DateAdapter and are passed through unchanged, so their
        // meaning is set there.
        mAdapter.setClickListener { parentPosition, position ->
            childClickListener?.onMonthClick(parentPosition,position)
        }
        helper.getView<RecyclerView>(R.id.rv_cal).run {

            layoutManager = linearLayoutManager
            adapter = mAdapter

        }

    }

    /**
     * Replaces any earlier listener. Rows bound before this call still forward taps to it, because
     * each click lambda reads the field at tap time.
     */
    fun setChildClickListener(childClickListener: OnMonthChildClickListener) {
        this.childClickListener = childClickListener
    }

    interface OnMonthChildClickListener {
        fun onMonthClick(parentPos: Int, pos: Int)
    }
}
