/*
 * Binds a list of calendar days. Each row shows work_day as yyyy-MM-dd, a label chosen from type,
 * and the remark, with a background that alternates by position. Tapping a row hands its
 * DayCalendarBean to the listener set through setViewCheckListener. That listener must be
 * registered before any row is tapped, because the click handler dereferences it with !!.
 */
package com.yz.attend.adapter

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.attend.R
import com.yz.attend.bean.DayCalendarBean
import com.yz.baselib.utils.TimeUtils

class ExceptionSetAdapter : BaseQuickAdapter<DayCalendarBean,BaseViewHolder>(R.layout.item_exception_set){

    private var listener: OnItemClickListener?=null

    override fun convert(helper: BaseViewHolder?, item: DayCalendarBean?) {

        if (helper == null) return
        if (item == null) return

        helper.setText(R.id.date_tv, TimeUtils.getDateToString(item.work_day,"yyyy-MM-dd"))

        // Only type 1 reads 上班; any other value, including an unknown one, shows 休假.
        helper.setText(R.id.type_tv, if (item.type==1) "上班" else "休假")
        // A null remark becomes an empty string, so the field shows blank.
        helper.setText(R.id.department_edit_tv, item.remark?:"")

        helper.getView<LinearLayoutCompat>(R.id.item_exception_set_layout).setOnClickListener{
            listener!!.onViewCheck(item)
        }

        // Even positions get white and odd positions get color_FAFAFC. Both branches set a colour,
        // so a recycled row never keeps the stripe it had for its previous position.
        if (helper.layoutPosition%2==0){
            helper.setBackgroundColor(R.id.item_exception_set_layout, ContextCompat.getColor(mContext,R.color.white))
        }else{
            helper.setBackgroundColor(R.id.item_exception_set_layout, ContextCompat.getColor(mContext,R.color.color_FAFAFC))
        }

    }

    fun setViewCheckListener(listener: OnItemClickListener){
        this.listener = listener
    }

    interface OnItemClickListener{

        fun onViewCheck(data: DayCalendarBean)
    }
}
