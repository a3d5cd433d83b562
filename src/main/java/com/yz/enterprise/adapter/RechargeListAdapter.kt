/*
 * Renders each recharge record: the amount, a status label built from type and pay_stat, a
 * formatted pay time, and an icon and name chosen by pay_type. Tapping the row layout passes the
 * record to the listener from setViewCheckListener.
 */
package com.yz.enterprise.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.baselib.utils.TimeUtils
import com.yz.enterprise.R
import com.yz.enterprise.bean.RechargeData

/**
 * 充值列表适配器
 *
 */
class RechargeListAdapter :
    BaseQuickAdapter<RechargeData, BaseViewHolder>(R.layout.item_recharge_list) {

    interface OnItemClickListener {
        fun onViewCheck(data: RechargeData)
    }

    private var listener: OnItemClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: RechargeData?) {
        if (item == null) {
            return
        }
        helper?.apply {
            setText(R.id.price_tv, item.money.toString())
            // Both parts start empty, so a type other than 3 or 9 shows an empty label.
            var amountTypeStr = ""
            var amountStatStr = ""
            // Red is set as the default before the branches because rows are recycled; only a
            // successful recharge switches the label to grey.
            setTextColor(
                R.id.type_tv, mContext.resources.getColor(R.color.color_D5462B)
            )
            when (item.type) {//3充值 9退款
                3 -> {//充值
                    amountTypeStr = "充值"
                    // Example: type 3, pay_stat 0 and pay_type 4 give "充值待审核"; the same with
                    // pay_type 2 gives "充值未付款"; pay_stat 3 gives "充值失败"; any other pay_stat gives
                    // "充值成功" in grey.
                    if (item.pay_stat == 0) {
                        amountStatStr = if (item.pay_type == 4) {
                            "待审核"
                        } else {
                            "未付款"
                        }
                    } else if (item.pay_stat == 3) {
                        amountStatStr = "失败"
                    } else {
                        amountStatStr = "成功"
                        setTextColor(
                            R.id.type_tv, mContext.resources.getColor(R.color.text_color_666666)
                        )
                    }
                }
                // Refunds add no status text, so the label reads just "退款".
                9 -> {//退款
                    setTextColor(
                        R.id.type_tv, mContext.resources.getColor(R.color.color_D5462B)
                    )
                    amountTypeStr = "退款"
                }
            }
            setText(R.id.type_tv, amountTypeStr + amountStatStr)
            // pay_time is converted to Long and passed to TimeUtils as the timestamp, formatted
            // down to the minute.
            setText(R.id.time_tv, TimeUtils.getDateToString(item.pay_time.toLong(), "yyyy-MM-dd HH:mm"))
            // These codes differ from the ids in RechargeTypeAdapter. Here 2 uses the zfb icon and
            // 3 the wx icon, while there id 1 uses the wx icon and id 2 the zfb icon.
            when (item.pay_type) {//充值类型 2支付宝 3微信 4对公账户 5退款
                2 -> {
                    setBackgroundRes(R.id.recharge_type_iv, R.mipmap.ic_recharge_type_zfb)
                    setText(R.id.name_tv, "支付宝充值")
                }
                3 -> {
                    setBackgroundRes(R.id.recharge_type_iv, R.mipmap.ic_recharge_type_wx)
                    setText(R.id.name_tv, "微信充值")
                }
                4 -> {
                    setBackgroundRes(R.id.recharge_type_iv, R.mipmap.ic_recharge_type_yhk)
                    setText(R.id.name_tv, "对公账户充值")
                }
                5 -> {
                    setBackgroundRes(R.id.recharge_type_iv, R.mipmap.ic_recharge_type_tk)
                    setText(R.id.name_tv, "退款")
                }
            }

            setOnClickListener(R.id.item_recharge_list_layout) {
                listener!!.onViewCheck(item)
            }
        }
    }

    fun setViewCheckListener(listener: OnItemClickListener) {
        this.listener = listener
    }

}
