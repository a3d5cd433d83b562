/*
 * Binds one MonthCountBean per row of a monthly attendance summary list. convert writes the name
 * and each count into its TextView, putting "0" in place of any empty value. It also wires a tap
 * on the row layout to the listener registered through setViewCheckListener, which must be set
 * before any row is tapped.
 */
package com.yz.attend.adapter

import android.content.Context
import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.attend.R
import com.yz.attend.bean.MonthCountBean
import io.realm.Realm

class MonthReportAdapter(mContext: Context, val mRealm: Realm) : BaseQuickAdapter<MonthCountBean, BaseViewHolder>(R.layout.item_month_report_all) {
    private var listener: OnItemClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: MonthCountBean?) {
        if (item == null) {
            return
        }
        helper?.apply {
            // TextUtils.isEmpty treats null and "" alike, so a bean with late = null shows 0
            // rather than a blank cell; the name gets the same 0 fallback.
            setText(R.id.name_tv, if (TextUtils.isEmpty(item.name)) "0" else item.name)
            setText(R.id.total_tv, if (TextUtils.isEmpty(item.full)) "0" else item.full)
            setText(R.id.late_num_tv, if (TextUtils.isEmpty(item.late)) "0" else item.late)
            setText(R.id.early_num_tv, if (TextUtils.isEmpty(item.early)) "0" else item.early)
            setText(R.id.free_num_tv, if (TextUtils.isEmpty(item.free)) "0" else item.free)
            setText(R.id.miss_num_tv, if (TextUtils.isEmpty(item.miss)) "0" else item.miss)

            setText(R.id.facility_abnormal_num_tv, if (TextUtils.isEmpty(item.facility_abnormal)) "0" else item.facility_abnormal)
            setText(R.id.address_abnormal_num_tv, if (TextUtils.isEmpty(item.address_abnormal)) "0" else item.address_abnormal)

            setOnClickListener(R.id.item_attendance_statistics_month_layout) {
                listener!!.onViewCheck(item)
            }
        }
    }

    fun setViewCheckListener(listener: OnItemClickListener) {
        this.listener = listener
    }


    interface OnItemClickListener {
        fun onViewCheck(data: MonthCountBean)
    }
}
