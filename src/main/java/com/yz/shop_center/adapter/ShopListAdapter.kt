/*
 * Binds ProductData rows with title, description, a view count followed by "人浏览", and a type icon
 * chosen from item.type. A badge is shown only for type 3. Tapping the row forwards the item to
 * the listener.
 */
package com.yz.shop_center.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.shop_center.R
import com.yz.shop_center.bean.ProductData

class ShopListAdapter :
    BaseQuickAdapter<ProductData, BaseViewHolder>(R.layout.item_product_list) {

    private var listener: OnItemClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: ProductData?) {
        if (item == null) {
            return
        }
        helper?.run {
            setText(R.id.item_preduct_detail_tiele_tv, item.title)
            setText(R.id.item_preduct_detail_des_tv, item.des)
            setText(R.id.item_preduct_detail_hot_tv, "${item.hot}人浏览")
            // Visibility is set in both branches because recycled rows would otherwise keep the
            // previous item's badge.
            if (item.type == 3) {
                getView<AppCompatImageView>(R.id.is_can_net_sign_iv).visibility = View.VISIBLE
            } else {
                getView<AppCompatImageView>(R.id.is_can_net_sign_iv).visibility = View.GONE
            }
            val typeIv = getView<ImageView>(R.id.item_preduct_detail_type_iv)
            // Icons go on the background rather than the image: types 1, 3 and any unknown value
            // use the text icon, 2 video, 4 customize and 5 zip. For example, type 3 gets the text
            // icon plus the badge above.
            when (item.type) {
                1 -> {
                    typeIv.setBackgroundResource(R.mipmap.ic_type_text)
                }
                2 -> {
                    typeIv.setBackgroundResource(R.mipmap.ic_type_video)
                }
                3 -> {
                    typeIv.setBackgroundResource(R.mipmap.ic_type_text)
                }
                4 -> {
                    typeIv.setBackgroundResource(R.mipmap.ic_type_customize)
                }
                5 -> {
                    typeIv.setBackgroundResource(R.mipmap.ic_type_zip)
                }
                else -> {
                    typeIv.setBackgroundResource(R.mipmap.ic_type_text)
                }
            }
            getView<RelativeLayout>(R.id.item_shop_main_all_child_layout).setOnClickListener {
                // The listener is read when the tap happens; if none is set, the tap is ignored.
                listener?.onViewCheck(item)
            }
        }

    }

    fun setViewCheckListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    interface OnItemClickListener {
        fun onViewCheck(data: ProductData)
    }

}
