/*
 * Binds company message rows in one of two display modes chosen by messageType. In mode 1 a row
 * shows the raw create_time text and an icon chosen by types and is_type, and it supports long
 * press. In any other mode it formats the numeric create_times and draws from a single icon
 * family. Both modes report taps with the item id through OnItemClickListener. setMessageType only
 * changes how later binds render, so rows already shown need rebinding after a switch.
 */
package com.yz.enterprise.adapter

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.baselib.utils.TimeUtils
import com.yz.enterprise.R
import com.yz.enterprise.bean.CompanyMsgData

class MessageListAdapter :
    BaseQuickAdapter<CompanyMsgData, BaseViewHolder>(R.layout.item_message_list) {

    /**
     * Read on every bind; 1 is the default mode, and any other value selects the formatted-time
     * branch.
     */
    private var messageType=1

    private var listener: OnItemClickListener? = null
    private var longListener: OnItemLongClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: CompanyMsgData?) {
        if (item == null) return
        if (helper != null) {
            helper.setText(R.id.title_tv, item.title)
            val imageView: ImageView = helper.getView(R.id.order_type_iv)
            if (messageType==1){
                helper.setText(R.id.time_tv, item.create_time)
                if (item.types=="3"){
                    // is_type "2" selects the _n icon and every other value the _y icon; types
                    // outside 3, 4, 5 and 10 set no icon.
                    if ("2"==item.is_type){
                        imageView.setImageResource(R.mipmap.ic_type_notice_64_n)
                    }else{
                        imageView.setImageResource(R.mipmap.ic_type_notice_64_y)
                    }
                }else if (item.types=="4"){
                    if ("2"==item.is_type){
                        imageView.setImageResource(R.mipmap.ic_type_msg_64_n)
                    }else{
                        imageView.setImageResource(R.mipmap.ic_type_msg_64_y)
                    }
                }else if (item.types=="5"){
                    if ("2"==item.is_type){
                        imageView.setImageResource(R.mipmap.ic_type_attend_64_n)
                    }else{
                        imageView.setImageResource(R.mipmap.ic_type_attend_64_y)
                    }
                }else if (item.types=="10"){
                    if ("2"==item.is_type){
                        imageView.setImageResource(R.mipmap.ic_type_sign_64_n)
                    }else{
                        imageView.setImageResource(R.mipmap.ic_type_sign_64_y)
                    }
                }
                val relativeLayout: ConstraintLayout = helper.getView(R.id.item_message_layout)
                // Only mode 1 attaches a long-press handler; returning true marks the long press
                // as consumed.
                relativeLayout.setOnLongClickListener {
                    longListener!!.onViewLongCheck(item.id)
                    true
                }
            }else{
                // create_times is parsed with toLong, so it must hold digits only; otherwise
                // toLong throws NumberFormatException.
                helper.setText(
                    R.id.time_tv,
                    TimeUtils.getDateToString(item.create_times.toLong(), "yyyy-MM-dd HH:mm:ss")
                )
                // Here the mapping runs the other way: is_type "0" gives the _y icon and anything
                // else the _n icon.
                if ("0"==item.is_type){
                    imageView.setImageResource(R.mipmap.ic_type_labour_64_y)
                }else{
                    imageView.setImageResource(R.mipmap.ic_type_labour_64_n)
                }
            }
            val relativeLayout: ConstraintLayout = helper.getView(R.id.item_message_layout)
            relativeLayout.setOnClickListener {
                listener!!.onViewCheck(item.id)
            }
        }
    }

    fun setMessageType(type: Int) {
        messageType=type
    }

    fun setViewCheckListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    fun setViewLongCheckListener(listener: OnItemLongClickListener) {
        longListener = listener
    }

    interface OnItemClickListener {
        fun onViewCheck(id: Int)
    }

    interface OnItemLongClickListener {
        fun onViewLongCheck(id: Int)
    }

}
