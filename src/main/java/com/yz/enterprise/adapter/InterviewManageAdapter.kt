/*
 * Binds each interview record to a list row: candidate name, a job line, a short date plus a full
 * timestamp, and a status area that is either a text label or a set of action buttons. The
 * resume-type label is written first, from a list read from the Realm given to the constructor.
 * showStatus then resets every status view and reveals only what the record's type calls for. Taps
 * on the action buttons go to the single registered listener, together with one of the Config
 * codes and the row's record.
 */
package com.yz.enterprise.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.baselib.utils.TimeUtils
import com.yz.enterprise.R
import com.yz.enterprise.bean.InterviewData
import com.yz.realmelibrary.RealmUtils
import io.realm.Realm

/**
 *    desc   : 面试管理适配器
 */
class InterviewManageAdapter(mRealm: Realm) :
    BaseQuickAdapter<InterviewData, BaseViewHolder>(
        R.layout
            .list_item_interview_manage
    ) {

    /**
     * Codes passed to the listener by the four button handlers; TYPE_SEND_OFFER (10) is not one of
     * the states that showStatus handles.
     */
    object Config {
        var TYPE_SEND_OFFER = 10
        var TYPE_NO_INTERVIEW = 5
        var TYPE_PASS = 6
        var TYPE_NO_PASS = 7
    }

    private var listener: OnItemClickListener? = null
    private val resumeTypeList = RealmUtils.getResumeTypeList(mRealm)


    override fun convert(helper: BaseViewHolder?, item: InterviewData?) {
        if (item == null) {
            return
        }
        helper?.apply {
            setText(
                R.id.list_item_interview_manage_name_tv,
                item.name
            )
            setJobName(this, item.job_name)
            // times and type are asserted non-null, so a record missing either throws while its
            // row binds.
            setTimeTxt(this, item.times!!)

            var status = item.type!!

            // Runs before showStatus, which then decides whether the status view is visible and
            // overwrites this text for states 5, 7, 8 and 9.
            setResumeTypeTxt(this, status)

            showStatus(this, item.type!!)

            // Each handler dereferences the listener with !!, so setViewCheckListener must have
            // been called before any button is tapped.
            setOnClickListener(R.id.send_offer_tv) {
                listener!!.onViewCheck(Config.TYPE_SEND_OFFER,item)
            }
            setOnClickListener(R.id.pass_tv) {
                listener!!.onViewCheck(Config.TYPE_PASS,item)
            }
            setOnClickListener(R.id.no_pass_tv) {
                listener!!.onViewCheck(Config.TYPE_NO_PASS,item)
            }
            setOnClickListener(R.id.no_interview_tv) {
                listener!!.onViewCheck(Config.TYPE_NO_INTERVIEW,item)
            }

        }
    }

    /**
     * Rows are recycled, so every button and the label is first set to GONE and the matching
     * branch turns on only what it needs. State 6 shows just the send-offer button, state 1 shows
     * pass, no-pass and no-interview, and any unlisted value leaves the whole area hidden.
     */
    private fun showStatus(helper: BaseViewHolder, state: Int) {
        helper.getView<TextView>(R.id.no_pass_tv).visibility = View.GONE
        helper.getView<TextView>(R.id.pass_tv).visibility = View.GONE
        helper.getView<TextView>(R.id.no_interview_tv).visibility = View.GONE
        helper.getView<TextView>(R.id.send_offer_tv).visibility = View.GONE
        helper.getView<AppCompatTextView>(R.id.list_item_interview_manage_status_tv).visibility = View.GONE
        when (state) {
            5 -> {
                helper.getView<AppCompatTextView>(R.id.list_item_interview_manage_status_tv).visibility = View.VISIBLE
                helper.setText(R.id.list_item_interview_manage_status_tv, "未参加面试")
            }
            6 -> {
                helper.getView<TextView>(R.id.send_offer_tv).visibility = View.VISIBLE
            }
            7 -> {
                helper.getView<AppCompatTextView>(R.id.list_item_interview_manage_status_tv).visibility = View.VISIBLE
                helper.setText(R.id.list_item_interview_manage_status_tv, "未通过面试")
            }
            8 -> {
                helper.getView<AppCompatTextView>(R.id.list_item_interview_manage_status_tv).visibility = View.VISIBLE
                helper.setText(R.id.list_item_interview_manage_status_tv, "求职者未参加面试")
            }
            9 -> {
                helper.getView<AppCompatTextView>(R.id.list_item_interview_manage_status_tv).visibility = View.VISIBLE
                helper.setText(R.id.list_item_interview_manage_status_tv, "已发送Offer")
            }
            1 -> {
                helper.getView<TextView>(R.id.no_pass_tv).visibility = View.VISIBLE
                helper.getView<TextView>(R.id.pass_tv).visibility = View.VISIBLE
                helper.getView<TextView>(R.id.no_interview_tv).visibility = View.VISIBLE
            }
        }
    }

    /**
     * The label prefix is always written; a null or empty job_name leaves only the prefix instead
     * of appending "null".
     */
    private fun setJobName(helper: BaseViewHolder, job_name: String?) {
        val stringBuilder = StringBuilder()
        stringBuilder.append("职位：")
        if (!TextUtils.isEmpty(job_name)) {
            stringBuilder.append(job_name)
        }
        helper.setText(R.id.list_item_interview_manage_job_tv, stringBuilder)
    }

    /**
     * Scans the whole list, so when ids repeat the last entry wins; with no match the view keeps
     * whatever text it already held.
     */
    private fun setResumeTypeTxt(helper: BaseViewHolder, status: Int) {
        resumeTypeList.forEach {
            if (it.id == status) {
                helper.setText(R.id.list_item_interview_manage_status_tv, it.msg)
            }
        }
    }

    /**
     * The int timestamp is widened to Long for TimeUtils. The time view shows "今天" for today and
     * MM/dd otherwise, while the update-time view always gets the full date and minute after its
     * prefix.
     */
    private fun setTimeTxt(helper: BaseViewHolder, time: Int) {

        if (TimeUtils.isToday(time.toLong())) {
            helper.setText(R.id.list_item_interview_manage_time_tv, "今天")
        } else {
            helper.setText(
                R.id.list_item_interview_manage_time_tv,
                TimeUtils.getDateToString(time.toLong(), "MM/dd")
            )
        }
        val stringBuilder = StringBuilder()
        stringBuilder.append("时间：")
        stringBuilder.append(TimeUtils.getDateToString(time.toLong(), "yyyy-MM-dd HH:mm"))
        helper.setText(R.id.list_item_interview_manage_update_time_tv, stringBuilder)
    }

    interface OnItemClickListener {
        fun onViewCheck(type: Int, data: InterviewData)
    }

    fun setViewCheckListener(listener: OnItemClickListener) {
        this.listener = listener
    }
}
