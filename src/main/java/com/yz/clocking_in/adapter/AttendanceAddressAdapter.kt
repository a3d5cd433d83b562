/*
 * Binds AddressBean rows that show the address and the time it was set. A tap on the status view
 * goes to one listener and a long press on the whole row goes to another. Register both listeners
 * before the user can interact, because each handler dereferences its listener with !!.
 */
package com.yz.clocking_in.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.baselib.utils.TimeUtils
import com.yz.clocking_in.R
import com.yz.clocking_in.bean.AddressBean
import io.realm.Realm

class AttendanceAddressAdapter(
    val mRealm: Realm
) : BaseQuickAdapter<AddressBean, BaseViewHolder>(R.layout.item_attendance_address) {

    private var listener: OnItemClickListener? = null
    private var longListener: OnItemLongClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: AddressBean?) {
        if (item == null) return
        helper?.run {
            setText(R.id.item_attendance_address_name_tv, item.address)
            // An empty or null addtime falls back to 0 before formatting. Any other value must be
            // numeric text for toLong to parse.
            setText(R.id.item_attendance_statistics_day_detail_time_tv, "设置时间：" +
                    TimeUtils.getDateToString(
                        if (TextUtils.isEmpty(item.addtime)) 0 else item.addtime!!.toLong(),
                        "yyyy-MM-dd HH:mm"))
            setOnClickListener(R.id.item_attendance_statistics_day_detail_status_tv) {
                listener!!.onViewCheck(item)
            }
            setOnLongClickListener(R.id.item_attendance_address_layout) {
                longListener!!.onViewCheck(item)
                // Returning true consumes the long press, so the row does not also treat it as an
                // ordinary click.
                true
            }
        }
    }

    interface OnItemClickListener {
        fun onViewCheck(data: AddressBean)
    }

    fun setViewCheckListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    interface OnItemLongClickListener {
        fun onViewCheck(data: AddressBean)
    }

    fun setViewLongCheckListener(listener: OnItemLongClickListener) {
        this.longListener = listener
    }

}
