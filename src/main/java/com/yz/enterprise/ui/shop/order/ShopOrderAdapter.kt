/*
 * Binds one ShopOrderDataBean to an item_shop_order row: order number, sales total, amount
 * received, and payment time. Both amounts are prefixed with "¥". A null item leaves the row
 * unchanged.
 */
package com.yz.enterprise.ui.shop.order

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.baselib.utils.TimeUtils
import com.yz.enterprise.R
import com.yz.enterprise.bean.ShopOrderDataBean

class ShopOrderAdapter : BaseQuickAdapter<ShopOrderDataBean, BaseViewHolder>(R.layout.item_shop_order) {

    override fun convert(helper: BaseViewHolder?, item: ShopOrderDataBean?) {
        if (item == null) {
            return
        }
        helper?.apply {
            setText(R.id.actv_order, item.sn)
            setText(R.id.actv_sales, "销售金额：¥${item.money_all}")
            setText(R.id.actv_arrive, "到账金额：¥${item.money}")
            // A missing pay_time is passed as 0L to TimeUtils.
            setText(R.id.actv_time, "支付时间：${TimeUtils.getDateSecondToString(item.pay_time ?: 0L)}")
        }
    }
}
