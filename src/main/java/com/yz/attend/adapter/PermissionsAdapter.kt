/*
 * Binds each PermissionsDeailsBean to a row showing the department name and its staff names. A tap
 * on the row's update view is forwarded to the listener set through setViewCheckListener, which
 * has to be registered before that view is tapped.
 */
package com.yz.attend.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.attend.R
import com.yz.attend.bean.PermissionsDeailsBean

class PermissionsAdapter : BaseQuickAdapter<PermissionsDeailsBean, BaseViewHolder>(R.layout.item_permissions) {
    private var listener: OnItemClickListener? = null
    private var longListener: OnItemLongClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: PermissionsDeailsBean?) {
        if (item == null) {
            return
        }
        helper?.apply {
            setText(R.id.item_attendance_department_manage_name_tv, item.department_name)
            setText(R.id.staff_names_tv, item.staff_names)

            // The lambda captures the bean bound at this moment, so a recycled holder points its
            // click at the new bean when convert runs again.
            setOnClickListener(R.id.item_attendance_department_manage_update_tv) {
                listener!!.onViewCheck(item)
            }

        }
    }

    fun setViewCheckListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    fun setViewLongCheckListener(listener: OnItemLongClickListener) {
        this.longListener = listener
    }

    interface OnItemClickListener {
        fun onViewCheck(data: PermissionsDeailsBean)
    }

    interface OnItemLongClickListener {
        fun onViewCheck(data: PermissionsDeailsBean)
    }
}
