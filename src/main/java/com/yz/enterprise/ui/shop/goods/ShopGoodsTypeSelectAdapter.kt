/*
 * Binds each ShopGoodsTypeBean row of the select list, showing only its name in actv_name.
 */
package com.yz.enterprise.ui.shop.goods

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.enterprise.R
import com.yz.enterprise.bean.ShopGoodsTypeBean

/**
 * 商品分类选择适配器
 */
class ShopGoodsTypeSelectAdapter :
    BaseQuickAdapter<ShopGoodsTypeBean, BaseViewHolder>(R.layout.item_shop_goods_type_select) {
    override fun convert(helper: BaseViewHolder?, item: ShopGoodsTypeBean?) {
        // A null item leaves the row unbound.
        if (null == item) return

        helper?.setText(R.id.actv_name, item.name)
    }
}
