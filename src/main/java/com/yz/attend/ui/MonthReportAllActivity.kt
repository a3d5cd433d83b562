/*
 * Shows one month's attendance counts for every staff member in a pull-to-refresh list, with a
 * month picker, a local name search and a link to each person's detail screen. createLater sets
 * dataTime to the current month and asks the presenter for monthCount, and onMonthCountSuccess
 * stores the result in mList and hands it to the adapter. The search button filters mList in
 * memory and sends no request. dataTime is shared by the refresh listener, the date picker and the
 * item click route, so picking a month changes what all three load or pass on.
 */
package com.yz.attend.ui

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.yz.attend.R
import com.yz.attend.adapter.MonthReportAdapter
import com.yz.attend.bean.MonthCountBean
import com.yz.attend.bean.StaffMonthCountBean
import com.yz.attend.mvp.contract.MonthReportContact
import com.yz.attend.mvp.presenter.MonthReportPresenter
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.ext.setupDefault
import com.yz.baselib.ext.setupDefaultColors
import com.yz.baselib.utils.InputUtils
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.baselib.utils.TimeUtils
import kotlinx.android.synthetic.main.activity_month_report_all.*

class MonthReportAllActivity :
        BaseMvpActivity<MonthReportContact.View, MonthReportPresenter>(), MonthReportContact.View {

    override fun createPresenter(): MonthReportPresenter {
        return MonthReportPresenter()
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_month_report_all
    }

    override fun onResume() {
        super.onResume()
        MyStatusBarUtil.setStatusBarTextDark(this, true)
    }

    // This screen does not use per-staff results, so the shared contract callback is left empty.
    override fun onStaffMonthCountSuccess(bean: ArrayList<StaffMonthCountBean>) {
    }

    var mAdapter: MonthReportAdapter? = null

    var type: Int = 0

    // Holds the last full result from the presenter, so the search can rebuild the shown list from
    // it, and an empty query restores every row without a new request.
    var mList: ArrayList<MonthCountBean>? = ArrayList()

    // Kept as yyyyMM, the form sent to monthCount and passed on to the detail screen.
    var dataTime: String = ""
    var showDataTime: String = ""

    override fun createLater() {

        MyStatusBarUtil.setTransparent(this)
        MyStatusBarUtil.tryImmersion(this, view_top)

        setToolbarNavigationTitle(toolbar)
        toolbar.setTitle("考勤统计")

        dataTime = TimeUtils.getDateTimerToString(System.currentTimeMillis(), "yyyyMM")
        showDataTime = TimeUtils.getDateTimerToString(System.currentTimeMillis(), "yyyy年MM月")
        search_date_tv.setText(showDataTime)
        setOnclickListener()
        initRecyclerview()
        // Called after the listener and adapter are set up, so the first result already has an
        // adapter to fill.
        mPresenter?.monthCount(dataTime)
    }

    private fun initRecyclerview() {

        main_refreshlayout.apply {
            setOnRefreshListener(mOnRefreshListener)
            setupDefaultColors()
        }

        mAdapter = MonthReportAdapter(mContext!!, realmManager.localInstance)
        mAdapter?.setViewCheckListener(object : MonthReportAdapter.OnItemClickListener {
            override fun onViewCheck(data: MonthCountBean) {
                ARouter.getInstance().build("/attend/activity/MonthReportSingleActivity")
                        .withInt("staffId", data.id)
                        .withString("staffName", data.name)
                        .withString("dataTime", dataTime)
                        .withString("showDataTime", dataTime.substring(0, 4) + "-" + dataTime.substring(4))
                        .navigation()
            }
        })

        // This view also shows when a search matches no names, because the filtered list is handed
        // to the same adapter.
        mAdapter?.emptyView = myEmptyView

        main_recycler_view?.apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
    }

    // The getter inflates a new view with no parent on every access.
    private val myEmptyView: View
        get() {
            val view = LayoutInflater.from(this).inflate(R.layout.view_empty_month_report_all, null)
            return view
        }

    // Created lazily on its first use in initRecyclerview, and each pull reloads whatever month
    // dataTime currently holds.
    private val mOnRefreshListener by lazy {
        SwipeRefreshLayout.OnRefreshListener {
            mPresenter?.monthCount(dataTime)
        }
    }

    // The text in the search box is not applied again here, so a reload shows the full list until
    // search is tapped again.
    override fun onMonthCountSuccess(list: ArrayList<MonthCountBean>) {

        mList = list

        mAdapter?.setNewData(list)

        hideLoading()
    }

    override fun showLoading() {
        // Checking the current state first means repeated calls do not set the spinner again.
        if (!main_refreshlayout.isRefreshing) {
            main_refreshlayout.isRefreshing = true
        }

    }

    override fun hideLoading() {
        if (main_refreshlayout.isRefreshing) {
            main_refreshlayout.isRefreshing = false
        }

    }


    fun setOnclickListener() {
        search_date_tv.setOnClickListener {

            val content = resources.getString(R.string.text_accendance_statistics_choose_date_lanbel)
            showTimePicker(content)
        }

        right_tv.setOnClickListener {
            ARouter.getInstance().build("/attend/activity/AttendStatisticsActivity").navigation()
        }

        // An empty or blank trimmed query copies every row. Any other query keeps the rows whose
        // name contains it, and String.contains matches case-sensitively. A new list is built each
        // time, so mList itself is never changed by filtering.
        search_tv.setOnClickListener {
            val list = ArrayList<MonthCountBean>()

            val content = search_et.text.toString().trim().toString()

            if (TextUtils.equals("", content)) {
                mList?.let {
                    for (bean in it) {
                        list.add(bean)
                    }
                }
            } else {
                list.clear()
                mList?.let {
                    for (bean in it) {
                        if (bean.name.contains(content)) {
                            list.add(bean)
                        }
                    }
                }
            }

            mAdapter?.setNewData(list)

        }
    }

    // The soft keyboard is hidden first so it does not cover the picker. setType turns on only the
    // year and month columns. Confirming a date rewrites dataTime and the label, then reloads the
    // list.
    private fun showTimePicker(content: String) {

        InputUtils.hidenInput(mActivity)
        val pvTime = TimePickerBuilder(this) { date, _ ->
            dataTime = TimeUtils.getDateTimerToString(date.time, "yyyyMM")
            search_date_tv.setText(TimeUtils.getDateTimerToString(date.time, "yyyy年MM月"))
            mPresenter?.monthCount(dataTime)
        }
                .setType(booleanArrayOf(true, true, false, false, false, false))
                .setupDefault()
                .build()

        pvTime.setTitleText(content)
        pvTime.show(true);
    }


}
