/*
 * Renders payment options as rows with a name, a description, an icon picked by id and a selection
 * icon, and keeps the selection single-choice. A tap clears is_select on every item in the
 * adapter's data, sets it on the tapped item, redraws all rows, and then passes the chosen item to
 * the listener set through setViewCheckListener, which must be registered before any tap. The
 * selection state lives in the beans themselves, so the caller's list shows the choice after each
 * tap.
 */
package com.yz.insurance.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.insurance.R
import com.yz.insurance.bean.PayTypeBean

class PayTypeAdapter :
    BaseQuickAdapter<PayTypeBean, BaseViewHolder>(R.layout.item_insurance_pay) {

    private var listener: OnItemClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: PayTypeBean?) {
        item?.let {
            helper?.run {
                setText(R.id.item_insurance_pay_name_tv, item.name)
                setText(R.id.item_insurance_pay_descr_tv, item.descr)
                // Only ids 1, 2 and 3 set an icon and a description color; id 3 gets color_D6462B
                // and the other two text_color_333333, and any other id leaves whatever a recycled
                // view last held.
                when (item.id) {
                    1 -> {
                        setBackgroundRes(R.id.insurance_pay_type_iv, R.mipmap.ic_pay_wx)
                        setTextColor(
                            R.id.item_insurance_pay_descr_tv,
                            mContext.resources.getColor(R.color.text_color_333333)
                        )
                    }
                    2 -> {
                        setBackgroundRes(R.id.insurance_pay_type_iv, R.mipmap.ic_pay_zfb)
                        setTextColor(
                            R.id.item_insurance_pay_descr_tv,
                            mContext.resources.getColor(R.color.text_color_333333)
                        )
                    }
                    3 -> {
                        setBackgroundRes(R.id.insurance_pay_type_iv, R.mipmap.ic_pay_hdb)
                        setTextColor(
                            R.id.item_insurance_pay_descr_tv,
                            mContext.resources.getColor(R.color.color_D6462B)
                        )
                    }
                }
                val rightLayout = getView<ImageView>(R.id.item_insurance_pay_select_iv)
                if (item.is_select) {
                    rightLayout.setBackgroundResource(R.mipmap.ic_select_yes)
                } else rightLayout.setBackgroundResource(R.mipmap.ic_select_no)
                setOnClickListener(R.id.item_insurance_pay_layout) {
                    // Clearing every item first keeps at most one item selected; with ids 1 and 2
                    // where 1 was selected, tapping 2 leaves only 2 true.
                    for (bean in data) {
                        bean.is_select = false
                    }
                    item.is_select = true
                    notifyDataSetChanged()
                    listener!!.onViewCheck(item)
                }
            }
        }
    }

    interface OnItemClickListener {
        fun onViewCheck(data: PayTypeBean)
    }

    fun setViewCheckListener(listener: OnItemClickListener?) {
        this.listener = listener
    }
}
