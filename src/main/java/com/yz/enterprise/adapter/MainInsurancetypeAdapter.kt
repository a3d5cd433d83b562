/*
 * Binds staff records to insurance list rows: an identifier column, the name, the insurances text,
 * role badges and alternating row colours. The public server_type field chooses what the
 * identifier column shows. It is read on every bind, so a change reaches rows as they are next
 * bound. A tap on the row layout goes to the listener set through setViewCheckListener.
 */
package com.yz.enterprise.adapter

import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.enterprise.R
import com.yz.enterprise.bean.StaffData
import com.yz.realmelibrary.RealmUtils
import io.realm.Realm

/**
 *    desc   : 保险管理适配器
 */
class MainInsurancetypeAdapter(mRealm: Realm) : BaseQuickAdapter<StaffData, BaseViewHolder>(
    R.layout
        .item_insurancetype
) {

    private var listener: OnItemClickListener? = null
    private var longListener: OnItemLongClickListener? = null
    var server_type:Int = 0

    private val jobList by lazy {
        RealmUtils.getCategoryAllList(mRealm)
    }


    override fun convert(helper: BaseViewHolder?, item: StaffData?) {
        if (null == item) {
            return
        }

        helper?.apply {

            // server_type 3 shows the position; 1, 2 and every other value show id_card in the
            // same view.
            if (server_type == 3){
                setText(R.id.id_number_tv, item.position)
            }else if (server_type == 2){
                setText(R.id.id_number_tv, item.id_card)
            }else if (server_type == 1){
                setText(R.id.id_number_tv,item.id_card)
            }else {
                setText(R.id.id_number_tv, item.id_card)
            }

            setText(R.id.name_tv, item.name)
            setText(R.id.insurances_str_tv, item.insurances_str)

            setTypeImg(helper, item)

            setItemBackground(helper, layoutPosition)

            // listener is dereferenced with !!, so it must be set before a row is tapped.
            setOnClickListener(R.id.item_insurancetype_layout) {
                listener!!.onViewCheck(item)
            }

        }
    }

    /**
     * Searches each category's nested list, skipping levels whose data is null, and writes a
     * matching name into the identifier view; the last match wins.
     */
    private fun setJobText(helper: BaseViewHolder?, position: Int) {

        jobList.forEach {
            val data1 = it.data?: return@forEach
            val data2 = data1.data?: return@forEach
            data2.forEach{result->
                if (result.id == position){
                    helper!!.setText(R.id.id_number_tv, result.name)
                }
            }
        }
    }


    /**
     * This follows the same rule as the attendance adapter. A non-empty staff_id equal to id shows
     * only the zg badge; otherwise type 2 shows only the syq badge and other types show none.
     */
    private fun setTypeImg(helper: BaseViewHolder?, item: StaffData) {
        if (TextUtils.isEmpty(item.staff_id) || item.staff_id != item.id) {
            if (item.type == 2) {
                helper!!.setVisible(R.id.staff_type_zg_img, false)
                helper.setVisible(R.id.staff_type_syq_img, true)
            } else {
                //普通员工
                helper!!.setVisible(R.id.staff_type_zg_img, false)
                helper.setVisible(R.id.staff_type_syq_img, false)

            }
        } else {
            //是管理员
            helper!!.setVisible(R.id.staff_type_zg_img, true)
            helper.setVisible(R.id.staff_type_syq_img, false)
        }
    }


    /**
     * Even layout positions get color_white and odd ones color_fafafc; for example position 5
     * gives 5 % 2 = 1, so color_fafafc. helper is asserted non-null here.
     */
    private fun setItemBackground(helper: BaseViewHolder?, layoutPosition: Int) {

        when (layoutPosition % 2) {
            0 -> {
                helper!!.setBackgroundColor(
                    R.id.item_layout, ContextCompat.getColor(
                        mContext, R.color
                            .color_white
                    )
                )
            }
            else -> {
                helper!!.setBackgroundColor(
                    R.id.item_layout, ContextCompat.getColor(
                        mContext, R.color
                            .color_fafafc
                    )
                )
            }
        }
    }

    interface OnItemClickListener {
        fun onViewCheck(data: StaffData)
    }

    interface OnItemLongClickListener {
        fun onViewLongCheck(data: StaffData)

    }

    fun setViewCheckListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    fun setViewLongCheckListener(longListener: OnItemLongClickListener) {
        this.longListener = longListener
    }

}
