/*
 * Renders one day of a single person's monthly attendance. convert writes the day's time, then
 * setAttendanceTime rebuilds the row's FlowLayout with one tag per clock record and one two-part
 * tag per entry in level. getTagView builds the single grey padded tag. getTagView1 joins two
 * texts into one tag whose second half is coloured differently. A tap on the row's root layout
 * hands the bound item to the listener from setViewCheckListener, so that listener has to be set
 * before any row is tapped.
 */
package com.yz.clocking_in.adapter

import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.nex3z.flowlayout.FlowLayout
import com.yz.baselib.utils.ColorUtils
import com.yz.baselib.utils.DpUtils
import com.yz.clocking_in.R
import com.yz.clocking_in.bean.statisticsMonthAllDetailBean
import io.realm.Realm

/**
 * Takes a Realm handle but only binds rows from the beans it is given.
 */
class AttendanceStaticsticsSingPersonMonthAdapter(val mRealm: Realm) : BaseQuickAdapter<statisticsMonthAllDetailBean, BaseViewHolder>(R.layout.item_attendance_statistics_sing_persion_month) {
    /**
     * Receives row taps and stays null until setViewCheckListener is called.
     */
    private var listener: OnItemClickListener? = null

    /**
     * A null item or holder leaves the row unbound instead of failing.
     */
    override fun convert(helper: BaseViewHolder?, item: statisticsMonthAllDetailBean?) {
        if (item == null) {
            return
        }
        if (helper == null) {
            return
        }
        helper!!.setText(R.id.time_tv, item.time)
        setAttendanceTime(helper, item)
        // The lambda captures this bind's item, so a recycled row reports the item it currently
        // shows.
        helper?.setOnClickListener(R.id.attendance_statistics_sing_persion_month_root_layout,
                View.OnClickListener {
                    listener!!.onViewCheck(item)
                })

    }


    /**
     * Holds whatever setStatus last stored; it starts empty.
     */
    private var status: String = ""


    /**
     * 设置考勤时间
     */
    private fun setAttendanceTime(helper: BaseViewHolder, item: statisticsMonthAllDetailBean) {
        val view = helper.getView<FlowLayout>(R.id.item_attendance_statistics_sing_persion_month_flowlayout)
        // Holders are reused, so the previous day's tags must be cleared or they would pile up
        // under the new ones.
        view.removeAllViews()
        if (item!!.attendance != null) {
            for (i in 0 until item!!.attendance.size) {
                val bean = item!!.attendance[i]
                val stringBuffer = StringBuffer()
                // Type 1 gets the 上班 prefix and type 2 gets 下班; any other type shows only the
                // time, e.g. type 1 with "08:30" gives "上班 08:30".
                when (bean.type) {
                    1 -> stringBuffer.append("上班 ")
                    2 -> stringBuffer.append("下班 ")
                }
                stringBuffer.append(bean.attendance_time)
                view.addView(getTagView(stringBuffer.toString()))

            }
        }
        if (item!!.level != null) {
            for (i in 0 until item!!.level.size) {
                val bean = item!!.level[i]
                // An empty leave time shows just "/" whatever the return time is; leave "10:00"
                // with no return gives "10:00 - /", and with return "11:00" gives "10:00 - 11:00".
                val rel_leave_time = if (TextUtils.isEmpty(bean.rel_leave_time)) {
                    "/"
                } else {
                    bean.rel_leave_time + " - " +
                            if (TextUtils.isEmpty(bean.rel_return_time)) {
                                "/"
                            } else {
                                bean.rel_return_time
                            }
                }
                view.addView(getTagView1("临时 ", rel_leave_time))

            }
        }

    }

    /**
     * 自定义view  [msg] 的样式
     */
    private fun getTagView(msg: String): AppCompatTextView {
        // Each call makes a new view, because a view can only have one parent.
        val view = AppCompatTextView(mContext)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        view.text = msg
        view.includeFontPadding = false
        view.setTextColor(ColorUtils.getResourcesColor(mContext, R.color.text_color_666666))
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        view.setBackgroundResource(R.drawable.bg_f7f7f7_round_4dp)

        // All four sides get 15dp of padding, converted to pixels for the current screen density.
        val left = DpUtils.dp2px(mContext, 15f).toInt()
        val top = DpUtils.dp2px(mContext, 15f).toInt()
        val right = DpUtils.dp2px(mContext, 15f).toInt()
        view.setPadding(left, top, right, DpUtils.dp2px(mContext, 15f).toInt())
        return view
    }

    /**
     * 临时样式[msg] [time]
     */
    private fun getTagView1(msg: String, time: String?): LinearLayout {
        // The label and the time sit side by side in a horizontal row and share the same
        // background, so they read as one tag.
        val layout = LinearLayout(mContext)
        layout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layout.setOrientation(LinearLayout.HORIZONTAL)

        val view = AppCompatTextView(mContext)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        view.text = msg
        view.includeFontPadding = false
        view.setTextColor(ColorUtils.getResourcesColor(mContext, R.color.text_color_666666))
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        view.setBackgroundResource(R.drawable.bg_f7f7f7_round_4dp)

        val left = DpUtils.dp2px(mContext, 15f).toInt()
        val top = DpUtils.dp2px(mContext, 15f).toInt()
        // The label has no right padding and the time has no left padding, so the seam between
        // them disappears.
        val right = DpUtils.dp2px(mContext, 0f).toInt()
        view.setPadding(left, top, right, DpUtils.dp2px(mContext, 15f).toInt())

        val view1 = AppCompatTextView(mContext)
        view1.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        view1.text = time
        view1.includeFontPadding = false
        // Only the time half uses the D5462B colour, which sets it apart from the grey label.
        view1.setTextColor(ColorUtils.getResourcesColor(mContext, R.color.color_D5462B))
        view1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        view1.setBackgroundResource(R.drawable.bg_f7f7f7_round_4dp)

        val left1 = DpUtils.dp2px(mContext, 0f).toInt()
        val top1 = DpUtils.dp2px(mContext, 15f).toInt()
        val right1 = DpUtils.dp2px(mContext, 15f).toInt()
        view1.setPadding(left1, top1, right1, DpUtils.dp2px(mContext, 15f).toInt())

        layout.removeAllViews()
        layout.addView(view)
        layout.addView(view1)
        return layout
    }

    fun setStatus(str: String) {
        this.status = str
    }

    /**
     * Called with the day bean whose row root was tapped.
     */
    interface OnItemClickListener {
        fun onViewCheck(data: statisticsMonthAllDetailBean)
    }

    fun setViewCheckListener(listener: OnItemClickListener) {
        this.listener = listener
    }

}
