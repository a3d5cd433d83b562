/*
 * Binds DepartmentManageData rows labelled with the department and the name joined by a hyphen. A
 * tap on the update view goes to one listener and a long press on the row goes to another. Set
 * both listeners first, because each handler dereferences its listener with !!.
 */
package com.yz.clocking_in.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.clocking_in.R
import com.yz.clocking_in.bean.DepartmentManageData
import io.realm.Realm

class AttendanceDepartmentManageAdapter(
    val mRealm: Realm
) : BaseQuickAdapter<DepartmentManageData, BaseViewHolder>(R.layout.item_attendance_department_manage) {

    private var listener: OnItemClickListener? = null
    private var longListener: OnItemLongClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: DepartmentManageData?) {
        if (item == null) return
        helper?.run {
            // This uses plain string concatenation, so a null field shows as the text null. For
            // example, a department of A with a null name gives "A-null".
            setText(R.id.item_attendance_department_manage_name_tv, item.department_name + "-" + item.name)
            setOnClickListener(R.id.item_attendance_department_manage_update_tv) {
                listener!!.onViewCheck(item)
            }
            setOnLongClickListener(R.id.item_attendance_department_manage_layout) {
                longListener!!.onViewCheck(item)
                // Returning true consumes the long press so it does not also count as a click on
                // the layout.
                true
            }
        }
    }

    interface OnItemClickListener {
        fun onViewCheck(data: DepartmentManageData)
    }

    fun setViewCheckListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    interface OnItemLongClickListener {
        fun onViewCheck(data: DepartmentManageData)
    }

    fun setViewLongCheckListener(listener: OnItemLongClickListener) {
        this.longListener = listener
    }

}
