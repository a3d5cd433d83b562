/*
 * Binds editable attendance-time rows. Each title is built from the type name, and four time
 * fields plus a delete control all report taps to one listener, along with an action code from 1
 * to 5 and the row position. setDeleteTvVisiavle decides whether delete shows, based on is_custom
 * and id. The listener must be registered through setViewCheckListener before any field is tapped.
 */
package com.yz.clocking_in.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.clocking_in.R
import com.yz.clocking_in.bean.TimeSetBean
import io.realm.Realm

class AttendanceTimeAdd1Adapter(val mRealm: Realm) : BaseQuickAdapter<TimeSetBean, BaseViewHolder>(R.layout.item_attendance_time_add_type) {
    private var listener: OnItemClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: TimeSetBean?) {
        if (item == null) {
            return
        }
        if (helper == null) {
            return
        }
        val sb = StringBuffer()
        sb.append("考勤时间-")
        sb.append(item.type_name)
        // is_custom 2 appends the zero-based position, e.g. type_name "X" at position 2 gives
        // "考勤时间-X- 自定义2"; other values show only "考勤时间-" and the type name.
        if (item.is_custom == 2) {
            sb.append("- 自定义${helper.layoutPosition}")
        }
        setDeleteTvVisiavle(helper, item!!)
        helper.setText(R.id.ietm_attendance_title_tv, sb)
        helper.setText(R.id.ietm_attendance_work_start_time_tv, item?.work_start_time)
        helper.setText(R.id.ietm_attendance_work_end_time_tv, item?.work_end_time)
        helper.setText(R.id.ietm_attendance_sign_start_time_tv, item?.sign_start_time)
        helper.setText(R.id.ietm_attendance_sign_end_time_tv, item?.sign_end_time)
        // The codes are 1 for work start, 2 for work end, 3 for sign start, 4 for sign end and 5
        // for delete. The position is read when the tap happens, so it matches the row's current
        // place in the list.
        helper.setOnClickListener(R.id.ietm_attendance_work_start_time_tv, View.OnClickListener {
            listener!!.onViewCheck(item, 1, helper.layoutPosition)
        })
        helper.setOnClickListener(R.id.ietm_attendance_work_end_time_tv, View.OnClickListener {
            listener!!.onViewCheck(item, 2, helper.layoutPosition)
        })
        helper.setOnClickListener(R.id.ietm_attendance_sign_start_time_tv, View.OnClickListener {
            listener!!.onViewCheck(item, 3, helper.layoutPosition)
        })
        helper.setOnClickListener(R.id.ietm_attendance_sign_end_time_tv, View.OnClickListener {
            listener!!.onViewCheck(item, 4, helper.layoutPosition)
        })
        helper.setOnClickListener(R.id.ietm_attendance_delete_tv, View.OnClickListener {
            listener!!.onViewCheck(item, 5, helper.layoutPosition)
        })
    }

    /**
     * Delete shows only when is_custom is not 1 and id is 0 or below. Both branches set the
     * visibility explicitly, so a recycled holder never keeps the last row's state.
     */
    private fun setDeleteTvVisiavle(viewHolder: BaseViewHolder, item: TimeSetBean) {
        if (item.is_custom == 1) {
            viewHolder.setVisible(R.id.ietm_attendance_delete_tv, false)
        }  else {
            if (item.id > 0) {
                viewHolder.setVisible(R.id.ietm_attendance_delete_tv, false)
            }else{
                viewHolder.setVisible(R.id.ietm_attendance_delete_tv, true)
            }
        }
    }

    interface OnItemClickListener {
        fun onViewCheck(data: TimeSetBean, type: Int, position: Int)
    }

    fun setViewCheckListener(listener: OnItemClickListener) {
        this.listener = listener
    }

}
