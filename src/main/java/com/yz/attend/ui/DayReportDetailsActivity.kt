/*
 * Shows one day's clock-in detail list. createLater reads the day and the header values from the
 * intent extras and then asks the presenter for that day's records. The presenter answers through
 * onRecordDetailDaySuccess, which replaces the adapter's data, and through showLoading and
 * hideLoading, which drive the refresh spinner. Pull-to-refresh and the date picker both send a
 * new request keyed by the current day field. Each request replaces the list as a whole.
 */
package com.yz.attend.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.yz.attend.R
import com.yz.attend.adapter.DayReportDetailsAdapter
import com.yz.attend.bean.DayReportDetailsBean
import com.yz.attend.mvp.contract.DayReportDetailContact
import com.yz.attend.mvp.presenter.DayReportDetailPresenter
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.ext.setupDefault
import com.yz.baselib.ext.setupDefaultColors
import com.yz.baselib.utils.InputUtils
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.baselib.utils.TimeUtils
import com.yz.viewlibrary.view.ToolbarNavigationView
import java.util.Date

class DayReportDetailsActivity:
    BaseMvpActivity<DayReportDetailContact.View, DayReportDetailPresenter>(),
    DayReportDetailContact.View {

    override fun createPresenter(): DayReportDetailPresenter {
        return DayReportDetailPresenter()
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_day_report_details
    }

    var staff_id: Int = 0
    /**
     * Read once from the extras and shown as the "value1/value2" attendance header; choosing a new
     * date in the picker does not change them.
     */
    var value1: Int = 0
    var value2: Int = 0

    var mList = ArrayList<DayReportDetailsBean>()

    /**
     * page and lastPage control the spinner in showLoading and the load-more end in hideLoading;
     * with both at 1, page >= lastPage holds.
     */
    var page = 1

    var lastPage: Int = 1

    /**
     * Key passed to recordDetailDay. It comes from the extras, defaulting to "" when the key is
     * absent, and the picker overwrites it with a "yyyyMMdd" string.
     */
    var day = ""
    var day_str = ""
    var status = 2

    override fun onResume() {
        super.onResume()
        MyStatusBarUtil.setStatusBarTextDark(this, true)
    }

    override fun createLater() {
        MyStatusBarUtil.setTransparent(this)
        MyStatusBarUtil.tryImmersion(this, findViewById(R.id.view_top))
        setToolbarNavigationTitle(findViewById(R.id.toolbar), isShowRight = false)
        findViewById<ToolbarNavigationView>(R.id.toolbar).setTitle("打卡明细")
        // Without extras the header texts stay unset and day keeps its initial value.
        intent?.extras?.let {
            day = it.getString("day", "")
            day_str = it.getString("day_str", "")
            findViewById<TextView>(R.id.data_week_tv).text = day_str

            value1 = it.getInt("value1")
            value2 = it.getInt("value2")

            findViewById<TextView>(R.id.attend_number_tv).text = "今日出勤:$value1/$value2"
        }

        // Extras are read before the request so that it uses the intent's day.
        setOnclickListener()
        initRecyclerview()
        // mList is only ever created empty here, so this check holds and the first load runs on
        // every createLater.
        if (mList.size <= 0) {
            mPresenter?.recordDetailDay(day)
        }

    }

    private fun initRecyclerview() {
        findViewById<SwipeRefreshLayout>(R.id.main_refreshlayout).setOnRefreshListener(mOnRefreshListener)
        findViewById<SwipeRefreshLayout>(R.id.main_refreshlayout).setupDefaultColors()
        // The empty view shows a placeholder when the day has no records.
        mAdapter = DayReportDetailsAdapter()


        // empty
        mAdapter?.setEmptyView(getMyEmptyView())


        findViewById<RecyclerView>(R.id.main_recycler_view).adapter = mAdapter
        findViewById<RecyclerView>(R.id.main_recycler_view).layoutManager =
            LinearLayoutManager(
                findViewById<RecyclerView>(R.id.main_recycler_view).context,
                LinearLayoutManager.VERTICAL,
                false
            )

    }

    var mAdapter: DayReportDetailsAdapter? = null

    /**
     * 初始化一个 空布局 view
     */
    private fun getMyEmptyView(): View {
        // With a null parent, the layout_ attributes of the inflated root are not applied.
        val my_empty_view = LayoutInflater.from(this).inflate(R.layout.view_empty_day_report, null)
        return my_empty_view!!
    }

    override fun onRecordDetailDaySuccess(bean: ArrayList<DayReportDetailsBean>) {

        // Replaces rather than appends, which matches the page-1 reloads sent by every caller.
        mAdapter?.setNewData(bean)
    }


    override fun hideLoading() {
        if (findViewById<SwipeRefreshLayout>(R.id.main_refreshlayout).isRefreshing) {
            findViewById<SwipeRefreshLayout>(R.id.main_refreshlayout).isRefreshing = false
        }

        // Once the last page is reached, load-more is finished and marked as ended.
        if (page >= lastPage) {
            mAdapter?.loadMoreComplete()
            mAdapter?.loadMoreEnd(false)
        }
    }

    override fun showLoading() {
        // The spinner is shown only for first-page loads.
        if (page == 1) {
            if (!findViewById<SwipeRefreshLayout>(R.id.main_refreshlayout).isRefreshing) {
                findViewById<SwipeRefreshLayout>(R.id.main_refreshlayout).isRefreshing = true
            }
        }
    }

    /**
     * 下拉刷新
     */
    private val mOnRefreshListener by lazy {
        // The lazy delegate builds the listener once, on its first access in initRecyclerview; it
        // resets page before reloading.
        SwipeRefreshLayout.OnRefreshListener {
            page = 1
            mPresenter?.recordDetailDay(day)
        }
    }


    fun setOnclickListener() {

        findViewById<TextView>(R.id.data_week_tv).setOnClickListener {
            var str = resources.getString(R.string.text_accendance_statistics_choose_date_lanbel)

            showTimePicker(str)
        }
    }


    private fun showTimePicker(str: String) {
        // Hides the soft keyboard so it does not cover the picker.
        InputUtils.hidenInput(mActivity)

        // On confirm, day becomes "yyyyMMdd", the label shows "yyyy-MM-dd" followed by the weekday
        // derived from day, and the list is reloaded. The setType flags enable only year, month
        // and day.
        val pvTime: TimePickerView = TimePickerBuilder(this) { date: Date, _: View? ->//选中事件回调

            day = TimeUtils.getDateTimerToString(date.time, "yyyyMMdd")

            findViewById<TextView>(R.id.data_week_tv).text = "${TimeUtils.getDateTimerToString(
                date.time,
                "yyyy-MM-dd"
            )} ${TimeUtils.getDayOfWeek(day)}"

            mPresenter?.recordDetailDay(day)

        }
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setupDefault()
            .build()

        // The title text comes from a string resource passed in by the click listener.
        pvTime.setTitleText(str)
        pvTime.show(true)
    }


}
