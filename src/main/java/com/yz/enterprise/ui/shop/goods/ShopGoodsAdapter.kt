/*
 * Binds each goods row's id, type name, name and price. It forwards taps on the edit, image and
 * delete buttons to the listener along with the row's bean. While no listener is set, those taps
 * do nothing.
 */
package com.yz.enterprise.ui.shop.goods

import androidx.appcompat.widget.AppCompatTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.enterprise.R
import com.yz.enterprise.bean.ShopGoodsBean

class ShopGoodsAdapter : BaseQuickAdapter<ShopGoodsBean, BaseViewHolder>(R.layout.item_shop_goods) {

    var listener: ShopGoodsAdapterListener? = null

    override fun convert(helper: BaseViewHolder?, item: ShopGoodsBean?) {
        if (item == null) {
            return
        }
        helper?.run {
            setText(R.id.actv_id, item.id.toString())
            setText(R.id.actv_type, item.types?.name)
            setText(R.id.actv_name, item.name)
            // The money value is shown as given, with the yuan unit text appended.
            setText(R.id.actv_price, item.money + "元")

            getView<AppCompatTextView>(R.id.actv_edit).setOnClickListener {
                listener?.onEdit(item)
            }
            getView<AppCompatTextView>(R.id.actv_image).setOnClickListener {
                listener?.onShowImage(item)
            }
            getView<AppCompatTextView>(R.id.actv_delete).setOnClickListener {
                listener?.onDelete(item)
            }
        }
    }

    /**
     * ShopGoodsActivity implements this to open the edit screen, preview the image or call the
     * delete request.
     */
    interface ShopGoodsAdapterListener {
        fun onEdit(item: ShopGoodsBean)
        fun onShowImage(item: ShopGoodsBean)
        fun onDelete(item: ShopGoodsBean)
    }

}
