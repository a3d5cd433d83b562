/*
 * Binds each ShopFansBean to item_shop_fans, showing its id, mobile and create_times as formatted
 * by TimeUtils.
 */
package com.yz.enterprise.ui.shop

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.baselib.utils.TimeUtils
import com.yz.enterprise.R
import com.yz.enterprise.bean.ShopFansBean

class ShopFansAdapter : BaseQuickAdapter<ShopFansBean, BaseViewHolder>(R.layout.item_shop_fans) {

    override fun convert(helper: BaseViewHolder?, item: ShopFansBean?) {
        // Null items are skipped, leaving the row's views unchanged.
        item ?: return
        helper?.run {
            setText(R.id.actv_id, item.id.toString())
            setText(R.id.actv_mobile, item.mobile)
            setText(R.id.actv_time, TimeUtils.getDateSecondToString(item.create_times))
        }
    }

}
