/*
 * Renders one row per person in the day-report detail list: the name, then a detail block that is
 * inflated again on every bind and chosen from the day's records. convert first sorts the item's
 * records into up to four slots (r1 to r4). It then adds exactly one block, checked in this order:
 * a single-label block for leave, the same block for absence, a four-slot block when all is above
 * 2, and otherwise a two-slot block. Each slot shows a clock time formatted by setTimes and
 * coloured by getTextColor from the record's status, or a placeholder when the slot is empty.
 */
package com.yz.attend.adapter

import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.attend.R
import com.yz.attend.bean.DayReportDetailsBean
import com.yz.attend.bean.Record
import com.yz.baselib.utils.TimeUtils

/**
 * 今日统计  -》查看详情
 */

class DayReportDetailsAdapter : BaseQuickAdapter<DayReportDetailsBean,BaseViewHolder>(R.layout.item_day_report){

    private var listener: OnItemClickListener?=null

    override fun convert(helper: BaseViewHolder?, item: DayReportDetailsBean?) {
        // A null holder or item leaves the row exactly as it was last bound.
        if (helper == null) return
        if (item == null) return
        helper.setText(R.id.name_tv,item.name)

        val detail_layout = helper.getView<LinearLayoutCompat>(R.id.detail_layout)
        // detail_layout belongs to a recycled row, so clearing it first stops blocks added by an
        // earlier bind from piling up under this item's block.
        detail_layout.removeAllViews()
        // Inflated with no parent so one of them can be added to detail_layout below; every bind
        // creates new views, so no text or colour carries over from a previous item.
        val view_day_report_type_1 = mLayoutInflater.inflate(R.layout.view_day_report_type_1,null,false)
        val view_day_report_type_2 = mLayoutInflater.inflate(R.layout.view_day_report_type_2,null,false)
        val view_day_report_type_3 = mLayoutInflater.inflate(R.layout.view_day_report_type_3,null,false)
        val view_day_report_type_4 = mLayoutInflater.inflate(R.layout.view_day_report_type_4,null,false)

        //获取上下班打卡记录
        var r1: Record? = null
        var r2: Record? = null
        var r3: Record? = null
        var r4: Record? = null

        // With all above 2, records are keyed by both type and flag: type 1/flag 1 goes to r1,
        // type 2/flag 1 to r2, type 1/flag 2 to r3, and type 2/flag 2 to r4. A record matching
        // none of these is ignored, and when two records fit the same slot the later one in the
        // list wins.
        if (item.all>2){
            val record = item.record
            // A null record list leaves every slot null, so each slot later shows a placeholder.
            record?.run {
                record.forEach {

                    when{
                        it.type==1&&it.flag==1->{
                            r1 = it
                        }
                        it.flag==1&&it.type==2->{
                            r2 = it
                        }
                        it.flag==2&&it.type==1->{
                            r3 = it
                        }
                        it.flag==2&&it.type==2->{
                            r4 = it
                        }
                    }
                }
            }
        } else {
            // Here only type is read and flag is ignored: type 1 goes to r1 and type 2 to r2,
            // while r3 and r4 stay null. For example, records [type 1, type 2, type 1] leave r1
            // holding the third record.
            val record = item.record
            record?.run {
                record.forEach {
                    when(it.type){
                        1->{
                            r1 = it
                        }
                        2->{
                            r2 = it
                        }
                    }
                }
            }
        }
        //请假

        if (isLeave(item)){
            // Leave is tested before absence, and both are tested before the slot layouts. A day
            // with any leave record therefore shows only this label, even when clock records
            // exist.
            view_day_report_type_1.findViewById<TextView>(R.id.day_report_type_time_tv).text = "请假"
            detail_layout.addView(view_day_report_type_1)
        } else if(isAbsence(item)){
            view_day_report_type_1.findViewById<TextView>(R.id.day_report_type_time_tv).text = "旷工"
            detail_layout.addView(view_day_report_type_1)
        }
        //两次考勤
        else if (item.all>2){
            // Each slot follows the same rule. A found record shows its HH:mm time in a status
            // colour, plus its address. A missing record shows 缺卡 once item.isEnd is true and --
            // before that, with an empty address.
            if (r1!= null) {
                // The !! is needed because r1 is a local var reassigned inside a lambda, which
                // stops Kotlin from smart-casting it after the null check.
                view_day_report_type_4.findViewById<TextView>(R.id.view_day_report_time_tv).text = setTimes(r1!!)
                view_day_report_type_4.findViewById<TextView>(R.id.view_day_report_time_tv).setTextColor(getTextColor(r1!!))
                view_day_report_type_4.findViewById<TextView>(R.id.view_day_report_address_tv).text = r1!!.address
            }else{
                if (item.isEnd) {
                    // The block is freshly inflated, so a placeholder keeps the layout's default
                    // text colour; only found records get a status colour.
                    view_day_report_type_4.findViewById<TextView>(R.id.view_day_report_time_tv).text = "缺卡"
                }else{
                    view_day_report_type_4.findViewById<TextView>(R.id.view_day_report_time_tv).text = "--"
                }
                view_day_report_type_4.findViewById<TextView>(R.id.view_day_report_address_tv).text = ""
            }
            if (r2!= null) {
                view_day_report_type_4.findViewById<TextView>(R.id.view_day_report_time_1_v).text = setTimes(r2!!)
                view_day_report_type_4.findViewById<TextView>(R.id.view_day_report_time_1_v).setTextColor(getTextColor(r2!!))
                view_day_report_type_4.findViewById<TextView>(R.id.view_day_report_address_1_tv).text = r2!!.address
            }else{
                if (item.isEnd) {
                    view_day_report_type_4.findViewById<TextView>(R.id.view_day_report_time_1_v).text = "缺卡"
                }else{
                    view_day_report_type_4.findViewById<TextView>(R.id.view_day_report_time_1_v).text = "--"
                }
                view_day_report_type_4.findViewById<TextView>(R.id.view_day_report_address_1_tv).text = ""
            }

            // r3 and r4 can only be non-null in this branch, because only the all-above-2 mapping
            // assigns them.
            if (r3!= null) {
                view_day_report_type_4.findViewById<TextView>(R.id.view_day_report_time_2_tv).text = setTimes(r3!!)
                view_day_report_type_4.findViewById<TextView>(R.id.view_day_report_time_2_tv).setTextColor(getTextColor(r3!!))
                view_day_report_type_4.findViewById<TextView>(R.id.view_day_report_address_2_tv).text = r3!!.address
            }else{
                if (item.isEnd) {
                    view_day_report_type_4.findViewById<TextView>(R.id.view_day_report_time_2_tv).text = "缺卡"
                }else{
                    view_day_report_type_4.findViewById<TextView>(R.id.view_day_report_time_2_tv).text = "--"
                }
                view_day_report_type_4.findViewById<TextView>(R.id.view_day_report_address_2_tv).text = ""
            }
            if (r4!= null) {
                view_day_report_type_4.findViewById<TextView>(R.id.view_day_report_time_3_tv).text = setTimes(r4!!)
                view_day_report_type_4.findViewById<TextView>(R.id.view_day_report_time_3_tv).setTextColor(getTextColor(r4!!))
                view_day_report_type_4.findViewById<TextView>(R.id.view_day_report_address_3_tv).text = r4!!.address
            }else{
                if (item.isEnd) {
                    view_day_report_type_4.findViewById<TextView>(R.id.view_day_report_time_3_tv).text = "缺卡"
                }else{
                    view_day_report_type_4.findViewById<TextView>(R.id.view_day_report_time_3_tv).text = "--"
                }
                view_day_report_type_4.findViewById<TextView>(R.id.view_day_report_address_3_tv).text = ""
            }
            detail_layout.addView(view_day_report_type_4)
        }
        //单次考勤
        else{

            // Only r1 and r2 are shown here. In this branch r3 and r4 are always null, since all
            // is at most 2 and the type-only mapping was used.
            if (r1!= null) {
                view_day_report_type_3.findViewById<TextView>(R.id.view_day_report_time_tv).text = setTimes(r1!!)
                view_day_report_type_3.findViewById<TextView>(R.id.view_day_report_time_tv).setTextColor(getTextColor(r1!!))
                view_day_report_type_3.findViewById<TextView>(R.id.view_day_report_address_tv).text = r1!!.address
            }else{
                if (item.isEnd) {
                    view_day_report_type_3.findViewById<TextView>(R.id.view_day_report_time_tv).text = "缺卡"
                }else{
                    view_day_report_type_3.findViewById<TextView>(R.id.view_day_report_time_tv).text = "--"
                }
                view_day_report_type_3.findViewById<TextView>(R.id.view_day_report_address_tv).text = ""
            }
            if (r2!= null) {
                view_day_report_type_3.findViewById<TextView>(R.id.view_day_report_time_1_v).text = setTimes(r2!!)
                view_day_report_type_3.findViewById<TextView>(R.id.view_day_report_time_1_v).setTextColor(getTextColor(r2!!))
                view_day_report_type_3.findViewById<TextView>(R.id.view_day_report_address_1_tv).text = r2!!.address
            }else{
                if (item.isEnd) {
                    view_day_report_type_3.findViewById<TextView>(R.id.view_day_report_time_1_v).text = "缺卡"
                }else{
                    view_day_report_type_3.findViewById<TextView>(R.id.view_day_report_time_1_v).text = "--"
                }
                view_day_report_type_3.findViewById<TextView>(R.id.view_day_report_address_1_tv).text = ""
            }
            detail_layout.addView(view_day_report_type_3)

        }

    }

