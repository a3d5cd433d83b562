/*
 * Binds each DimDetailBean in a BaseQuickAdapter list to a row showing the item's name and a panel
 * of punch slots. On every bind, convert sorts the item's records into up to four slots by type
 * and flag. It then picks a panel from the adapter-wide status field: the view1 layout for
 * statuses 6 and 8, or a two-slot (view3) or four-slot (view4) layout depending on item.all. Each
 * filled slot gets an HH:mm time, a colour taken from the record's status, and either an address
 * or an abnormality message. Each empty slot goes through a setIsEndData helper, whose placeholder
 * depends on item.isEnd. setStatus should be called before rows are bound, because convert reads
 * status on every bind.
 */
package com.yz.attend.adapter

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.attend.R
import com.yz.attend.bean.DimDetailBean
import com.yz.attend.bean.Record
import com.yz.baselib.utils.L
import com.yz.baselib.utils.TimeUtils

/**
 * Every row uses item_day_report, and the detail panels are inflated separately and added into
 * detail_layout at bind time. One status value applies to all rows, so every item in the list is
 * drawn through the same branch of convert.
 */
class DayReportAdapter : BaseQuickAdapter<DimDetailBean, BaseViewHolder>(R.layout.item_day_report) {

    /**
     * Chooses the branch in convert for all rows. It starts at 0, which matches no branch, so
     * until setStatus is called each row shows only its name above an empty detail_layout.
     */
    private var status: Int = 0

