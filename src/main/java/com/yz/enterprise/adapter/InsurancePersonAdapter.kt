/*
 * Shows each insured person's name and ID card number in a row. A listener of the nested interface
 * can be stored through setViewCheckListener.
 */
package com.yz.enterprise.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.enterprise.R
import com.yz.enterprise.bean.InsurancePersonData

class InsurancePersonAdapter : BaseQuickAdapter<InsurancePersonData, BaseViewHolder>(R.layout.item_insurance_person_list){
    private var listener: OnItemClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: InsurancePersonData?) {
        // A null item leaves the recycled row unchanged.
        if (item == null) return
        helper?.apply {
            setText(R.id.name_tv,item.name)
            setText(R.id.id_card_tv,item.id_card)
        }
    }

    fun setViewCheckListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    interface OnItemClickListener {
        fun onViewCheck(type: Int, id: Int, str: String)
    }
}
