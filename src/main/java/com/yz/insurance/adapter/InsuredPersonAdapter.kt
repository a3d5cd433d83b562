/*
 * Displays each InsuranceStaffData as a read-only row of name, ID card text and money prefixed
 * with ¥; it keeps no click handling or selection state.
 */
package com.yz.insurance.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.insurance.R
import com.yz.insurance.bean.InsuranceStaffData

class InsuredPersonAdapter :
    BaseQuickAdapter<InsuranceStaffData, BaseViewHolder>(R.layout.item_insure_person_layout) {
    override fun convert(helper: BaseViewHolder?, item: InsuranceStaffData?) {
        item?.let {
            helper?.run {
                setText(R.id.insure_person_name_tv, item.name)
                setText(R.id.insure_person_id_card_tv, item.id_card.toString())
                // money is concatenated as it is, with no number formatting applied.
                setText(R.id.insure_person_price_tv, "¥" + item.money)
            }
        }
    }

}
