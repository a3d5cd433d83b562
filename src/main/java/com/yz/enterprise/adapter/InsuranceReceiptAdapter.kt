/*
 * Fills each insurance receipt row with name, sex, birthday, coverage start and end times, a
 * numbered badge, ID card, insurance types and type name. Date fields arrive as strings and are
 * parsed to Long before formatting.
 */
package com.yz.enterprise.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.baselib.utils.TimeUtils
import com.yz.baselib.views.text.LeanTextView
import com.yz.enterprise.R
import com.yz.enterprise.bean.InsuranceReceiptData

class InsuranceReceiptAdapter: BaseQuickAdapter<InsuranceReceiptData, BaseViewHolder>(R.layout.item_insurance_receipt) {

    private var listener: OnItemClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: InsuranceReceiptData?) {
        if (item == null) return
        helper?.apply {
            setText(R.id.name_tv,item.name)
            // Only 1 shows 男, and every other value shows 女.
            setText(R.id.sex_tv,if (item.sex == 1) "男" else "女")
            // Empty or null strings are skipped. A non-numeric value makes toLong() throw, and the
            // catch swallows it. In both cases the view keeps its previous text, which on a
            // recycled row belongs to another record.
            if (!TextUtils.isEmpty(item.birthday)) {
                try {
                    setText(
                        R.id.birthday_tv,
                        "${TimeUtils.getDateToString(item.birthday.toLong(), "yyyy-MM-dd")}"
                    )
                } catch (e: Exception) {

                }
            }
            if (!TextUtils.isEmpty(item.rise_time)) {
                try {
                    setText(
                        R.id.insurance_start_tv,
                        "${TimeUtils.getDateToString(item.rise_time.toLong(), "yyyy-MM-dd HH:mm:ss")}"
                    )
                } catch (e: Exception) {

                }
            }
            if (!TextUtils.isEmpty(item.stop_time)) {
                try {
                    setText(
                        R.id.insurance_end_tv,
                        "${TimeUtils.getDateToString(item.stop_time.toLong(), "yyyy-MM-dd HH:mm:ss")}"
                    )
                } catch (e: Exception) {

                }
            }
            // layoutPosition starts at 0, so row 0 shows "01", row 8 shows "09" and row 9 shows
            // "10".
            val i = layoutPosition +1
            if (i < 10) {
                setText(R.id.position_tv,"0${i}")
            } else {
                setText(R.id.position_tv,"$i")
            }
            // The degree value is set again on every bind of the badge view.
            getView<LeanTextView>(R.id.position_tv).setmDegrees(315)
            // The template turns a null id_card into the text "null".
            setText(R.id.id_card_tv,"${item.id_card}")
            setText(R.id.work_type_tv,item.insurances_str)
            setText(R.id.address_tv,item.type_name)
        }
    }

    fun setViewCheckListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    interface OnItemClickListener {
        fun onViewCheck(type: Int, position: Int, sn: Int)
    }
}