    /**
     * BaseQuickAdapter calls this for each bind, including rebinds of recycled holders. A null
     * helper skips all work because of the safe-call apply. A null item returns before anything is
     * touched, so the holder keeps whatever an earlier bind wrote into it.
     */
    override fun convert(helper: BaseViewHolder?, item: DimDetailBean?) {
        if (item == null) {
            return
        }
        helper?.apply {
            // The name is set before any branch runs, so it shows even when status matches no case
            // below.
            setText(R.id.name_tv, item.name)

            val detailLayout = getView<LinearLayoutCompat>(R.id.detail_layout)
            // Holders are recycled, so panels added by an earlier bind must be cleared first.
            // Without this, each rebind would stack another panel under the old ones.
            detailLayout.removeAllViews()
            /**
             * 0=全部, 1=未出勤, 2=迟到, 3=早退, 4=旷工,5=未签到,6=休息,7=正常,8=旷班,9=打卡设备异常,10=打卡地址异常
             */
            val view1 = mLayoutInflater.inflate(R.layout.view_day_report_type_1, null, false)
            // The panels are inflated afresh on every bind with no parent, and a branch attaches
            // at most one of them. Text written to a panel that is not attached is simply
            // discarded with it.
            val view2 = mLayoutInflater.inflate(R.layout.view_day_report_type_2, null, false)
            val view3 = mLayoutInflater.inflate(R.layout.view_day_report_type_3, null, false)
            val view4 = mLayoutInflater.inflate(R.layout.view_day_report_type_4, null, false)

            // Slot holders: data1 to data4 feed the first to fourth rows of view4, and data1 and
            // data2 feed the two rows of view3. A slot left null is filled with a placeholder
            // later.
            var data1: Record? = null
            var data2: Record? = null
            var data3: Record? = null
            var data4: Record? = null
            // When item.all is above 2, records are split by flag and type. Flag 1 fills data1
            // (type 1) and data2 (type 2); flag 2 fills data3 (type 1) and data4 (type 2). For
            // example, all = 4 with records (type 2, flag 2) and (type 1, flag 1) sets data4 and
            // data1 and leaves data2 and data3 null. Any other type/flag pair is ignored, and when
            // two records match the same slot, the later one in the list wins.
            if (item.all > 2) { //上半年，下半年得情况
                // A null record list is treated as empty, so every slot stays null and every row
                // gets a placeholder.
                for (record in item.record ?: emptyList()) {
                    if (record.type == 1 && record.flag == 1) {
                        data1 = record
                    } else if (record.flag == 1 && record.type == 2) {
                        data2 = record
                    } else if (record.flag == 2 && record.type == 1) {
                        data3 = record
                    } else if (record.flag == 2 && record.type == 2) {
                        data4 = record
                    }
                }
            } else { ///直接全天了
                // Flag is not read here: type 1 goes to data1, type 2 goes to data2, and data3 and
                // data4 stay null because view3 has no rows for them. With all = 2 and records of
                // types 1, 2 and 1, data1 ends up as the third record.
                for (record in item.record ?: emptyList()) {
                    if (record.type == 1) {
                        data1 = record
                    } else if (record.type == 2) {
                        data2 = record
                    }
                }
            }

            // Logs the shared status on every bind.
            L.e("status=$status")
            // Only statuses 2, 3, 6, 7, 8, 9 and 10 have branches. Any other value, such as 0, 1,
            // 4 or 5 from the list above, adds no panel. Branches 7, 2 and 3 render identically
            // apart from log calls. Branches 9 and 10 differ only in which abnormal codes replace
            // the address.
            when (status) {
                6 -> {//休息
                    // Status 6 ignores the records and shows the item's own start and end times
                    // joined by two dashes, e.g. 09:00--18:00.
                    view1.findViewById<TextView>(R.id.day_report_type_time_tv).text =
                        "${getTimes(item.start_time)}--${getTimes(item.end_time)}"
                    view1.findViewById<TextView>(R.id.day_report_type_address_tv).text = "请假"
                    // view1 is attached with only its two text lines set, so nothing from the
                    // record slots appears for this status.
                    detailLayout.addView(view1)
                }
                7 -> {//正常
                    // Four-slot case. Each slot either shows its record's time, status colour and
                    // address, or falls back to the setIsEndData helper with the same number (1 to
                    // 4). The helpers are tied to fixed view IDs, so slot n must stay paired with
                    // setIsEndDatan or placeholders land on the wrong row.
                    if (item.all > 2) { //上半年，下半年得情况
                        L.e("今天结束了，显示4个的这种")
                        if (data1 != null) {
                            view4.findViewById<TextView>(R.id.view_day_report_time_tv).text =
                                setTimes(data1)
                            view4.findViewById<TextView>(R.id.view_day_report_time_tv).setTextColor(
                                getTextColor(data1)
                            )
                            view4.findViewById<TextView>(R.id.view_day_report_address_tv).text =
                                data1.address
                        } else {
                            setIsEndData1(item, view4)
                        }

                        if (data2 != null) {
                            view4.findViewById<TextView>(R.id.view_day_report_time_1_v).text =
                                setTimes(data2)
                            view4.findViewById<TextView>(R.id.view_day_report_time_1_v).setTextColor(
                                getTextColor(data2)
                            )
                            view4.findViewById<TextView>(R.id.view_day_report_address_1_tv).text =
                                data2.address
                        } else {
                            setIsEndData2(item, view4)
                        }

                        if (data3 != null) {
                            view4.findViewById<TextView>(R.id.view_day_report_time_2_tv).text =
                                setTimes(data3)
                            view4.findViewById<TextView>(R.id.view_day_report_time_2_tv).setTextColor(
                                getTextColor(data3)
                            )
                            view4.findViewById<TextView>(R.id.view_day_report_address_2_tv).text =
                                data3.address
                        } else {
                            setIsEndData3(item, view4)
                        }

                        if (data4 != null) {
                            view4.findViewById<TextView>(R.id.view_day_report_time_3_tv).text =
                                setTimes(data4)
                            view4.findViewById<TextView>(R.id.view_day_report_time_3_tv).setTextColor(
                                getTextColor(data4)
                            )
                            view4.findViewById<TextView>(R.id.view_day_report_address_3_tv).text =
                                data4.address
                        } else {
                            setIsEndData4(item, view4)
                        }
                        // Attached only after all four slots are written. The panel is a new
                        // instance, so nothing from another row carries into it.
                        detailLayout.addView(view4)
                    } else {
                        // Two-slot case with view3. Its two rows use the same IDs as the first two
                        // rows of view4, and setIsEndData5 and setIsEndData6 fill them when empty.
                        if (data1 != null) {
                            view3.findViewById<TextView>(R.id.view_day_report_time_tv).text =
                                setTimes(data1)
                            view3.findViewById<TextView>(R.id.view_day_report_time_tv)
                                .setTextColor(getTextColor(data1))
                            view3.findViewById<TextView>(R.id.view_day_report_address_tv).text =
                                data1.address
                        } else {
                            setIsEndData5(item, view3)
                        }

                        if (data2 != null) {
                            view3.findViewById<TextView>(R.id.view_day_report_time_1_v).text =
                                setTimes(data2)
                            view3.findViewById<TextView>(R.id.view_day_report_time_1_v).setTextColor(
                                getTextColor(data2)
                            )
                            view3.findViewById<TextView>(R.id.view_day_report_address_1_tv).text =
                                data2.address
                        } else {
                            setIsEndData6(item, view3)
                        }
                        detailLayout.addView(view3)
                    }
                }
                // Status 8 puts the fixed label 旷工 in the time line and clears the address. The
                // records are not consulted.
                8 -> {//旷班
                    view1.findViewById<TextView>(R.id.day_report_type_time_tv).text = "旷工"
                    view1.findViewById<TextView>(R.id.day_report_type_address_tv).text = ""
                    detailLayout.addView(view1)
                }
                // Same layout as status 7, except that a record whose abnormal is 2 or 3 has its
                // address replaced by 打卡设备异常. Time and colour still come from the record, so the
                // colour follows record.status, not abnormal.
                9 -> {//此处是打卡设备异常
                    if (item.all > 2) { //上半年，下半年得情况
                        if (data1 != null) {
                            view4.findViewById<TextView>(R.id.view_day_report_time_tv).text =
                                setTimes(data1)
                            view4.findViewById<TextView>(R.id.view_day_report_time_tv).setTextColor(
                                getTextColor(data1)
                            )
                            //abnormal为2或3时表示设备异常
                            if (data1.abnormal == 2 || data1.abnormal == 3) {
                                view4.findViewById<TextView>(R.id.view_day_report_address_tv).text =
                                    "打卡设备异常"
                            } else {
                                view4.findViewById<TextView>(R.id.view_day_report_address_tv).text =
                                    data1.address.toString()
                            }
                        } else {
                            setIsEndData1(item, view4)
                        }

                        if (data2 != null) {
                            view4.findViewById<TextView>(R.id.view_day_report_time_1_v).text =
                                setTimes(data2)
                            view4.findViewById<TextView>(R.id.view_day_report_time_1_v).setTextColor(
                                getTextColor(data2)
                            )
                            //abnormal为2或3时表示设备异常
                            if (data2.abnormal == 2 || data2.abnormal == 3) {
                                view4.findViewById<TextView>(R.id.view_day_report_address_1_tv).text =
                                    "打卡设备异常"
                            } else {
                                view4.findViewById<TextView>(R.id.view_day_report_address_1_tv).text =
                                    data2.address.toString()
                            }
                        } else {
                            setIsEndData2(item, view4)
                        }

                        // Third slot: a record with flag 2 and type 1. The same abnormal test
                        // applies to each slot on its own, so one slot can show the message while
                        // its neighbour shows an address.
                        if (data3 != null) {
                            view4.findViewById<TextView>(R.id.view_day_report_time_2_tv).text =
                                setTimes(data3)
                            view4.findViewById<TextView>(R.id.view_day_report_time_2_tv).setTextColor(
                                getTextColor(data3)
                            )
                            //abnormal为2或3时表示设备异常
                            if (data3.abnormal == 2 || data3.abnormal == 3) {
                                view4.findViewById<TextView>(R.id.view_day_report_address_2_tv).text =
                                    "打卡设备异常"
                            } else {
                                view4.findViewById<TextView>(R.id.view_day_report_address_2_tv).text =
                                    data3.address.toString()
                            }
                        } else {
                            setIsEndData3(item, view4)
                        }

                        if (data4 != null) {
                            view4.findViewById<TextView>(R.id.view_day_report_time_3_tv).text =
                                setTimes(data4)
                            view4.findViewById<TextView>(R.id.view_day_report_time_3_tv).setTextColor(
                                getTextColor(data4)
                            )
                            //abnormal为2或3时表示设备异常
                            if (data4.abnormal == 2 || data4.abnormal == 3) {
                                view4.findViewById<TextView>(R.id.view_day_report_address_3_tv).text =
                                    "打卡设备异常"
                            } else {
                                view4.findViewById<TextView>(R.id.view_day_report_address_3_tv).text =
                                    data4.address.toString()
                            }
                        } else {
                            setIsEndData4(item, view4)
                        }
                        detailLayout.addView(view4)
                    } else {
                        // Two-slot version of the device check. It only looks at data1 and data2,
                        // because this branch never fills data3 or data4.
                        if (data1 != null) {
                            view3.findViewById<TextView>(R.id.view_day_report_time_tv).text =
                                setTimes(data1)
                            view3.findViewById<TextView>(R.id.view_day_report_time_tv)
                                .setTextColor(getTextColor(data1))
                            //abnormal为2或3时表示设备异常
                            if (data1.abnormal == 2 || data1.abnormal == 3) {
                                view3.findViewById<TextView>(R.id.view_day_report_address_tv).text =
                                    "打卡设备异常"
                            } else {
                                view3.findViewById<TextView>(R.id.view_day_report_address_tv).text =
                                    data1.address.toString()
                            }
                        } else {
                            setIsEndData5(item, view3)
                        }
                        if (data2 != null) {
                            view3.findViewById<TextView>(R.id.view_day_report_time_1_v).text =
                                setTimes(data2)
                            view3.findViewById<TextView>(R.id.view_day_report_time_1_v).setTextColor(
                                getTextColor(data2)
                            )
                            //abnormal为2或3时表示设备异常
                            if (data2.abnormal == 2 || data2.abnormal == 3) {
                                view3.findViewById<TextView>(R.id.view_day_report_address_1_tv).text =
                                    "打卡设备异常"
                            } else {
                                view3.findViewById<TextView>(R.id.view_day_report_address_1_tv).text =
                                    data2.address.toString()
                            }
                        } else {
                            setIsEndData6(item, view3)
                        }
                        detailLayout.addView(view3)
                    }
                }
                // Mirrors status 9 but tests abnormal for 1 or 3 and shows 打卡地址异常 instead. So a
                // record with abnormal = 3 is flagged under both statuses, abnormal = 2 only under
                // 9, and abnormal = 1 only under 10.
                10 -> {//此处是打卡地址异常
                    if (item.all > 2) { //上半年，下半年得情况
                        if (data1 != null) {
                            view4.findViewById<TextView>(R.id.view_day_report_time_tv).text =
                                setTimes(data1)
                            view4.findViewById<TextView>(R.id.view_day_report_time_tv).setTextColor(
                                getTextColor(data1)
                            )
                            //abnormal为1或3时表示地址异常
                            if (data1.abnormal == 1 || data1.abnormal == 3) {
                                view4.findViewById<TextView>(R.id.view_day_report_address_tv).text =
                                    "打卡地址异常"
                            } else {
                                view4.findViewById<TextView>(R.id.view_day_report_address_tv).text =
                                    data1.address.toString()
                            }
                        } else {
                            setIsEndData1(item, view4)
                        }
                        if (data2 != null) {
                            view4.findViewById<TextView>(R.id.view_day_report_time_1_v).text =
                                setTimes(data2)
                            view4.findViewById<TextView>(R.id.view_day_report_time_1_v).setTextColor(
                                getTextColor(data2)
                            )
                            //abnormal为1或3时表示地址异常
                            if (data2.abnormal == 1 || data2.abnormal == 3) {
                                view4.findViewById<TextView>(R.id.view_day_report_address_1_tv).text =
                                    "打卡地址异常"
                            } else {
                                view4.findViewById<TextView>(R.id.view_day_report_address_1_tv).text =
                                    data2.address.toString()
                            }
                        } else {
                            setIsEndData2(item, view4)
                        }
                        if (data3 != null) {
                            view4.findViewById<TextView>(R.id.view_day_report_time_2_tv).text =
                                setTimes(data3)
                            view4.findViewById<TextView>(R.id.view_day_report_time_2_tv).setTextColor(
                                getTextColor(data3)
                            )
                            //abnormal为1或3时表示地址异常
                            if (data3.abnormal == 1 || data3.abnormal == 3) {
                                view4.findViewById<TextView>(R.id.view_day_report_address_2_tv).text =
                                    "打卡地址异常"
                            } else {
                                view4.findViewById<TextView>(R.id.view_day_report_address_2_tv).text =
                                    data3.address.toString()
                            }
                        } else {
                            setIsEndData3(item, view4)
                        }
                        if (data4 != null) {
                            view4.findViewById<TextView>(R.id.view_day_report_time_3_tv).text =
                                setTimes(data4)
                            view4.findViewById<TextView>(R.id.view_day_report_time_3_tv).setTextColor(
                                getTextColor(data4)
                            )
                            //abnormal为1或3时表示地址异常
                            if (data4.abnormal == 1 || data4.abnormal == 3) {
                                view4.findViewById<TextView>(R.id.view_day_report_address_3_tv).text =
                                    "打卡地址异常"
                            } else {
                                view4.findViewById<TextView>(R.id.view_day_report_address_3_tv).text =
                                    data4.address.toString()
                            }
                        } else {
                            setIsEndData4(item, view4)
                        }
                        detailLayout.addView(view4)
                    } else {
                        // Two-slot address check over data1 and data2. Placeholders again come
                        // from setIsEndData5 and setIsEndData6.
                        if (data1 != null) {
                            view3.findViewById<TextView>(R.id.view_day_report_time_tv).text =
                                setTimes(data1)
                            view3.findViewById<TextView>(R.id.view_day_report_time_tv)
                                .setTextColor(getTextColor(data1))
                            //abnormal为1或3时表示地址异常
                            if (data1.abnormal == 1 || data1.abnormal == 3) {
                                view3.findViewById<TextView>(R.id.view_day_report_address_tv).text =
                                    "打卡地址异常"
                            } else {
                                view3.findViewById<TextView>(R.id.view_day_report_address_tv).text =
                                    data1.address.toString()
                            }
                        } else {
                            setIsEndData5(item, view3)
                        }
                        if (data2 != null) {
                            view3.findViewById<TextView>(R.id.view_day_report_time_1_v).text =
                                setTimes(data2)
                            view3.findViewById<TextView>(R.id.view_day_report_time_1_v).setTextColor(
                                getTextColor(data2)
                            )
                            //abnormal为1或3时表示地址异常
                            if (data2.abnormal == 1 || data2.abnormal == 3) {
                                view3.findViewById<TextView>(R.id.view_day_report_address_1_tv).text =
                                    "打卡地址异常"
                            } else {
                                view3.findViewById<TextView>(R.id.view_day_report_address_1_tv).text =
                                    data2.address.toString()
                            }
                        } else {
                            setIsEndData6(item, view3)
                        }
                        detailLayout.addView(view3)
                    }
                }
                // Rendered exactly like status 7, so any visible difference from it comes only
                // from each record's own status colour.
                2 -> {//迟到
                    if (item.all > 2) { //上半年，下半年得情况
                        if (data1 != null) {
                            view4.findViewById<TextView>(R.id.view_day_report_time_tv).text =
                                setTimes(data1)
                            view4.findViewById<TextView>(R.id.view_day_report_time_tv).setTextColor(
                                getTextColor(data1)
                            )
                            view4.findViewById<TextView>(R.id.view_day_report_address_tv).text =
                                data1.address
                        } else {
                            setIsEndData1(item, view4)
                        }

                        if (data2 != null) {
                            view4.findViewById<TextView>(R.id.view_day_report_time_1_v).text =
                                setTimes(data2)
                            view4.findViewById<TextView>(R.id.view_day_report_time_1_v).setTextColor(
                                getTextColor(data2)
                            )
                            view4.findViewById<TextView>(R.id.view_day_report_address_1_tv).text =
                                data2.address
                        } else {
                            setIsEndData2(item, view4)
                        }

                        if (data3 != null) {
                            view4.findViewById<TextView>(R.id.view_day_report_time_2_tv).text =
                                setTimes(data3)
                            view4.findViewById<TextView>(R.id.view_day_report_time_2_tv).setTextColor(
                                getTextColor(data3)
                            )
                            view4.findViewById<TextView>(R.id.view_day_report_address_2_tv).text =
                                data3.address
                        } else {
                            setIsEndData3(item, view4)
                        }

                        if (data4 != null) {
                            view4.findViewById<TextView>(R.id.view_day_report_time_3_tv).text =
                                setTimes(data4)
                            view4.findViewById<TextView>(R.id.view_day_report_time_3_tv).setTextColor(
                                getTextColor(data4)
                            )
                            view4.findViewById<TextView>(R.id.view_day_report_address_3_tv).text =
                                data4.address
                        } else {
                            setIsEndData4(item, view4)
                        }
                        detailLayout.addView(view4)
                    } else {
                        // Two-slot rendering, identical to the two-slot part of status 7.
                        if (data1 != null) {
                            view3.findViewById<TextView>(R.id.view_day_report_time_tv).text =
                                setTimes(data1)
                            view3.findViewById<TextView>(R.id.view_day_report_time_tv)
                                .setTextColor(getTextColor(data1))
                            view3.findViewById<TextView>(R.id.view_day_report_address_tv).text =
                                data1.address
                        } else {
                            setIsEndData5(item, view3)
                        }
                        if (data2 != null) {
                            view3.findViewById<TextView>(R.id.view_day_report_time_1_v).text =
                                setTimes(data2)
                            view3.findViewById<TextView>(R.id.view_day_report_time_1_v).setTextColor(
                                getTextColor(data2)
                            )
                            view3.findViewById<TextView>(R.id.view_day_report_address_1_tv).text =
                                data2.address
                        } else {
                            setIsEndData6(item, view3)
                        }
                        detailLayout.addView(view3)
                    }
                }
                // Same rendering as status 7, plus a log line for each empty four-slot row.
                3 -> {//早退
                    if (item.all > 2) { //上半年，下半年得情况
                        L.e("今天结束了，显示4个的这种")
                        if (data1 != null) {
                            view4.findViewById<TextView>(R.id.view_day_report_time_tv).text =
                                setTimes(data1)
                            view4.findViewById<TextView>(R.id.view_day_report_time_tv).setTextColor(
                                getTextColor(data1)
                            )
                            view4.findViewById<TextView>(R.id.view_day_report_address_tv).text =
                                data1.address
                        } else {
                            L.e("data1==null，显示未打卡")
                            setIsEndData1(item, view4)
                        }
                        if (data2 != null) {
                            view4.findViewById<TextView>(R.id.view_day_report_time_1_v).text =
                                setTimes(data2)
                            view4.findViewById<TextView>(R.id.view_day_report_time_1_v).setTextColor(
                                getTextColor(data2)
                            )
                            view4.findViewById<TextView>(R.id.view_day_report_address_1_tv).text =
                                data2.address
                        } else {
                            L.e("data 2 ==null，显示未打卡")
                            setIsEndData2(item, view4)
                        }
                        if (data3 != null) {
                            view4.findViewById<TextView>(R.id.view_day_report_time_2_tv).text =
                                setTimes(data3)
                            view4.findViewById<TextView>(R.id.view_day_report_time_2_tv).setTextColor(
                                getTextColor(data3)
                            )
                            view4.findViewById<TextView>(R.id.view_day_report_address_2_tv).text =
                                data3.address
                        } else {
                            L.e("data 3 ==null，显示未打卡")
                            setIsEndData3(item, view4)
                        }
                        if (data4 != null) {
                            view4.findViewById<TextView>(R.id.view_day_report_time_3_tv).text =
                                setTimes(data4)
                            view4.findViewById<TextView>(R.id.view_day_report_time_3_tv).setTextColor(
                                getTextColor(data4)
                            )
                            view4.findViewById<TextView>(R.id.view_day_report_address_3_tv).text =
                                data4.address
                        } else {
                            L.e("data 4 ==null，显示未打卡")
                            setIsEndData4(item, view4)
                        }
                        detailLayout.addView(view4)
                    } else {
                        // Two-slot rendering with no logging, unlike the four-slot half of this
                        // branch.
                        if (data1 != null) {
                            view3.findViewById<TextView>(R.id.view_day_report_time_tv).text =
                                setTimes(data1)
                            view3.findViewById<TextView>(R.id.view_day_report_time_tv)
                                .setTextColor(getTextColor(data1))
                            view3.findViewById<TextView>(R.id.view_day_report_address_tv).text =
                                data1.address
                        } else {
                            setIsEndData5(item, view3)
                        }
                        if (data2 != null) {
                            view3.findViewById<TextView>(R.id.view_day_report_time_1_v).text =
                                setTimes(data2)
                            view3.findViewById<TextView>(R.id.view_day_report_time_1_v).setTextColor(
                                getTextColor(data2)
                            )
                            view3.findViewById<TextView>(R.id.view_day_report_address_1_tv).text =
                                data2.address
                        } else {
                            setIsEndData6(item, view3)
                        }
                        detailLayout.addView(view3)
                    }
                }
            }
        }
    }

