/*
 * Binds contract search results into the same row layout as MyContractListAdapter, showing title,
 * update time, number and type icon. Unlike that list, titles are always plain text and there is
 * no long-press handler.
 */
package com.yz.enterprise.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.baselib.utils.TimeUtils
import com.yz.enterprise.R
import com.yz.enterprise.bean.SignSearchData

class MyContractSearchAdapter :
    BaseQuickAdapter<SignSearchData, BaseViewHolder>(R.layout.item_my_contract_list) {
    private var listener: OnItemClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: SignSearchData?) {
        if (item == null) return
        if (helper != null) {
            helper.setText(R.id.name_tv, item.title)

            // addtime must be a numeric string, since toLong runs before formatting.
            helper.setText(
                R.id.time_tv,
                "更新时间："+TimeUtils.getDateToString(item.addtime.toLong(),"yyyy/MM/dd HH:mm")
            )
            helper.setText(R.id.number_tv,
                "合同编号："+item.no)
            // type 1 selects the system template icon; all other values get the self icon.
            if (item.type==1){
                helper.getView<ImageView>(R.id.contract_type_iv).setImageResource(R.mipmap.ic_type_system_template)
            }else{
                helper.getView<ImageView>(R.id.contract_type_iv).setImageResource(R.mipmap.ic_type_self)
            }

            helper.setOnClickListener(R.id.item_my_contract_layout, View.OnClickListener {
                // Only the contract id is passed back on a tap.
                listener!!.onViewCheck(item.id)
            })
        }
    }

    fun setViewCheckListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    interface OnItemClickListener {
        fun onViewCheck(id: Int)
    }

}
