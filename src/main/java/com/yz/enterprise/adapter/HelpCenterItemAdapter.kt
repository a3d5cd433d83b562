/*
 * Binds each ItemDate of a nested help list to its title and reports the item's id through an
 * optional listener when its row is clicked. HelpCenterAdapter installs that listener and forwards
 * the id outward.
 */
package com.yz.enterprise.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.enterprise.R
import com.yz.enterprise.bean.ItemDate

class HelpCenterItemAdapter :
    BaseQuickAdapter<ItemDate, BaseViewHolder>(R.layout.item_help_center_recy_item) {

    private var listener: OnItemClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: ItemDate?) {
        if (item == null) return

        if (helper != null) {
            helper.setText(R.id.title_tv,item.title)
            helper.setOnClickListener(R.id.item_layout){
                listener?.onViewChecks(item.id)
            }
        }
    }

    fun setViewCheckListener(listener: OnItemClickListener) {
        this.listener = listener
    }
    interface OnItemClickListener{
        fun onViewChecks(id: Int)
    }
}
