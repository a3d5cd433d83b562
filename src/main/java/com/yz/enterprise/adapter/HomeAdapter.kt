/*
 * Fills each job row with the job name, publish and refresh times, salary label and a city,
 * experience and education line, then shows the action buttons that match the job's stat. The
 * salary, work-year and education lists are read from the Realm once, when the adapter is built,
 * and each bind looks up a row's ids in them. Every action button reports a type code and the
 * row's data to the listener given to setViewCheckListener. That listener must be set before any
 * button is tapped, because the click handlers dereference it with !!.
 */
package com.yz.enterprise.adapter

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yz.baselib.utils.TimeUtils
import com.yz.enterprise.R
import com.yz.enterprise.bean.RecommendJobBean
import com.yz.realmelibrary.RealmUtils
import com.yz.realmelibrary.bean.ConfigurationChildBean
import io.realm.Realm

/**
 * The Realm is only read inside init, and the adapter does not keep a reference to it.
 */
class HomeAdapter(mRealm: Realm) :
    BaseQuickAdapter<RecommendJobBean.Data, BaseViewHolder>(R.layout.list_item_home) {
    /**
     * The type argument is one of the type_* codes below, so the receiver can tell which button
     * was tapped on which job.
     */
    interface OnItemClickListener {
        fun onViewCheck(type: Int, data: RecommendJobBean.Data)
    }

    private var listener: OnItemClickListener? = null

    /**
     * These lists hold id-to-label entries; setSalaryTxt and setRestrictText scan them by id on
     * every bind.
     */
    private var salaryDataList: List<ConfigurationChildBean>// 薪资数据
    private var listWorkYear: List<ConfigurationChildBean>// 工作经验
    private val listEducationYear: List<ConfigurationChildBean>// 学历
    private val DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"

    init {
        salaryDataList = RealmUtils.getSalaryList(mRealm)
        listWorkYear = RealmUtils.getWordYearList(mRealm)
        listEducationYear = RealmUtils.getEducationList(mRealm)
    }


    /**
     * Codes 1 to 7, one per action button. They are vars, so a reassignment changes what later
     * clicks report.
     */
    var type_pause = 1
    var type_open = 2
    var type_edit_job = 3
    var type_delete = 4
    var type_help_wanted = 5 // 救救我
    var type_cancel_help_wanted = 6 // 取消救救我
    var type_refresh = 7 // 刷新

    /**
     * A null item returns before any view is touched, so a recycled row keeps whatever it showed
     * last.
     */
    override fun convert(helper: BaseViewHolder?, item: RecommendJobBean.Data?) {
        if (item == null) return
        helper?.apply {
            setText(R.id.list_item_home_job_name_tv, item.job_name)
            setText(R.id.position_tv, item.address)
            setTimeText(this, item.ctime, item.update_time)
            val stat = item.stat
            val salary = item.salary
            setSalaryTxt(stat, this, salary)
            // setRestrictText writes position_tv again, so the row shows its city, experience and
            // education text rather than the address set above.
            setRestrictText(this, item.cityName, item.work_year,item.education)

            // Each bind sets a new handler that captures this item, so a recycled view reports the
            // job it currently shows.
            setOnClickListener(R.id.pause_tv) {
                listener!!.onViewCheck(type_pause, item)
            }
            setOnClickListener(R.id.open_tv) {
                listener!!.onViewCheck(type_open, item)
            }
            setOnClickListener(R.id.edit_job_tv) {
                listener!!.onViewCheck(type_edit_job, item)
            }
            setOnClickListener(R.id.delete_job_tv) {
                listener!!.onViewCheck(type_delete, item)
            }
            setOnClickListener(R.id.help_wanted_tv) {
                listener!!.onViewCheck(type_help_wanted, item)
            }
            setOnClickListener(R.id.cancel_help_wanted_tv) {
                listener!!.onViewCheck(type_cancel_help_wanted, item)
            }
            setOnClickListener(R.id.refresh_tv) {
                listener!!.onViewCheck(type_refresh, item)
            }
            // 招聘中、暂停招聘
            when (item.stat) {
                // Stat 1 (recruiting) shows pause, refresh and edit. Every branch sets the
                // visibility of all seven buttons, so a recycled row never keeps buttons from its
                // previous job.
                1 -> {
                    getView<TextView>(R.id.pause_tv).visibility = View.VISIBLE
                    getView<TextView>(R.id.refresh_tv).visibility = View.VISIBLE
                    getView<TextView>(R.id.edit_job_tv).visibility = View.VISIBLE
                    getView<TextView>(R.id.open_tv).visibility = View.GONE
                    getView<TextView>(R.id.delete_job_tv).visibility = View.GONE
                    // 是否救救我
                    if (item.state == 6) {
                        setVisible(R.id.list_item_home_worry_recruit_iv, true)
                        getView<TextView>(R.id.cancel_help_wanted_tv).visibility = View.VISIBLE
                        getView<TextView>(R.id.help_wanted_tv).visibility = View.GONE
                    } else {
                        setVisible(R.id.list_item_home_worry_recruit_iv, false)
                        getView<TextView>(R.id.cancel_help_wanted_tv).visibility = View.GONE
                        getView<TextView>(R.id.help_wanted_tv).visibility = View.VISIBLE
                    }
                    // Active jobs get the darker text color. Both branches set the color, because
                    // rows are recycled.
                    setTextColor(
                        R.id.list_item_home_job_name_tv,
                        ContextCompat.getColor(
                            mContext,
                            R.color.text_color_333333
                        )
                    )
                    setTextColor(
                        R.id.position_tv,
                        ContextCompat.getColor(
                            mContext,
                            R.color.text_color_333333
                        )
                    )
                }
                else -> {
                    // 重振旗鼓、删除
                    setVisible(R.id.list_item_home_worry_recruit_iv, false)
                    // Any stat other than 1 counts as paused: only edit, reopen and delete remain,
                    // and the text is greyed out.
                    getView<TextView>(R.id.edit_job_tv).visibility = View.VISIBLE
                    getView<TextView>(R.id.open_tv).visibility = View.VISIBLE
                    getView<TextView>(R.id.delete_job_tv).visibility = View.VISIBLE
                    getView<TextView>(R.id.pause_tv).visibility = View.GONE
                    getView<TextView>(R.id.refresh_tv).visibility = View.GONE
                    getView<TextView>(R.id.cancel_help_wanted_tv).visibility = View.GONE
                    getView<TextView>(R.id.help_wanted_tv).visibility = View.GONE
                    setTextColor(
                        R.id.list_item_home_job_name_tv,
                        ContextCompat.getColor(
                            mContext,
                            R.color.text_color_999999
                        )
                    )
                    setTextColor(
                        R.id.position_tv,
                        ContextCompat.getColor(
                            mContext,
                            R.color.text_color_999999
                        )
                    )
                }
            }


        }
    }

    /**
     * ctime is widened to Long and formatted with DATE_FORMAT. update_time is shown as given, and
     * a null value is appended as the text "null".
     */
    private fun setTimeText(helper: BaseViewHolder, ctime: Int, update_time: String?) {
        val startTimeStr = StringBuilder()
        startTimeStr.append("发布时间：")
        startTimeStr.append(TimeUtils.getDateToString(ctime.toLong(), DATE_FORMAT))
        val refreshTimeStr = StringBuilder()
        refreshTimeStr.append("刷新时间：")
        refreshTimeStr.append(update_time)
        helper.setText(R.id.list_item_home_start_time_tv, startTimeStr)
        helper.setText(R.id.list_item_home_refresh_time_tv, refreshTimeStr)
    }

    /**
     * With stat 1, the salary id is matched against salaryDataList. Duplicate ids leave the last
     * match, and no match shows an empty label. For example, salaryId 3 shows the msg of the entry
     * whose id is 3. Any other stat shows the paused label instead.
     */
    private fun setSalaryTxt(stat: Int, helper: BaseViewHolder, salaryId: Int) {
        var rank = ""
        when (stat) {
            1 -> {
                for (bean in salaryDataList) {
                    if (bean.id == salaryId) {
                        rank = bean.msg
                    }
                }
            }
            else -> {
                rank = "暂停招聘"
            }
        }
        helper.setText(R.id.list_item_home_salary_tv, rank)
    }

    /**
     * Joins city, work-year label and education label with " | ", for example "CityA | 3年 | 本科". A
     * null cityName becomes "null" through toString(). The separator check only skips the
     * separator when the city is an empty string. An id with no match adds nothing.
     */
    private fun setRestrictText(helper: BaseViewHolder, cityName: String?, workYearId: Int, educationId: Int) {
        val other = StringBuilder()
        other.append(cityName.toString())
        for (bean in listWorkYear) {
            if (bean.id == workYearId) {
                val start = other.isNotEmpty()
                if (start) {
                    other.append(" | ")
                }
                other.append(bean.msg)
            }
        }
        for (bean in listEducationYear) {
            if (bean.id == educationId) {
                if (other.isNotEmpty()) {
                    other.append(" | ")
                }
                other.append(bean.msg)
            }
        }
        helper.setText(R.id.position_tv, other)
    }

    /**
     * Calling it again replaces the listener. Views already bound pick up the new one, because
     * their handlers read the field when tapped.
     */
    fun setViewCheckListener(listener: OnItemClickListener) {
        this.listener = listener
    }
}
