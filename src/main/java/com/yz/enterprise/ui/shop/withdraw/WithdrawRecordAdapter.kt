/*
 * Binds one withdrawal record to a row of item_withdraw_record. The row gets a title chosen by
 * withdrawal_type, the application and arrival times, and a status label and negative amount
 * styled by type. BaseQuickAdapter calls convert for each bound row, and a null item leaves the
 * row unchanged.
 */
package com.yz.enterprise.ui.shop.withdraw

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.baselib.utils.TimeUtils
import com.yz.enterprise.R
import com.yz.enterprise.bean.WithdrawRecordBean

/**
 * ================================================
 * @名称:          WithdrawRecordAdapter
 * @包名:          com.yz.enterprise.ui.shop.withdraw
 *
 * ================================================
 */
class WithdrawRecordAdapter :
    BaseQuickAdapter<WithdrawRecordBean, BaseViewHolder>(R.layout.item_withdraw_record),
    WithdrawConstant {

    override fun convert(helper: BaseViewHolder?, item: WithdrawRecordBean?) {
        if(item == null)
            return
        helper?.run {
            // Only withdrawal_type 1 and 2 set a title. Any other value leaves whatever text the
            // recycled row's title view already holds.
            when (item.withdrawal_type) {
                1 -> {
                    setText(R.id.actv_title, "店铺收益提现")
                }
                2 -> {
                    setText(R.id.actv_title, "推广收益提现")
                }
            }
            // Both timestamps go through TimeUtils.getDateSecondToString and get their Chinese
            // label as a prefix.
            setText(
                R.id.actv_application_time,
                "申请时间：${TimeUtils.getDateSecondToString(item.create_times)}"
            )

            setText(
                R.id.actv_arrival_time,
                "到账时间：${TimeUtils.getDateSecondToString(item.arrive_times)}"
            )

            // setGone takes a visible flag here, so the arrival-time row stays visible only when
            // type is 1 and is gone for every other type.
            setGone(R.id.actv_arrival_time,item.type == 1)

            val typeView = getView<AppCompatTextView>(R.id.actv_type)
            val moneyView = getView<AppCompatTextView>(R.id.actv_money)
            // Example: type 2 with money 50 gives 微信提现中 and -50元, both in the color_DD261B
            // resource. Type 1 gives 支付宝提现成功 in text_color_444444.
            val thePayMode = if(item.type == 1)"支付宝" else "微信"
            // A type outside 1 to 3 leaves the status and money views with their previous text and
            // colour.
            when(item.type){
                1 -> {
                    typeView.setTextColor(ContextCompat.getColor(mContext,R.color.text_color_444444))
                    moneyView.setTextColor(ContextCompat.getColor(mContext,R.color.text_color_444444))
                    typeView.text = "${thePayMode}提现成功"
                    moneyView.text = "-${item.money}元"
                }
                2 -> {
                    typeView.setTextColor(ContextCompat.getColor(mContext,R.color.color_DD261B))
                    moneyView.setTextColor(ContextCompat.getColor(mContext,R.color.color_DD261B))
                    typeView.text = "${thePayMode}提现中"
                    moneyView.text = "-${item.money}元"
                }
                3 -> {
                    typeView.setTextColor(ContextCompat.getColor(mContext,R.color.color_228DF8))
                    moneyView.setTextColor(ContextCompat.getColor(mContext,R.color.color_228DF8))
                    typeView.text = "${thePayMode}提现失败"
                    moneyView.text = "-${item.money}元"
                }
            }
        }
    }
}
