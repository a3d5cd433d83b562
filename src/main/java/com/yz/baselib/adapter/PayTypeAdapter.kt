/*
 * Binds each PayTypeBean to a row showing its name, its description, an icon chosen by id, and a
 * check mark taken from is_select. The selection lives in the beans' is_select flags. After a tap,
 * the screen can read the chosen bean from data or receive it through the listener set by
 * setViewCheckListener.
 */
package com.yz.baselib.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.baselib.R
import com.yz.baselib.api.PayTypeBean

/**
 * 支付方式列表，单选。
 * Ids follow the pay screen: 2 支付宝, 3 微信, 7 保币, 8 互动币, 9 积分. A row whose canSelect is false
 * is shown dimmed and cannot be chosen.
 */
class PayTypeAdapter :
    BaseQuickAdapter<PayTypeBean, BaseViewHolder>(R.layout.list_item_pay_type) {

    interface OnItemClickListener {
        fun onViewCheck(data: PayTypeBean)
    }

    private var listener: OnItemClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: PayTypeBean?) {
        if (helper == null || item == null) return
        helper.setText(R.id.tv_list_item_pay_type_name, item.name)
        helper.setText(R.id.tv_list_item_pay_type_descr, item.descr)
        helper.setImageResource(R.id.iv_list_item_pay_type_icon, getIcon(item.id))
        helper.getView<ImageView>(R.id.iv_list_item_pay_type_select)
            .setImageResource(if (item.is_select) R.mipmap.ic_select_yes else R.mipmap.ic_select_no)

        val root = helper.getView<View>(R.id.ll_list_item_pay_type)
        root.alpha = if (item.canSelect) 1f else 0.5f
        root.setOnClickListener {
            // A disabled row keeps its click listener but returns at once, so neither the flags
            // nor the listener change.
            if (!item.canSelect) return@setOnClickListener
            // 单选：先全部取消，再选中当前项，整表刷新去掉旧的勾选
            data.forEach { it.is_select = false }
            item.is_select = true
            notifyDataSetChanged()
            listener?.onViewCheck(item)
        }
    }

    /**
     * Only ids 2 and 3 have their own icons; every other id, including 7, 8 and 9, shows
     * ic_pay_hdb.
     */
    private fun getIcon(id: Int): Int = when (id) {
        2 -> R.mipmap.ic_pay_zfb
        3 -> R.mipmap.ic_pay_wx
        else -> R.mipmap.ic_pay_hdb
    }

    fun setViewCheckListener(listener: OnItemClickListener?) {
        this.listener = listener
    }
}
