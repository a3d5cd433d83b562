/*
 * Renders one day of a single staff member's monthly attendance as a row whose body is one of
 * three inflated layouts. convert fills the date on all three, then empties the row container and
 * adds one of them. It adds the first when the day has no record list, the second when item.all is
 * at most 2, and the third otherwise. Records are sorted into time slots by type and flag, and
 * each slot shows an HH:mm time and address, or the missing-punch text. setTextColor then colors
 * each time label from the status of its matched record.
 */
package com.yz.attend.adapter

import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.attend.R
import com.yz.attend.bean.AddressBean
import com.yz.attend.bean.StaffMonthCountBean
import com.yz.baselib.utils.TimeUtils

class MonthReportSingleAdapter : BaseQuickAdapter<StaffMonthCountBean, BaseViewHolder>(R.layout.item_month_report_single) {
    private var listener: OnItemClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: StaffMonthCountBean?) {
        if (item == null) {
            return
        }


        // Null only when helper is null, and every later use is a safe call, so no view is added
        // in that case.
        val signLayout = helper?.getView<LinearLayout>(R.id.item_month_report_sign_layout)

        var clockIn: StaffMonthCountBean.Record? = null
        var clockOut: StaffMonthCountBean.Record? = null
        // Each variant is inflated without a parent and gets the day's date; only one of them is
        // later added to signLayout.
        val layout1 = mLayoutInflater.inflate(R.layout.view_month_report_single_1, null, false)
        val layout1ConstraintLayout = layout1.findViewById<ConstraintLayout>(R.id.view_month_report_single_1_layout)
        layout1.findViewById<TextView>(R.id.date_tv).text = item.date

        val layout2 = mLayoutInflater.inflate(R.layout.view_month_report_single_2, null, false)
        val layout2Date = layout2.findViewById<TextView>(R.id.date_tv)
        val layout2ConstraintLayout = layout2.findViewById<ConstraintLayout>(R.id.view_month_report_single_2_layout)
        layout2Date.text = item.date

        val layout3 = mLayoutInflater.inflate(R.layout.view_month_report_single_3, null, false)
        val layout3ConstraintLayout = layout3.findViewById<ConstraintLayout>(R.id.view_month_report_single_3_layout)
        layout3.findViewById<TextView>(R.id.date_tv).text = item.date

        // A recycled holder still has the previous day's child, so it is cleared before this
        // item's single variant is added.
        signLayout?.removeAllViews()
        // With no record list the plain layout1 row is used: a free day (is_free == 1) keeps the
        // grey background and no status text; otherwise the absence label appears only when isEnd
        // is true, and the row ends with a white background.
        if (item.record == null) {
            if(item.is_free == 1){
                layout1ConstraintLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_F7F7F7))
            } else {
                if (item.isEnd) {
                    layout1ConstraintLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_F7F7F7))
                    layout1.findViewById<TextView>(R.id.status_tv).text = "旷工"
                } else {
                    layout1.findViewById<TextView>(R.id.status_tv).text = ""
                }
                layout1ConstraintLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white))
            }
            signLayout?.addView(layout1)
        } else {
            // item.all picks the variant, e.g. all = 2 uses layout2 with two slots, while all = 4
            // falls to layout3 with four; in both, is_free == 0 gives white and any other value
            // grey.
            if (item.all <= 2) {
                if (item.is_free == 0) {
                    layout2ConstraintLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white))
                } else {
                    layout2ConstraintLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_F7F7F7))
                }
                val date1 = layout2.findViewById<TextView>(R.id.time_tv)
                val date2 = layout2.findViewById<TextView>(R.id.time_1_tv)

                val address1 = layout2.findViewById<TextView>(R.id.address_tv)
                val address2 = layout2.findViewById<TextView>(R.id.address_1_tv)

                // Only type decides the slot here: type 1 fills the first, type 2 the second; when
                // several records share a type the last one wins, and other types are ignored.
                for (i in item.record.indices) {
                    when (item.record[i].type) {
                        1 -> {
                            clockIn = item.record[i]
                        }
                        2 -> {
                            clockOut = item.record[i]
                        }

                    }
                }

                // An unmatched slot shows the missing-punch text with an empty address, and
                // setTextColor colors it like an abnormal record because its record is null.
                if (clockIn != null) {
                    date1.text = TimeUtils.getDateToString(clockIn.attendance_time, "HH:mm").toString()
                    address1.text = clockIn.address.toString()
                } else {
                    date1.text = "缺卡"
                    address1.text = ""
                }
                if (clockOut != null) {
                    date2.text = TimeUtils.getDateToString(clockOut.attendance_time, "HH:mm").toString()
                    address2.text = clockOut.address.toString()
                } else {
                    date2.text = "缺卡"
                    address2.text = ""
                }
                setTextColor(date1, clockIn)
                setTextColor(date2, clockOut)

                signLayout?.addView(layout2)
            } else {
                if (item.is_free == 0) {
                    layout3ConstraintLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white))
                } else {
                    layout3ConstraintLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_F7F7F7))
                }
                val date1 = layout3.findViewById<TextView>(R.id.time_1_tv)
                val date2 = layout3.findViewById<TextView>(R.id.time_2_tv)
                val date3 = layout3.findViewById<TextView>(R.id.time_3_tv)
                val date4 = layout3.findViewById<TextView>(R.id.time_4_tv)

                val address1 = layout3.findViewById<TextView>(R.id.address_1_tv)
                val address2 = layout3.findViewById<TextView>(R.id.address_2_tv)
                val address3 = layout3.findViewById<TextView>(R.id.address_3_tv)
                val address4 = layout3.findViewById<TextView>(R.id.address_4_tv)

                var clockOut2: StaffMonthCountBean.Record? = null
                var clockIn2: StaffMonthCountBean.Record? = null

                // Slots are keyed on flag and type: flag 1/type 1 goes to slot 1, flag 1/type 2 to
                // slot 2, flag 2/type 1 to slot 3 (clockOut2), flag 2/type 2 to slot 4 (clockIn2).
                // A record with flag 2 and type 1 therefore lands in date3/address3. Later matches
                // overwrite earlier ones, and any other combination is skipped.
                for (i in item.record.indices) {
                    when {
                        item.record[i].type == 1 && item.record[i].flag == 1 -> {
                            clockIn = item.record[i]
                        }
                        item.record[i].flag == 1 && item.record[i].type == 2 -> {
                            clockOut = item.record[i]
                        }
                        item.record[i].flag == 2 && item.record[i].type == 1 -> {
                            clockOut2 = item.record[i]
                        }
                        item.record[i].flag == 2 && item.record[i].type == 2 -> {
                            clockIn2 = item.record[i]
                        }
                    }
                }

                if (clockIn != null) {
                    date1.text = TimeUtils.getDateToString(clockIn.attendance_time, "HH:mm").toString()
                    address1.text = clockIn.address.toString()
                } else {
                    date1.text = "缺卡"
                    address1.text = ""
                }
                if (clockOut != null) {
                    date2.text = TimeUtils.getDateToString(clockOut.attendance_time, "HH:mm").toString()
                    address2.text = clockOut.address.toString()
                } else {
                    date2.text = "缺卡"
                    address2.text = ""
                }
                if (clockOut2 != null) {
                    date3.text = TimeUtils.getDateToString(clockOut2.attendance_time, "HH:mm").toString()
                    address3.text = clockOut2.address.toString()
                } else {
                    date3.text = "缺卡"
                    address3.text = ""
                }
                if (clockIn2 != null) {
                    date4.text = TimeUtils.getDateToString(clockIn2.attendance_time, "HH:mm").toString()
                    address4.text = clockIn2.address.toString()

                } else {
                    date4.text = "缺卡"
                    address4.text = ""
                }
                setTextColor(date1, clockIn)
                setTextColor(date2, clockOut)
                setTextColor(date3, clockOut2)
                setTextColor(date4, clockIn2)


                signLayout?.addView(layout3)
            }
        }

    }

    /**
     * A missing record, or status 2 or 3, gets color_D5462B, and any other status gets
     * text_color_666666. For example status 1 is shown in the grey text color and status 3 in the
     * highlight color.
     */
    fun setTextColor(tv: TextView, bean: StaffMonthCountBean.Record?) {
        if (bean == null || bean.status == 2 || bean.status == 3) {
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_D5462B))
        } else {
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_666666))
        }
    }

    fun setViewCheckListener(listener: OnItemClickListener) {
        this.listener = listener
    }


    interface OnItemClickListener {
        fun onViewCheck(data: AddressBean)
    }
}
