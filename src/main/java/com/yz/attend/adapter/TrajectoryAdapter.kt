/*
 * Lists FootHistoryBean entries one per row, showing each entry's create_time and address exactly
 * as given, with no formatting or empty-value fallback.
 */
package com.yz.attend.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.attend.R
import com.yz.attend.bean.FootHistoryBean

class TrajectoryAdapter : BaseQuickAdapter<FootHistoryBean, BaseViewHolder>(R.layout.item_trajectory) {
    private var listener: OnItemClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: FootHistoryBean?) {
        if (item == null) {
            return
        }
        helper?.apply {
            setText(R.id.time_tv, item.create_time)
            setText(R.id.address_tv, item.address)
        }
    }

    fun setViewCheckListener(listener: OnItemClickListener) {
        this.listener = listener
    }


    interface OnItemClickListener {
        fun onViewCheck(data: FootHistoryBean)
    }
}