    /**
     * Placeholder for the first row of view4: 缺卡 when item.isEnd is true, otherwise --. The
     * address is cleared in both cases. Because isEnd belongs to the item, every empty slot in a
     * row gets the same placeholder.
     */
    private fun setIsEndData1(item: DimDetailBean, view4: View) {
        if(item.isEnd){
            view4.findViewById<TextView>(R.id.view_day_report_time_tv).text = "缺卡"
        }else{
            view4.findViewById<TextView>(R.id.view_day_report_time_tv).text = "--"
        }
        view4.findViewById<TextView>(R.id.view_day_report_address_tv).text = ""
    }

    /**
     * Same rule for the second row, written to time_1_v and address_1_tv.
     */
    private fun setIsEndData2(item: DimDetailBean, view4: View) {
        if(item.isEnd){
            view4.findViewById<TextView>(R.id.view_day_report_time_1_v).text = "缺卡"
        }else{
            view4.findViewById<TextView>(R.id.view_day_report_time_1_v).text = "--"
        }
        view4.findViewById<TextView>(R.id.view_day_report_address_1_tv).text = ""

    }

    /**
     * Same rule for the third row, written to time_2_tv and address_2_tv.
     */
    private fun setIsEndData3(item: DimDetailBean, view4: View) {
        if(item.isEnd){
            view4.findViewById<TextView>(R.id.view_day_report_time_2_tv).text = "缺卡"
        }else{
            view4.findViewById<TextView>(R.id.view_day_report_time_2_tv).text = "--"
        }
        view4.findViewById<TextView>(R.id.view_day_report_address_2_tv).text = ""
    }

