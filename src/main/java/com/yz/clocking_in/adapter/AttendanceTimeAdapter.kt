/*
 * Binds each TimeSetBean as a numbered schedule card. The name comes from the row position, the
 * shift label from the type code, and the open clock-in window and attendance hours are shown as
 * "start-end" text. Tapping the update text passes the item to the listener registered through
 * setViewCheckListener.
 */
package com.yz.clocking_in.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.clocking_in.R
import com.yz.clocking_in.bean.TimeSetBean
import io.realm.Realm

class AttendanceTimeAdapter(val mRealm: Realm) : BaseQuickAdapter<TimeSetBean, BaseViewHolder>(R.layout.item_attendance_time) {
    private var listener: OnItemClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: TimeSetBean?) {
        if (item == null) {
            return
        }
        if (helper == null) {
            return
        }
        // layoutPosition is zero-based, so the first row reads 作息时间1.
        helper!!.setText(R.id.item_attendance_time_name_tv, "作息时间" + (helper.layoutPosition + 1))
        setAttendanceDetailTypeText(helper, item.type)
        // With a start of "08:00" and an end of "09:00" this shows "开放打卡：08:00-09:00".
        helper.setText(R.id.item_attendance_statistics_day_detail_time_tv, "开放打卡：${item.sign_start_time}-${item.sign_end_time}")
        helper.setText(R.id.item_attendance_time_kqsj_tv, "考勤时间：${item.work_start_time}-${item.work_end_time}")

        helper.setOnClickListener(R.id.item_attendance_time_update_tv, View.OnClickListener {
            listener!!.onViewCheck(item)
        })
    }

    /**
     * Type 1 maps to 通班, 2 or 3 to 两班倒, and 4 to 6 to 三班倒. Any other code leaves the label as the
     * holder last had it.
     */
    private fun setAttendanceDetailTypeText(viewHolder: BaseViewHolder, type: Int) {
        when (type) {
            1 -> viewHolder.setText(R.id.item_attendance_time_work_type_tv, "通班")
            2, 3 -> viewHolder.setText(R.id.item_attendance_time_work_type_tv, "两班倒")
            4, 5, 6 -> viewHolder.setText(R.id.item_attendance_time_work_type_tv, "三班倒")

        }
    }

    interface OnItemClickListener {
        fun onViewCheck(data: TimeSetBean)
    }

    fun setViewCheckListener(listener: OnItemClickListener) {
        this.listener = listener
    }

}
