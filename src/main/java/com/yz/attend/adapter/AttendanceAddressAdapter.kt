/*
 * Lists saved attendance addresses, each with its setup time. The addtime value is formatted
 * through TimeUtils as year-month-day hour:minute. Taps anywhere on a row go to the listener set
 * through setViewCheckListener.
 */
package com.yz.attend.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.attend.R
import com.yz.attend.bean.AddressBean
import com.yz.baselib.utils.TimeUtils
import io.realm.Realm

class AttendanceAddressAdapter(val mRealm: Realm) :
    BaseQuickAdapter<AddressBean, BaseViewHolder>(R.layout.item_attend_address) {

    private var listener: OnItemClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: AddressBean?) {
        if (item == null) return
        helper?.apply {
            setText(R.id.item_attendance_address_name_tv, item.address)
            setText(
                R.id.item_attendance_statistics_day_detail_time_tv,
                "设置时间：" + TimeUtils.getDateSecondToString(item.addtime, "yyyy-MM-dd HH:mm")
            )
            // The listener must be registered before the first tap, since the handler dereferences
            // it with !!.
            setOnClickListener(R.id.item_attendance_address_layout) { listener!!.onViewCheck(item) }
        }
    }

    interface OnItemClickListener {
        fun onViewCheck(data: AddressBean)
    }

    fun setViewCheckListener(listener: OnItemClickListener) {
        this.listener = listener
    }

}
