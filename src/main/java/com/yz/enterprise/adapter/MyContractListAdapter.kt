/*
 * Binds the user's contract list, where each row shows title, update time, contract number and a
 * type icon. A tap sends id, title, viewpdf_url and is_invitation, so the receiver can open the
 * document without another lookup. A long press sends only the id.
 */
package com.yz.enterprise.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.baselib.utils.TextShowUtils
import com.yz.baselib.utils.TimeUtils
import com.yz.enterprise.R
import com.yz.enterprise.bean.ContractListData

class MyContractListAdapter :
    BaseQuickAdapter<ContractListData, BaseViewHolder>(R.layout.item_my_contract_list) {
    private var listener: OnItemClickListener? = null
    private var longListener: OnItemLongClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: ContractListData?) {
        if (item == null) return
        if (helper != null) {
            // Titles of invitation rows (is_invitation 1) are drawn by TextShowUtils.showTwoColor
            // instead of as plain text.
            if (item.is_invitation==1){
                TextShowUtils.showTwoColor(helper.getView<TextView>(R.id.name_tv), item.title)
            }else{
                helper.setText(R.id.name_tv, item.title)
            }

            // addtime is parsed with toLong and formatted as year/month/day hour:minute after a
            // fixed label.
            helper.setText(
                R.id.time_tv,
                "更新时间："+TimeUtils.getDateToString(item.addtime.toLong(),"yyyy/MM/dd HH:mm")
            )
            helper.setText(R.id.number_tv,
                "合同编号："+item.no)
            // type 1 gets the system template icon; every other value falls to the self icon.
            if (item.type==1){
                helper.getView<ImageView>(R.id.contract_type_iv).setImageResource(R.mipmap.ic_type_system_template)
            }else{
                helper.getView<ImageView>(R.id.contract_type_iv).setImageResource(R.mipmap.ic_type_self)
            }

            helper.setOnClickListener(R.id.item_my_contract_layout, View.OnClickListener {
                listener!!.onViewCheck(item.id,item.title,item.viewpdf_url,item.is_invitation)
            })
            helper.setOnLongClickListener(R.id.item_my_contract_layout, View.OnLongClickListener {
                longListener!!.onViewLongCheck(item.id)
                // Returning true consumes the long press so it does not also count as a tap.
                true
            })
        }
    }

    fun setViewCheckListener(listener: OnItemClickListener) {
        this.listener = listener
    }
    fun setViewLongCheckListener(listener: OnItemLongClickListener) {
        longListener = listener
    }
    interface OnItemClickListener {
        fun onViewCheck(id: Int,title: String,viewpdf_url: String,is_invitation: Int)
    }
    interface OnItemLongClickListener {
        fun onViewLongCheck(id: Int)
    }
}
