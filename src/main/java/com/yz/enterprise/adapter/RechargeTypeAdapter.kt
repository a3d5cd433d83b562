/*
 * Lists recharge methods, each with an icon chosen by id and a tick image showing is_select.
 * Tapping a row makes it the only selected entry by clearing is_select on every item. The list is
 * then redrawn, and the chosen entry goes to the listener from setViewCheckListener.
 */
package com.yz.enterprise.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.enterprise.R
import com.yz.enterprise.bean.RechargeType

/**
 * 充值类型适配器
 *
 */
class RechargeTypeAdapter :
    BaseQuickAdapter<RechargeType, BaseViewHolder>(R.layout.item_recharge_type) {

    interface OnItemClickListener {
        fun onViewCheck(data: RechargeType)
    }

    private var listener: OnItemClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: RechargeType?) {
        if (item == null) {
            return
        }
        helper?.apply {
            setText(R.id.item_recharge_name_tv, item.name)
            // Ids outside 1 to 3 set no icon.
            when (item.id) {
                1 -> {
                    setBackgroundRes(R.id.recharge_type_iv, R.mipmap.ic_recharge_type_wx)
                }
                2 -> {
                    setBackgroundRes(R.id.recharge_type_iv, R.mipmap.ic_recharge_type_zfb)
                }
                3 -> {
                    setBackgroundRes(R.id.recharge_type_iv, R.mipmap.ic_recharge_type_yhk)
                }
            }
            val selectIv = getView<ImageView>(R.id.item_recharge_select_iv)
            // Both branches set a background, so a recycled row never keeps the previous item's
            // tick state.
            if (item.is_select) {
                selectIv.setBackgroundResource(R.mipmap.ic_select_yes)
            }else{
                selectIv.setBackgroundResource(R.mipmap.ic_select_no)
            }
            // Example: with three items and the first selected, tapping the third leaves only the
            // third with is_select true. notifyDataSetChanged then rebinds every row so each tick
            // is redrawn before the listener runs.
            setOnClickListener(R.id.item_recharge_layout) {
                data.forEach {
                    it.is_select = false
                }
                item.is_select = true
                notifyDataSetChanged()
                listener!!.onViewCheck(item)
            }
        }
    }

    fun setViewCheckListener(listener: OnItemClickListener) {
        this.listener = listener
    }

}
