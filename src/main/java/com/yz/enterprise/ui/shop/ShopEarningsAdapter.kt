/*
 * Binds each earnings record to one list row, showing its sn, money_all, money and formatted
 * pay_time with their labels; a null record leaves the row as it was.
 */
package com.yz.enterprise.ui.shop

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.baselib.utils.TimeUtils
import com.yz.enterprise.R
import com.yz.enterprise.bean.ShopEarningsDataBean

class ShopEarningsAdapter: BaseQuickAdapter<ShopEarningsDataBean, BaseViewHolder>(
    R.layout.item_shop_earnings) {

    override fun convert(helper: BaseViewHolder?, item: ShopEarningsDataBean?) {
        if (item == null)
            return
        helper?.run {
            setText(R.id.actv_order, item.sn)
            setText(R.id.actv_sales, "销售金额：¥${item.money_all}")
            setText(R.id.actv_arrive, "到账金额：¥${item.money}")
            // A missing pay_time is formatted as 0 seconds rather than left blank.
            setText(R.id.actv_time, "支付时间：${TimeUtils.getDateSecondToString(item.pay_time ?: 0L)}")
        }
    }

}
