/*
 * Binds message category rows: each MessageTitleBean shows its title and an icon picked from its
 * types string. A tap on the row hands that types string back to the listener registered through
 * setViewCheckListener, so the listener must be set before rows can be tapped.
 */
package com.yz.enterprise.adapter

import android.widget.ImageView
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.enterprise.R
import com.yz.enterprise.bean.MessageTitleBean

class MessageAdapter :
    BaseQuickAdapter<MessageTitleBean, BaseViewHolder>(R.layout.item_message) {

    private var listener: OnItemClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: MessageTitleBean?) {
        if (item == null) return
        if (helper != null) {
            helper.setText(R.id.title_tv, item.title)
            val imageView: ImageView = helper.getView(R.id.order_type_iv)
            // Empty types and "4" share one icon, and any types value not listed here leaves the
            // ImageView as it was.
            when (item.types) {
                "" -> {
                    imageView.setImageResource(R.mipmap.ic_message_gonggao)
                }
                "3" -> {
                    imageView.setImageResource(R.mipmap.ic_message_tongzhi)
                }
                "4" -> {
                    imageView.setImageResource(R.mipmap.ic_message_gonggao)
                }
                "5" -> {
                    imageView.setImageResource(R.mipmap.ic_message_kaoqin)
                }
                "10" -> {
                    imageView.setImageResource(R.mipmap.ic_message_wangqian)
                }
                "11" -> {
                    imageView.setImageResource(R.mipmap.ic_message_lwwb)
                }
            }
            val relativeLayout: RelativeLayout = helper.getView(R.id.item_message_layout)
            relativeLayout.setOnClickListener {
                // Passes the category string rather than a position or id, so the receiver decides
                // what to open from types alone.
                listener!!.onViewCheck(item.types)
            }
        }
    }

    fun setViewCheckListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    interface OnItemClickListener {
        fun onViewCheck(types: String)
    }

}
