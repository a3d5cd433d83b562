/*
 * Binds staff entries to a selectable list. convert shows name and phone, and picks the selected
 * or unselected image from each item's isSelect flag. It reports a row tap with the item and its
 * position to the listener. The image only changes when isSelect changes and the row is bound
 * again.
 */
package com.yz.attend.adapter

import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.attend.R
import com.yz.attend.bean.StaffResp

class PersonListAdapter : BaseQuickAdapter<StaffResp.StaffData, BaseViewHolder>(R.layout.item_person_list) {
    private var listener: OnItemClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: StaffResp.StaffData?) {
        if (item == null) {
            return
        }
        helper?.apply {
            setText(R.id.name_tv, item.name)
            setText(R.id.id_card_tv, "电话：" + item.phone)
            val ivSelect = getView<ImageView>(R.id.is_select_iv)
            if (item.isSelect) {
                ivSelect.setBackgroundResource(R.mipmap.ic_select_yes)
            } else {
                ivSelect.setBackgroundResource(R.mipmap.ic_select_no)
            }

            getView<LinearLayoutCompat>(R.id.item_person_list_layout).setOnClickListener {
                // layoutPosition is read when the tap happens, so it reflects the holder's current
                // position rather than the one at bind time.
                listener!!.onViewCheck(item, layoutPosition)
            }
        }
    }

    fun setViewCheckListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    interface OnItemClickListener {
        fun onViewCheck(data: StaffResp.StaffData, p: Int)
    }
}
