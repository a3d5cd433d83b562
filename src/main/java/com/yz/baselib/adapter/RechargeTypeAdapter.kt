/*
 * Binds each RechargeType to a row showing its name, an icon chosen by id, and a check mark from
 * is_select, and moves the single selection to whichever row is tapped. Unlike PayTypeAdapter,
 * every row can be selected.
 */
package com.yz.baselib.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.baselib.R
import com.yz.baselib.api.RechargeType

/**
 * 充值方式列表，单选。Ids follow the recharge screen: 2 支付宝, 3 微信, 4 对公账户.
 */
class RechargeTypeAdapter :
    BaseQuickAdapter<RechargeType, BaseViewHolder>(R.layout.list_item_recharge_type) {

    interface OnItemClickListener {
        fun onViewCheck(data: RechargeType)
    }

    private var listener: OnItemClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: RechargeType?) {
        if (helper == null || item == null) return
        helper.setText(R.id.tv_list_item_recharge_type_name, item.name)
        helper.setImageResource(R.id.iv_list_item_recharge_type_icon, getIcon(item.id))
        helper.getView<ImageView>(R.id.iv_list_item_recharge_type_select)
            .setImageResource(if (item.is_select) R.mipmap.ic_select_yes else R.mipmap.ic_select_no)
        helper.setOnClickListener(R.id.ll_list_item_recharge_type) {
            // 单选：先全部取消，再选中当前项
            data.forEach { it.is_select = false }
            item.is_select = true
            // The whole list is redrawn because the previously checked row may be anywhere. The
            // listener runs last and sees the flags already updated.
            notifyDataSetChanged()
            listener?.onViewCheck(item)
        }
    }

    /**
     * Ids other than 2 and 3, including 4, show ic_recharge_type_yhk.
     */
    private fun getIcon(id: Int): Int = when (id) {
        2 -> R.mipmap.ic_recharge_type_zfb
        3 -> R.mipmap.ic_recharge_type_wx
        else -> R.mipmap.ic_recharge_type_yhk
    }

    fun setViewCheckListener(listener: OnItemClickListener?) {
        this.listener = listener
    }
}
