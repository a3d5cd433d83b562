/*
 * Lists per-person attendance details for one status chosen by the caller, such as 缺卡 or 请假,
 * showing the name, a date or time line, the address and the status text. Both type and status are
 * adapter-wide fields set through setType and setStatus, so every row takes the same branch and
 * shows the same status label. Changing either field does not redraw rows already bound. Row taps
 * go to the listener from setViewCheckListener, which must be set before a tap because it is
 * dereferenced with !!.
 */
package com.yz.clocking_in.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.clocking_in.R
import com.yz.clocking_in.bean.StatisticsDayStatusDetailBean
import io.realm.Realm

class AttendanceStaticsticsDayDetailAdapter constructor(val  mRealm: Realm) : BaseQuickAdapter<StatisticsDayStatusDetailBean, BaseViewHolder>(
    R.layout.item_attendance_statistics_day_detail) {
    private var listener: OnItemClickListener? = null
    /**
     * Defaults are type 1 and an empty status, which falls through to the clock-time branch.
     */
    private var type = 1
    private var status = ""
    override fun convert(helper: BaseViewHolder?, item: StatisticsDayStatusDetailBean?) {
        if (item == null) return
        helper?.apply {
            setText(R.id.item_attendance_statistics_day_detail_name_tv, item.name)

            // The two type branches differ only in the clock-time case: type 1 shows
            // attendance_time alone, and any other type prefixes it with year-month-day and a
            // space, e.g. "Y-M-D 09:02".
            if (type == 1) {
                // The 缺卡 and 请假 rows show the record's year, month and day joined with "-" instead
                // of a time, with the values printed as stored.
                if ("缺卡" == status) {
                    setText(R.id.item_attendance_statistics_day_detail_time_tv, "缺卡日期：" + item.year + "-" + item.month + "-" + item.day)
                } else if ("请假" == status) {
                    setText(R.id.item_attendance_statistics_day_detail_time_tv, "请假日期：" + item.year + "-" + item.month + "-" + item.day)
                } else {
                    // A null, empty or literal "null" attendance_time prints 无.
                    setText(R.id.item_attendance_statistics_day_detail_time_tv, "打卡时间：" + if ("null" != item.attendance_time && !TextUtils.isEmpty(item.attendance_time)) item.attendance_time else "无")
                }
            } else {
                if ("缺卡" == status) {
                    setText(R.id.item_attendance_statistics_day_detail_time_tv, "缺卡日期：" + item.year + "-" + item.month + "-" + item.day)
                } else if ("请假" == status) {
                    setText(R.id.item_attendance_statistics_day_detail_time_tv, "请假日期：" + item.year + "-" + item.month + "-" + item.day)
                } else {
                    setText(R.id.item_attendance_statistics_day_detail_time_tv,
                            "打卡时间：" + if ("null" != item.attendance_time && !TextUtils.isEmpty(item.attendance_time)) item.year + "-" + item.month + "-" + item.day+" "+item.attendance_time else "无")
                }
            }

            // The address follows the same rule: null, empty or "null" prints 无.
            setText(R.id.item_attendance_statistics_day_detail_address_tv,
                    "打卡地址：" + if ("null" != item.address && !TextUtils.isEmpty(item.address)) item.address else "无")

            setText(R.id.item_attendance_statistics_day_detail_status_tv, status)

            setOnClickListener(R.id.item_attendance_statistics_day_detail_layout) {
                listener!!.onViewCheck(item)
            }
        }
    }

    fun setType(t: Int) {
        this.type = t
    }

    fun setStatus(str: String) {
        this.status = str
    }

    fun setViewCheckListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    interface OnItemClickListener {
        fun onViewCheck(data: StatisticsDayStatusDetailBean)
    }
}
