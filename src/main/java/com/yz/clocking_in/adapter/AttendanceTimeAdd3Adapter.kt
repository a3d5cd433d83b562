/*
 * Renders a list of TimeSetBean rows, each with a title and four editable times, and lets custom
 * rows be deleted. Every tap is reported to one OnItemClickListener, which receives the bean, an
 * action code and the row position. Handlers are re-attached on each bind in convert. A listener
 * has to be registered through setViewCheckListener before any row is tapped. An is_custom value
 * of 2 both appends a position suffix to the title and reveals the delete button.
 */
package com.yz.clocking_in.adapter

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.clocking_in.R
import com.yz.clocking_in.bean.TimeSetBean

import io.realm.Realm

/**
 * 考勤管理 考勤组
 */
class AttendanceTimeAdd3Adapter : BaseQuickAdapter<TimeSetBean, BaseViewHolder> {

    /**
     * Stays null until setViewCheckListener is called. Each handler below uses !! on it, so
     * tapping a row before registration throws NullPointerException.
     */
    private var listener: OnItemClickListener? = null
    val mRealm : Realm

    constructor(mRealm: Realm) : super(R.layout.item_attendance_time_add_type) {
       this.mRealm = mRealm
    }

    override fun convert(helper: BaseViewHolder?, item: TimeSetBean?) {
        if (item == null) return
        if (helper == null) return
        val buffer = StringBuffer()
        buffer.append("考勤时间-")
        buffer.append(item.type_name)
        // Only is_custom equal to 2 adds the suffix. For example, position 0 yields "考勤时间-" +
        // type_name + "- 自定义0", while any other value leaves just the type name.
        if (2 == item.is_custom) {
            buffer.append("- 自定义" + helper.layoutPosition)
        }
        //自定义可删除
        helper.setVisible(R.id.ietm_attendance_delete_tv, 2 == item.is_custom)
        helper.setText(R.id.ietm_attendance_title_tv, buffer)
        helper.setText(R.id.ietm_attendance_work_start_time_tv, item.work_start_time)
        helper.setText(R.id.ietm_attendance_work_end_time_tv, item.work_end_time)
        helper.setText(R.id.ietm_attendance_sign_start_time_tv, item.sign_start_time)
        helper.setText(R.id.ietm_attendance_sign_end_time_tv, item.sign_end_time)
        helper.setOnClickListener(R.id.ietm_attendance_work_start_time_tv,
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // Codes 1–4 map to work start, work end, sign-in start and sign-in end,
                        // and 5 is delete. helper.layoutPosition is evaluated at click time, so it
                        // reflects the row's current place in the list.
                        listener!!.onViewCheck(item, 1, helper.layoutPosition)
                    }
                })
        helper.setOnClickListener(R.id.ietm_attendance_work_end_time_tv,
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        listener!!.onViewCheck(item, 2, helper.layoutPosition)
                    }
                })
        helper.setOnClickListener(R.id.ietm_attendance_sign_start_time_tv,
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        listener!!.onViewCheck(item, 3, helper.layoutPosition)
                    }
                })
        helper.setOnClickListener(R.id.ietm_attendance_sign_end_time_tv,
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        listener!!.onViewCheck(item, 4, helper.layoutPosition)
                    }
                })
        helper.setOnClickListener(R.id.ietm_attendance_delete_tv,
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        listener!!.onViewCheck(item, 5, helper.layoutPosition)
                    }
                })
    }

    fun setViewCheckListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    interface OnItemClickListener {
        fun onViewCheck(data: TimeSetBean, type: Int, position: Int)
    }
}
