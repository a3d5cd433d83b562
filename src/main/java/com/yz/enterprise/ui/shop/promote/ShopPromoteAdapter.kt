/*
 * Binds each ShopPromoteDataBean row of the promotion list into item_shop_promote: the type name,
 * the count as text and the two money strings as given. A null item is skipped and leaves the row
 * unset.
 */
package com.yz.enterprise.ui.shop.promote

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.enterprise.R
import com.yz.enterprise.bean.ShopPromoteDataBean

class ShopPromoteAdapter :
    BaseQuickAdapter<ShopPromoteDataBean, BaseViewHolder>(R.layout.item_shop_promote) {

    override fun convert(helper: BaseViewHolder?, itemData: ShopPromoteDataBean?) {
        if (itemData == null)
            return

        helper?.setText(
            R.id.actv_order_type, itemData.typeName
        )

        helper?.setText(R.id.actv_order_count, itemData.num.toString())
        helper?.setText(R.id.actv_order_income, itemData.recommend_money)
        helper?.setText(R.id.actv_order_pay_money, itemData.money_all)
    }

}
