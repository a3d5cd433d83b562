/*
 * Binds StaffData rows in one of several modes picked by the public type field, which the caller
 * sets before binding (default 1). In mode 1 each row shows a status label and a selection icon
 * driven by is_safe and server_type, and taps on the ID card, the label and the row reach the
 * listener with action codes 1, 2 or 4, and 3. In modes 2 and 3 the label is blanked and only the
 * selection icon follows is_select. The adapter never changes is_select itself; the listener
 * decides what to change, and the caller rebinds the rows.
 */
package com.yz.insurance.adapter

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.insurance.R
import com.yz.insurance.bean.StaffData

class PersonListAdapter : BaseQuickAdapter<StaffData, BaseViewHolder>(R.layout.item_person_list) {

    private var listener: OnItemClickListener? = null
    var type: Int = 1

    override fun convert(helper: BaseViewHolder?, item: StaffData?) {
        item?.let {
            helper?.run {
                setText(R.id.name_tv, item.name)
                setText(R.id.id_card_tv, item.id_card.toString())
                when (type) {
                    1 -> {
                        setTypeText(this, item)
                        // In mode 1, tapping the ID card always reports action code 1 with the
                        // row's layout position.
                        setOnClickListener(R.id.id_card_tv) {
                            listener!!.onViewCheck(
                                item,
                                layoutPosition,
                                1
                            )
                        }
                        setOnClickListener(R.id.type_tv) {
                            // Label taps report 4 for rows isCan accepts and 2 otherwise; is_safe
                            // 0 with server_type 3 gives 4, while is_safe 1 gives 2.
                            if (isCan(item))//未投保  且是已备注
                                listener!!.onViewCheck(item, layoutPosition, 4)
                            else listener!!.onViewCheck(item, layoutPosition, 2)
                        }
                    }
                    2, 3 -> {
                        setText(R.id.type_tv, "")
                        var selectImg = getView<ImageView>(R.id.is_select_iv)
                        if (item.is_select)
                            selectImg.setBackgroundResource(R.mipmap.ic_select_yes)
                        else
                            selectImg.setBackgroundResource(R.mipmap.ic_select_no)
                    }
                }
                // Row taps report code 3 only when isCan passes; in mode 1 a row with is_safe 1 or
                // another server_type ignores the tap, while outside mode 1 every row reports it.
                setOnClickListener(R.id.item_person_list_layout) {
                    if (isCan(item)) {
                        listener!!.onViewCheck(item, layoutPosition, 3)
                    }
                }
            }
        }
    }

    // Outside type 1 every row is selectable; in type 1 only uninsured rows with server_type 2 or 3
    private fun isCan(item: StaffData): Boolean {
        return (type != 1 || item.is_safe == 0 && (item.server_type == 2 || item.server_type == 3))
    }

    /**
     * Sets the label, icon visibility and row background for mode 1 in three cases: is_safe 1
     * gives the color_f9f9f9 background with a hidden icon; otherwise server_type 2 or 3 gives a
     * white row whose icon follows is_select; anything else gives the color_f9f9f9 background with
     * a hidden icon.
     */
    private fun setTypeText(viewHolder: BaseViewHolder, item: StaffData) {
        val selectImg = viewHolder.getView<ImageView>(R.id.is_select_iv)
        if (item.is_safe == 1) {
            viewHolder.setText(R.id.type_tv, "本月已投")
            selectImg.visibility = View.INVISIBLE
            viewHolder.getView<LinearLayoutCompat>(R.id.item_person_list_layout)
                .setBackgroundResource(R.color.color_f9f9f9)
        } else {
            if (item.server_type == 2 || item.server_type == 3) {
                viewHolder.setText(R.id.type_tv, "备注")
                selectImg.visibility = View.VISIBLE
                viewHolder.getView<LinearLayoutCompat>(R.id.item_person_list_layout)
                    .setBackgroundResource(R.color.color_white)
                if (item.is_select)
                    selectImg.setBackgroundResource(R.mipmap.ic_select_yes)
                else
                    selectImg.setBackgroundResource(R.mipmap.ic_select_no)
            } else {
                viewHolder.setText(R.id.type_tv, "完善资料")
                selectImg.visibility = View.INVISIBLE
                viewHolder.getView<LinearLayoutCompat>(R.id.item_person_list_layout)
                    .setBackgroundResource(R.color.color_f9f9f9)
            }
        }
    }

    interface OnItemClickListener {
        fun onViewCheck(data: StaffData, p: Int, type: Int)
    }

    fun setViewCheckListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

}
