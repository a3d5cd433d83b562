/*
 * Binds each category's px and name to a row and sends edit and delete taps to the listener the
 * owning screen sets. If listener is null, the taps do nothing.
 */
package com.yz.enterprise.ui.shop.goods

import androidx.appcompat.widget.AppCompatTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.enterprise.R
import com.yz.enterprise.bean.ShopGoodsTypeBean

class ShopGoodsTypeAdapter :
    BaseQuickAdapter<ShopGoodsTypeBean, BaseViewHolder>(R.layout.item_shop_goods_type) {

    var listener: ShopGoodsTypeAdapterListener? = null

    override fun convert(helper: BaseViewHolder?, item: ShopGoodsTypeBean?) {
        // A null item leaves the row as it was.
        if (null == item) {
            return
        }

        helper?.apply {
            setText(R.id.actv_px, item.px)
            setText(R.id.actv_name, item.name)

            // Click handlers are set again on every bind, so a recycled row always acts on the
            // item it now shows.
            getView<AppCompatTextView>(R.id.actv_edit)
                .setOnClickListener { listener?.onEdit(item) }
            getView<AppCompatTextView>(R.id.actv_delete)
                .setOnClickListener { listener?.onDelete(item) }
        }
    }

    interface ShopGoodsTypeAdapterListener {
        fun onEdit(item: ShopGoodsTypeBean)
        fun onDelete(item: ShopGoodsTypeBean)
    }
}
