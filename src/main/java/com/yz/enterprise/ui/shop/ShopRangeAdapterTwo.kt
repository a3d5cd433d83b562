/*
 * Shows a multi-select list of range chips whose state is held in each bean's selected flag.
 * Selected items get the highlight background and white text; the others get a grey background and
 * grey text. Tapping a chip flips that flag and redraws the list, so callers read the choice from
 * the data list.
 */
package com.yz.enterprise.ui.shop

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.enterprise.R
import com.yz.enterprise.bean.ShopRangeBean

class ShopRangeAdapterTwo : BaseQuickAdapter<ShopRangeBean, BaseViewHolder>(R.layout.item_shop_range_two) {

    override fun convert(helper: BaseViewHolder?, item: ShopRangeBean?) {
        if (item == null) {
            return
        }
        helper?.run {
            val actvTitle = getView<AppCompatTextView>(R.id.actv_title)
            actvTitle.text = item.title
            if (item.selected) {
                actvTitle.setBackgroundResource(R.drawable.bg_d74f36_round_15dp)
                actvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.white))
            } else {
                actvTitle.setBackgroundResource(R.drawable.bg_f5f5f5_round_15dp)
                actvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_999999))
            }

            actvTitle.setOnClickListener {
                // This mutates the bean itself, so the selection persists in the data list after
                // the adapter is discarded.
                item.selected = !item.selected
                notifyDataSetChanged()
            }
        }
    }

}
