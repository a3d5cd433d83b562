/*
 * Binds a list of Increment items into rows showing a split name, a description, a percentage and
 * a selection icon. Tapping a row flips that item's is_select flag, redraws every row so the icon
 * follows the flag, then reports the item to the listener given to setViewCheckListener, which has
 * to be set before any row is tapped.
 */
package com.yz.insurance.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.insurance.R
import com.yz.insurance.bean.Increment

class AddInsuredAdapter :
    BaseQuickAdapter<Increment, BaseViewHolder>(R.layout.item_add_insurance_layout) {
    private var listener: OnItemClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: Increment?) {
        item?.let {
            helper?.run {
                // The first two characters of name go to type_tv and the rest to name_tv; a
                // six-character name splits into indices 0–1 and 2–5.
                setText(R.id.type_tv, item.name.substring(0, 2))
                setText(R.id.name_tv, item.name.substring(2, item.name.length))
                setText(R.id.descr_tv, item.des)
                setText(R.id.bzfa_value_tv, item.percent.toString() + "%")
                val selectImg = getView<ImageView>(R.id.select_iv)
                if (item.is_select) {
                    selectImg.setBackgroundResource(R.mipmap.ic_select_yes)
                } else selectImg.setBackgroundResource(R.mipmap.ic_select_no)
                setOnClickListener(R.id.add_insurance_layout) {
                    if (!item.is_select) item.is_select = true else item.is_select = false
                    notifyDataSetChanged()
                    // The listener is called after the flip, so it sees the new is_select value.
                    listener!!.onViewCheck(item)
                }
            }
        }
    }

    interface OnItemClickListener {
        fun onViewCheck(data: Increment)
    }

    fun setViewCheckListener(listener: OnItemClickListener?) {
        this.listener = listener
    }
}