    /**
     * Same rule for the fourth row, written to time_3_tv and address_3_tv.
     */
    private fun setIsEndData4(item: DimDetailBean, view4: View) {
        if(item.isEnd){
            view4.findViewById<TextView>(R.id.view_day_report_time_3_tv).text = "缺卡"
        }else{
            view4.findViewById<TextView>(R.id.view_day_report_time_3_tv).text = "--"
        }
        view4.findViewById<TextView>(R.id.view_day_report_address_3_tv).text = ""
    }

    /**
     * Same body as setIsEndData1 but called with view3. It works on either panel, because both use
     * these IDs for their first row.
     */
    private fun setIsEndData5(item: DimDetailBean, view3: View) {
        if(item.isEnd){
            view3.findViewById<TextView>(R.id.view_day_report_time_tv).text = "缺卡"
        }else{
            view3.findViewById<TextView>(R.id.view_day_report_time_tv).text = "--"
        }
        view3.findViewById<TextView>(R.id.view_day_report_address_tv).text = ""
    }

    /**
     * Second row of view3. It uses the same IDs and the same isEnd rule as setIsEndData2.
     */
    private fun setIsEndData6(item: DimDetailBean, view3: View) {
        if(item.isEnd){
            view3.findViewById<TextView>(R.id.view_day_report_time_1_v).text = "缺卡"
        }else{
            view3.findViewById<TextView>(R.id.view_day_report_time_1_v).text = "--"
        }
        view3.findViewById<TextView>(R.id.view_day_report_address_1_tv).text = ""
    }

