/*
 * Binds SearchProductBean search results with title, a view count followed by "人浏览" and a type
 * icon. A tap on the row forwards the bean to the listener, which is read when the tap happens, so
 * a null listener makes the tap do nothing.
 */
package com.yz.shop_center.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.shop_center.R
import com.yz.shop_center.bean.SearchProductBean

class ShopSearchAdapter :
        BaseQuickAdapter<SearchProductBean, BaseViewHolder>(R.layout.item_search_list) {

    private var listener: OnItemClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: SearchProductBean?) {
        if (item == null) {
            return
        }
        helper?.run {
            setText(R.id.item_preduct_search_tiele_tv, item.title)
            setText(R.id.item_preduct_search_hot_tv, "${item.hot}人浏览")
            val typeIv = getView<ImageView>(R.id.item_preduct_search_type_iv)
            // Same icon mapping as ShopListAdapter: 1, 3 and any unknown type get the text icon, 2
            // video, 4 customize and 5 zip, set as the view's background.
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
            getView<View>(R.id.item_shop_search_layout).setOnClickListener {
                listener?.onViewCheck(item)
            }
        }

    }

    fun setViewCheckListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    interface OnItemClickListener {
        fun onViewCheck(data: SearchProductBean)
    }

}
