/*
 * Binds one promotion order to each list row: order number, payment amount, promotion earnings,
 * payment time and payment type name, with amounts and time shown behind Chinese labels.
 */
package com.yz.enterprise.ui.shop.promote.order

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.baselib.utils.TimeUtils
import com.yz.enterprise.R
import com.yz.enterprise.bean.ShopPromoteOrderDataBean

class ShopPromoteOrderAdapter :
    BaseQuickAdapter<ShopPromoteOrderDataBean, BaseViewHolder>(R.layout.item_shop_promote_order) {
    override fun convert(helper: BaseViewHolder?, item: ShopPromoteOrderDataBean?) {
        // Null rows are left unbound.
        if (item == null) {
            return
        }
        helper?.apply {
            setText(R.id.actv_order, item.sn)
            setText(R.id.actv_pay_money, "付款金额：¥${item.money_all}")
            setText(R.id.actv_promote, "推广收益：¥${item.recommend_money}")
            // A null pay_time is formatted as 0.
            setText(R.id.actv_time, "支付时间：${TimeUtils.getDateSecondToString(item.pay_time ?: 0L)}")
            setText(R.id.actv_pay_type, item.type_name)
        }
    }
}
