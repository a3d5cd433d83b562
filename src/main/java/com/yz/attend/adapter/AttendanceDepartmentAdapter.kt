/*
 * Renders department rows showing name, id and an in-office or field label, with backgrounds
 * striped by row position. Taps go to one listener along with a code for the control pressed: 1
 * for the row body, 2 for the edit button.
 */
package com.yz.attend.adapter

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.attend.R
import com.yz.attend.bean.DepartmentData
import com.yz.baselib.utils.L
import io.realm.Realm

class AttendanceDepartmentAdapter(val mRealm: Realm) :
    BaseQuickAdapter<DepartmentData, BaseViewHolder>(R.layout.item_attend_department) {

    private var listener: OnItemClickListener? = null
    private var longListener: OnItemLongClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: DepartmentData?) {
        if (item == null) return
        helper?.apply {
            setText(R.id.date_tv, item.department_name)
            setText(R.id.department_id_tv, item.id.toString())
            // Type 1 is shown as 内勤 (in-office); every other value, including 0 or unknown codes,
            // is shown as 外勤 (field).
            setText(R.id.type_tv, if (item.type == 1) "内勤" else "外勤")

            L.e("----" + (layoutPosition % 2))
            // Even positions get white and odd ones the color_fafafc resource, so rows 0, 1, 2
            // alternate white, color_fafafc, white. Both branches set a colour because a recycled
            // holder keeps its previous background.
            if (layoutPosition % 2 == 0) {
                getView<ConstraintLayout>(R.id.item_attend_department_layout).setBackgroundColor(mContext.resources.getColor(R.color.white))
            } else {
                getView<ConstraintLayout>(R.id.item_attend_department_layout).setBackgroundColor(mContext.resources.getColor(R.color.color_fafafc))
            }
            getView<ConstraintLayout>(R.id.item_attend_department_layout).setOnClickListener {
                // A tap that comes before any listener is set is ignored here rather than
                // dereferenced.
                if (listener != null) listener!!.onViewCheck(1, item)
            }
            getView<TextView>(R.id.department_edit_tv).setOnClickListener {
                if (listener != null) listener!!.onViewCheck(2, item)
            }
        }
    }

    interface OnItemClickListener {
        fun onViewCheck(type: Int, data: DepartmentData)
    }

    interface OnItemLongClickListener {
        fun onViewCheck(data: DepartmentData)
    }

    fun setViewCheckListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    fun setViewLongCheckListener(listener: OnItemLongClickListener) {
        this.longListener = listener
    }

}
