/*
 * Binds one monthly attendance row per person, showing the name and the full, late, early,
 * abnormal, free and miss figures. Rows alternate between white and color_fafafc by position. The
 * constructor's mContext is only a parameter and not a property, so setItemBackground uses the
 * mContext held by BaseQuickAdapter. Row taps pass the item to the listener from
 * setViewCheckListener, which must be set first because it is dereferenced with !!.
 */
package com.yz.clocking_in.adapter

import android.content.Context
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.clocking_in.R
import com.yz.clocking_in.bean.StatisticsMonthBean
import io.realm.Realm

class AttendanceStaticsticsMonthAdapter constructor(mContext: Context, val  mRealm: Realm) :
    BaseQuickAdapter<StatisticsMonthBean, BaseViewHolder>(R.layout.item_attendance_statistics_month) {
    private var listener: OnItemClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: StatisticsMonthBean?) {
        if (item == null) return
        helper?.apply {
            // An empty name also shows "0", the same fallback the string counts use.
            setText(R.id.name_tv, if (TextUtils.isEmpty(item.name)) "0" else item.name)
            setText(R.id.namorl_num_tv, if (TextUtils.isEmpty(item.full)) "0" else item.full)
            setText(R.id.late_num_tv, if (TextUtils.isEmpty(item.late)) "0" else item.late)
            setText(R.id.early_num_tv, if (TextUtils.isEmpty(item.early)) "0" else item.early)
            setText(R.id.abnormal_num_tv, if (TextUtils.isEmpty(item.abnormal)) "0" else item.abnormal)
            // free skips the empty check and is printed with toString.
            setText(R.id.free_num_tv, item.free.toString())
            setText(R.id.miss_num_tv, if (TextUtils.isEmpty(item.miss)) "0" else item.miss)
            setItemBackground(this, layoutPosition)
            setOnClickListener(R.id.item_attendance_statistics_month_layout) {
                listener!!.onViewCheck(item)
            }
        }
    }

    private fun setItemBackground(helper: BaseViewHolder, layoutPosition: Int) {
        // Even layout positions (0, 2, …) are white and odd ones are color_fafafc. layoutPosition
        // counts any header rows, so with one header the first data row sits at position 1 and
        // gets the tinted colour.
        if (layoutPosition % 2 == 0) {
            helper.setBackgroundColor(R.id.item_attendance_statistics_month_layout, ContextCompat.getColor(mContext, R.color.color_white))
        } else {
            helper.setBackgroundColor(R.id.item_attendance_statistics_month_layout, ContextCompat.getColor(mContext, R.color.color_fafafc))
        }
    }

    fun setViewCheckListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    interface OnItemClickListener {
        fun onViewCheck(data: StatisticsMonthBean)
    }
}
