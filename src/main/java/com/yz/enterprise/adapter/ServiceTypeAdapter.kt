/*
 * Shows order service and category options as text chips whose background reflects isSelect, and
 * reports each tap as the row position plus the item id to a listener. The adapter never changes
 * isSelect itself, so the listener has to update the items and refresh the list for the chosen
 * background to move.
 */
package com.yz.enterprise.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.enterprise.R
import com.yz.enterprise.bean.OrderTypeBean

/**订单服务及类别*/
class ServiceTypeAdapter : BaseQuickAdapter<OrderTypeBean, BaseViewHolder>(R.layout.item_order_service_type) {

    private var listener: OnItemClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: OrderTypeBean?) {
        if (item == null) return
        helper?.apply {
            setText(R.id.name_tv, item.name)
            if (item.isSelect) {
                getView<TextView>(R.id.name_tv).setBackgroundResource(R.drawable.bg_d5462b_ffffff_5dp)
            } else {
                getView<TextView>(R.id.name_tv).setBackgroundResource(R.drawable.bg_e8e8e8_ffffff_5dp)
            }

            getView<View>(R.id.name_tv).setOnClickListener {
                // layoutPosition is read when the tap happens, not when the row was bound.
                listener?.onViewCheck(layoutPosition, item.id)
            }
        }
    }

    interface OnItemClickListener {
        fun onViewCheck(position: Int, id: Int)
    }

    /**选择类型*/
    fun setViewCheckListener(listener: OnItemClickListener) {
        this.listener = listener
    }
}
