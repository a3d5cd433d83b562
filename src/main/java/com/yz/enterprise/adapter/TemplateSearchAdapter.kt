/*
 * Renders SignSearchData search results with the same row layout and binding as the template list:
 * the title, the formatted addtime and a type icon. Type 1 shows the system-template icon and any
 * other value the self icon. Only a tap is handled, and it reports the item's id.
 */
package com.yz.enterprise.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.baselib.utils.TimeUtils
import com.yz.enterprise.R
import com.yz.enterprise.bean.SignSearchData

class TemplateSearchAdapter() : BaseQuickAdapter<SignSearchData, BaseViewHolder>(R.layout.item_template_signing) {

    private var listener: OnItemClickListener? = null
    override fun convert(helper: BaseViewHolder?, item: SignSearchData?) {
        if(item == null){
            return
        }
        helper?.apply {
            setText(R.id.name_tv,item.title)
            val updataTime = TimeUtils.getDateToString(item.addtime.toLong(),"yyyy/MM/dd HH:mm")
            setText(R.id.time_tv,"更新时间："+updataTime)
            if(item.type == 1){
                getView<ImageView>(R.id.template_type_iv).setImageResource(R.mipmap.ic_type_system_template)
            } else {
                getView<ImageView>(R.id.template_type_iv).setImageResource(R.mipmap.ic_type_self)
            }

            setOnClickListener(R.id.item_template_sign_layout) {
                // As in the list adapter, the !! means setViewCheckListener must run before any
                // row is tapped; no long-press handler is attached here.
                listener!!.onViewCheck(item.id)
            }

        }
    }

    fun setViewCheckListener(listener: OnItemClickListener) {
        this.listener = listener
    }


    interface OnItemClickListener {
        fun onViewCheck(id: Int)
    }




}