    /**
     * Returns true when any record has status 6. It returns false for a null item or for a null or
     * empty record list. The loop scans every record and does not stop at the first match.
     */
    private fun isLeave(item: DayReportDetailsBean?): Boolean {
        item ?: return false
        val record = item.record
        record?.run {
            var leave:Boolean =false
            record.forEach {
                if (it.status ==6) leave = true
            }
            return leave
        }
        return false
    }
    /**
     * True only when item.isEnd is true, the record list is non-empty, and sorting the list with
     * the same mapping as convert fills none of the four slots. When isEnd is true, the return
     * inside the outer forEach leaves the whole function on the first element, so the result rests
     * only on that slot sort. With isEnd false, or with an empty or null list, it returns false.
     * Example: isEnd true, all 1, records [type 3] leaves every slot null and returns true; adding
     * a type 1 record fills r1 and makes it false.
     */
    private fun isAbsence(item: DayReportDetailsBean?): Boolean {
        item ?: return false
        val record = item.record
        record?.run {
            record.forEach {
                if (item.isEnd){
                    //上下班时间 需要进项缺卡判断才是旷工
                    var r1: Record? = null
                    var r2: Record? = null
                    var r3: Record? = null
                    var r4: Record? = null

                    if (item.all>2){
                        val record = item.record
                        record?.run {
                            record.forEach {
                                when{
                                    it.type==1&&it.flag==1->{
                                        r1 = it
                                    }
                                    it.flag==1&&it.type==2->{
                                        r2 = it
                                    }
                                    it.flag==2&&it.type==1->{
                                        r3 = it
                                    }
                                    it.flag==2&&it.type==2->{
                                        r4 = it
                                    }
                                }
                            }
                        }
                    } else {
                        val record = item.record
                        record?.run {
                            record.forEach {
                                when(it.type){
                                    1->{
                                        r1 = it
                                    }
                                    2->{
                                        r2 = it
                                    }
                                }
                            }
                        }
                    }

                    return r1 == null &&
                            r2 == null &&
                            r3 == null &&
                            r4 == null
                }

            }
            return false
        }
        return false
    }

    /**
     * Turns the record's attendance_time into an hour:minute string through
     * TimeUtils.getDateToString.
     */
    private fun setTimes(data: Record): String{

        return TimeUtils.getDateToString(data.attendance_time,"HH:mm")

    }
    /**
     * Resolves the resource id picked by setTextColor against mContext. The result is a colour
     * value rather than a resource id, which is what TextView.setTextColor expects.
     */
    private fun getTextColor(data: Record): Int {

        val color = setTextColor(data.status)

        return ContextCompat.getColor(mContext,color)

    }
    /**
     * Status 1 maps to text_color_666666. Every other status, including the two named in the
     * comments below and any unknown value, maps to color_D5462B.
     */
    private fun setTextColor(mStatus: Int): Int{

        return when(mStatus){
            1->{
                //正常
                R.color.text_color_666666
            }
            //早退
            //迟到
            else -> {
                R.color.color_D5462B
            }
        }
    }

    fun setViewCheckListener(listener: OnItemClickListener){
        this.listener = listener
    }

    interface OnItemClickListener{

        fun onViewCheck(data: DayReportDetailsBean)
    }
}
