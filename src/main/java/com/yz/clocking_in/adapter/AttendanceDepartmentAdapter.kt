/*
 * Binds DepartmentData rows that show the department name and sends gestures to two optional
 * listeners. A tap on the row reports type 1, a tap on the update view reports type 2, and a long
 * press goes to a separate listener. The handlers use safe calls, so an event is simply dropped
 * while its listener is unset.
 */
package com.yz.clocking_in.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.clocking_in.R
import com.yz.clocking_in.bean.DepartmentData
import io.realm.Realm

class AttendanceDepartmentAdapter(
    val mRealm: Realm
) : BaseQuickAdapter<DepartmentData, BaseViewHolder>(R.layout.item_attendance_department) {

    private var listener: OnItemClickListener? = null
    private var longListener: OnItemLongClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: DepartmentData?) {
        if (item == null) return
        helper?.run {
            setText(R.id.item_attendance_department_name_tv, item.department_name)
            setOnClickListener(R.id.item_attendance_department_update_tv) {
                // Type 2 marks the edit action, matching the code list on the interface.
                listener?.onViewCheck(2, item)
            }
            setOnLongClickListener(R.id.item_attendance_time_layout) {
                longListener?.onViewCheck(item)
                // Returning true marks the long press as handled, so the tap handler on the same
                // layout does not run as well.
                true
            }
            // The row layout has both a tap and a long-press handler, and a plain tap reports type
            // 1 for choosing the department.
            setOnClickListener(R.id.item_attendance_time_layout) {
                listener?.onViewCheck(1, item)
            }
        }
    }

    interface OnItemClickListener {
        fun onViewCheck(type: Int, data: DepartmentData)//1 选择部门 2修改
    }

    fun setViewCheckListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    interface OnItemLongClickListener {
        fun onViewCheck(data: DepartmentData)
    }

    fun setViewLongCheckListener(listener: OnItemLongClickListener) {
        this.longListener = listener
    }

}
