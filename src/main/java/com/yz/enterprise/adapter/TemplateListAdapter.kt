/*
 * Binds each TemplateListData into an item_template_signing row: the title, addtime formatted as
 * yyyy/MM/dd HH:mm behind a fixed label, and a type icon. Taps and long presses on the row root
 * pass only the item's id to listeners stored through the setters.
 */
package com.yz.enterprise.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.baselib.utils.TimeUtils
import com.yz.enterprise.R
import com.yz.enterprise.bean.TemplateListData

class TemplateListAdapter() : BaseQuickAdapter<TemplateListData, BaseViewHolder>(R.layout.item_template_signing) {

    private var listener: OnItemClickListener? = null
    private var longListener: OnItemLongClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: TemplateListData?) {
        if(item == null){
            return
        }
        helper?.apply {
            setText(R.id.name_tv,item.title)
            val updataTime = TimeUtils.getDateToString(item.addtime.toLong(),"yyyy/MM/dd HH:mm")
            setText(R.id.time_tv,"更新时间："+updataTime)
            // Only type 1 gets the system-template icon; any other value falls to the self icon.
            if(item.type == 1){
                getView<ImageView>(R.id.template_type_iv).setImageResource(R.mipmap.ic_type_system_template)
            } else {
                getView<ImageView>(R.id.template_type_iv).setImageResource(R.mipmap.ic_type_self)
            }

            setOnClickListener(R.id.item_template_sign_layout) {
                // The !! means setViewCheckListener must be called before the first tap.
                listener!!.onViewCheck(item.id)
            }
            setOnLongClickListener(R.id.item_template_sign_layout) {
                longListener?.onViewLongCheck(item.id)
                // Returning true consumes the long press, so the tap handler does not also fire,
                // even when no long listener is set.
                true
            }
        }
    }

    fun setViewCheckListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    //设置长按的点击事件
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