    /**
     * Formats the record's attendance_time with TimeUtils using the HH:mm pattern. Every filled
     * slot in every branch goes through this.
     */
    private fun setTimes(data: Record): String {
        return TimeUtils.getDateToString(data.attendance_time, "HH:mm")
    }

    /**
     * Same formatting for a bare time value. Only status 6 uses it, for item.start_time and
     * item.end_time.
     */
    private fun getTimes(times: Long): String {
        return TimeUtils.getDateToString(times, "HH:mm")
    }

    /**
     * Resolves the colour resource chosen by setTextColor into a colour int through
     * ContextCompat.getColor against mContext. Each filled slot's time text takes this colour.
     */
    private fun getTextColor(data: Record): Int {
        return ContextCompat.getColor(mContext, setTextColor(data.status))
    }

    //状态1正常 2异常
    private fun setTextColor(mStatus: Int): Int {
        // Only status 1 maps to text_color_666666. Every other value, including 0 or codes beyond
        // 2, maps to color_D5462B.
        return when (mStatus) {
            1 -> R.color.text_color_666666
            else -> R.color.color_D5462B
        }
    }

    /**
     * Replaces the shared status. Rows that are already bound keep their old panels until they are
     * rebound, for example after the adapter is notified of a data change.
     */
    fun setStatus(s: Int) {
        status = s
    }

    /**
     * Holds at most one listener and stays null until setViewCheckListener is called.
     */
    private var listener: OnItemClickListener? = null

    /**
     * Callback that receives a row's DimDetailBean.
     */
    interface OnItemClickListener {
        fun onViewCheck(data: DimDetailBean)
    }

    /**
     * Stores the listener and replaces any earlier one.
     */
    fun setViewCheckListener(listener: OnItemClickListener) {
        this.listener = listener
    }

}
