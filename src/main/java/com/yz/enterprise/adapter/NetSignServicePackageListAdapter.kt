/*
 * Binds purchasable service packages with title, signing count, validity in years and price. When
 * a row's buy button is tapped, the whole PriceData goes to the listener.
 */
package com.yz.enterprise.adapter

import android.text.Html
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.enterprise.R
import com.yz.enterprise.bean.PriceData

class NetSignServicePackageListAdapter :
    BaseQuickAdapter<PriceData, BaseViewHolder>(R.layout.item_net_sign_service_package) {
    private var listener: OnItemClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: PriceData?) {
        if (item == null) return
        if (helper != null) {
            helper.setText(R.id.name_tv, item.title)
            // type 2 shows max_num and other types show num; Html.fromHtml renders the count in a
            // second font colour between two fixed text pieces, and %s accepts whatever type the
            // field has.
            if (item.type==2){
                val s = String.format(
                    "<font color=\"#333333\">最多可签</font><font color=\"#d5462b\">%s</font><font color=\"#333333\">次</font>",
                    item.max_num
                )
                helper.setText(R.id.number_tv,Html.fromHtml(s))
            }else{
                val s = String.format(
                    "<font color=\"#333333\">可签</font><font color=\"#d5462b\">%s</font><font color=\"#333333\">次</font>",
                    item.num
                )
                helper.setText(R.id.number_tv,Html.fromHtml(s))
            }
            helper.setText(R.id.time_tv,
                "有效期："+item.term_validity+"年")
            helper.setText(R.id.money_tv,
                "¥"+item.money)

            // Only the buy button is clickable here; taps elsewhere on the row are not handled.
            helper.setOnClickListener(R.id.buy_tv, View.OnClickListener {
                listener!!.onViewCheck(item)
            })

        }
    }

    fun setViewCheckListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    interface OnItemClickListener {
        fun onViewCheck(bean: PriceData)
    }

}
