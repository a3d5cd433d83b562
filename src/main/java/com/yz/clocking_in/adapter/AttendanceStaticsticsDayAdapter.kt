/*
 * Renders one day's attendance per staff member as a name plus a FlowLayout of tags built in code,
 * one tag per record in attendance and one per entry in level. Because tags are added
 * programmatically rather than inflated, setAttendanceTime clears the FlowLayout on each bind
 * before adding the new ones. Tapping the row layout passes the bound item to the listener given
 * through setViewCheckListener. That listener has to be set before any row is tapped, since the
 * click handler dereferences it with !!.
 */
package com.yz.clocking_in.adapter

import android.text.TextUtils
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.nex3z.flowlayout.FlowLayout
import com.yz.baselib.utils.ColorUtils
import com.yz.baselib.utils.DpUtils
import com.yz.clocking_in.R
import com.yz.clocking_in.bean.StatisticsDayAllDetailBean
import io.realm.Realm

class AttendanceStaticsticsDayAdapter constructor(val mRealm: Realm) :
        BaseQuickAdapter<StatisticsDayAllDetailBean, BaseViewHolder>(R.layout.item_attendance_statistics_day) {
    private var listener: OnItemClickListener? = null
    private var status: String = ""
    override fun convert(helper: BaseViewHolder?, item: StatisticsDayAllDetailBean?) {
        if (item == null) return
        helper?.apply {
            //姓名
            setText(R.id.item_attendance_statistics_day_name_tv, item.name)

            //打卡时间
            setAttendanceTime(this, item)
            // The handler captures this item, so each rebind of a recycled holder installs a
            // handler for the row now shown.
            setOnClickListener(R.id.item_attendance_statistics_day_layout) {
                listener!!.onViewCheck(item)
            }
        }


    }

    private fun setAttendanceTime(helper: BaseViewHolder, item: StatisticsDayAllDetailBean) {
        val flowLayout = helper.getView<FlowLayout>(R.id.item_attendance_statistics_day_flowlayout)
        // Holders are recycled, so without this a reused row would keep the previous person's tags
        // and append the new ones after them.
        flowLayout.removeAllViews()
        item.attendance?.forEach {
            val msgBuffer = StringBuffer()
            // Type 1 is labelled 上班 and type 2 下班, each followed by a space before the time; any
            // other type shows 暂无打卡记录.
            if (it.type == 1) {
                msgBuffer.append("上班 ")
            } else if (it.type == 2) {
                msgBuffer.append("下班 ")
            } else {
                msgBuffer.append("暂无打卡记录")
            }
            // add_time is appended only when it is non-empty and not the literal text "null". For
            // example, type 1 with add_time 08:59 gives "上班 08:59", while type 2 with an empty
            // add_time gives "下班 " with nothing after it.
            flowLayout.addView(getTagView(msgBuffer.toString() + if ("null" != it.add_time && !TextUtils.isEmpty(it.add_time)) it.add_time else ""))
        }

        item.level?.forEach {
            // Each level entry becomes a two-part tag: a grey "临时 " label and, in red, the leave
            // and return times joined by "-", e.g. 14:00-15:30.
            flowLayout.addView(getTagView1("临时 ", it.rel_leave_time + "-" + it.rel_return_time))
        }
    }

    /**
     * Builds one standalone grey tag. It uses 15dp padding on the left, top and bottom, and 80dp
     * on the right, which leaves empty space after the text. The dp2px results are truncated with
     * toInt.
     */
    private fun getTagView(msg: String): AppCompatTextView {
        val returnView = AppCompatTextView(mContext)
        val layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        returnView.layoutParams = layoutParams
        returnView.text = msg
        returnView.includeFontPadding = false
        returnView.setTextColor(ColorUtils.getResourcesColor(mContext, R.color.text_color_666666))
        returnView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        returnView.setBackgroundResource(R.drawable.bg_f7f7f7_round_4dp)
        returnView.setPadding(
            DpUtils.dp2px(mContext, 15f).toInt(),
            DpUtils.dp2px(mContext, 15f).toInt(),
            DpUtils.dp2px(mContext, 80f).toInt(),
            DpUtils.dp2px(mContext, 15f).toInt()
        )
        return returnView
    }

    /**
     * Two text views share the rounded grey background and sit side by side in a horizontal
     * LinearLayout. The label has no right padding and the time has no left padding, so the two
     * read as one tag with the time coloured differently.
     */
    private fun getTagView1(msg: String, time: String): LinearLayout {
        val returnView = LinearLayout(mContext)
        val layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        returnView.layoutParams = layoutParams
        returnView.orientation = LinearLayout.HORIZONTAL

        val view1 = AppCompatTextView(mContext)
        val layoutParams1 =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        view1.layoutParams = layoutParams1
        view1.text = msg
        view1.includeFontPadding = false
        view1.setTextColor(ColorUtils.getResourcesColor(mContext, R.color.text_color_666666))
        view1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        view1.setBackgroundResource(R.drawable.bg_f7f7f7_round_4dp)
        view1.setPadding(
            DpUtils.dp2px(mContext, 15f).toInt(),
            DpUtils.dp2px(mContext, 15f).toInt(),
            DpUtils.dp2px(mContext, 0f).toInt(),
            DpUtils.dp2px(mContext, 15f).toInt()
        )

        val view2 = AppCompatTextView(mContext)
        val layoutParams2 =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        view2.layoutParams = layoutParams2
        view2.text = time
        view2.includeFontPadding = false
        view2.setTextColor(ColorUtils.getResourcesColor(mContext, R.color.color_D5462B))
        view2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        view2.setBackgroundResource(R.drawable.bg_f7f7f7_round_4dp)
        view2.setPadding(
            DpUtils.dp2px(mContext, 0f).toInt(),
            DpUtils.dp2px(mContext, 15f).toInt(),
            DpUtils.dp2px(mContext, 0f).toInt(),
            DpUtils.dp2px(mContext, 15f).toInt()
        )

        returnView.removeAllViews()
        returnView.addView(view1)
        returnView.addView(view2)

        return returnView
    }

    fun setStatus(str: String) {
        this.status = str
    }

    fun setViewCheckListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    interface OnItemClickListener {
        fun onViewCheck(data: StatisticsDayAllDetailBean)
    }
}
