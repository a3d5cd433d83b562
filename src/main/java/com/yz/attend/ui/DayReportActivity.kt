/*
 * Shows a list of `DimDetailBean` entries for one day and one status code, both passed in as
 * intent extras, with a summary count above the list. `createLater` reads the extras, builds the
 * swipe-refresh list and asks the presenter for `dimDetail(day, status)`. The presenter answers
 * through `onDimDetailSuccess`, which fills the adapter and the summary line. Pull-to-refresh and
 * load-more call the same presenter method, and `showLoading`/`hideLoading` drive the spinner and
 * the load-more footer from `page` and `lastPage`.
 */
package com.yz.attend.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.yz.attend.R
import com.yz.attend.adapter.DayReportAdapter
import com.yz.attend.bean.DimDetailBean
import com.yz.attend.mvp.contract.DayReportContact
import com.yz.attend.mvp.presenter.DayReportPresenter
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.ext.setupDefault
import com.yz.baselib.ext.setupDefaultColors
import com.yz.baselib.utils.InputUtils
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.baselib.utils.TimeUtils
import com.yz.viewlibrary.view.ToolbarNavigationView

class DayReportActivity : BaseMvpActivity<DayReportContact.View, DayReportPresenter>(),
    DayReportContact.View {
    var mAdapter: DayReportAdapter? = null
    override fun createPresenter(): DayReportPresenter {
        return DayReportPresenter()
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_day_report
    }

    override fun onResume() {
        super.onResume()

        MyStatusBarUtil.setStatusBarTextDark(this, true)
    }

    override fun createLater() {
        MyStatusBarUtil.setTransparent(this)
        MyStatusBarUtil.tryImmersion(this, findViewById<View>(R.id.view_top))

        setToolbarNavigationTitle(
            findViewById<ToolbarNavigationView>(R.id.toolbar),
            null,
            0,
            false,
            false,
            0,
            false,
            0
        )

        // When the activity is started without extras, the defaults below stay in place (`status`
        // 2, empty `day` and `title`). With extras present, a missing int key gives 0, because
        // `Bundle.getInt` falls back to 0.
        intent?.extras?.let {
            it.getString("title", "").also { title = it }
            it.getString("day", "").also { day = it }
            it.getString("day_str", "").also { day_str = it }
            status = it.getInt("status")
            value1 = it.getInt("value1")
            value2 = it.getInt("value2")
            findViewById<TextView>(R.id.data_week_tv).setText(day_str)
        }

        // This must run after the extras are read, because `title` is only filled from them.
        findViewById<ToolbarNavigationView>(R.id.toolbar).setTitle(title)

        setOnclickListener()
        // The list is built before the first request so that `mAdapter` exists when
        // `onDimDetailSuccess` calls back. The empty view also needs `title` to be set by this
        // point, since its text is built once here.
        initRecyclerview()
        if (mList.isNullOrEmpty()) {
            mPresenter!!.dimDetail(day, status)
        }
    }

    /**
     * `page` and `lastPage` start equal at 1, so `hideLoading` treats the first response as the
     * last page.
     */
    var staff_id = 0
    var value1 = 0
    var value2 = 0
    var page = 1
    var lastPage = 1
    var mList: ArrayList<DimDetailBean> = arrayListOf()
    var day = ""
    var day_str = ""
    var status = 2
    // Renamed getter avoids clashing with Activity.getTitle()
    @get:JvmName("getTitle_2")
    var title = ""
    /**
     * Replaces the whole adapter list with `bean`. For statuses 2, 3, 7, 9 and 10 the count shown
     * is the number of rows received; for any other status it is `value1` from the extras. For
     * example, status 3, 4 rows and `value2` 10 show `今日<title>:4/10`.
     */
    override fun onDimDetailSuccess(bean: ArrayList<DimDetailBean>) {
        mAdapter?.setNewData(bean)

        when (status) {
            2, 3, 7, 9, 10 -> findViewById<TextView>(
                R.id.address_tv
            ).setText("" + "今日${title}:" + bean.size + "/" + value2)
            else -> {
                findViewById<TextView>(R.id.address_tv).setText("" + "今日${title}:" + value1 + "/" + value2)
            }
        }
    }

    /**
     * Resetting `page` to 1 makes `showLoading` keep the pull spinner up and lets `hideLoading`
     * close the load-more footer after the reload.
     */
    private val mOnRefreshListener: SwipeRefreshLayout.OnRefreshListener by lazy {
        SwipeRefreshLayout.OnRefreshListener {
            page = 1
            mPresenter!!.dimDetail(day, status)
        }
    }

    private fun initRecyclerview() {
        findViewById<SwipeRefreshLayout>(R.id.main_refreshlayout).apply {
            setOnRefreshListener(mOnRefreshListener)
            setupDefaultColors()
        }

        mAdapter = DayReportAdapter()
        mAdapter?.apply {
            // `page` is advanced before the request, while `dimDetail` itself receives only `day`
            // and `status`.
            setOnLoadMoreListener({
                page++
                mPresenter?.dimDetail(day, this@DayReportActivity.status)
            }, findViewById<RecyclerView>(R.id.main_recycler_view))
            setEmptyView(getMyEmptyView())
            // Copies the activity's status into the adapter, through its setter: the adapter's own
            // status is private, so a bare assignment here would only set the activity's.
            setStatus(this@DayReportActivity.status)
        }
        findViewById<RecyclerView>(R.id.main_recycler_view).apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }
    }

    private fun getMyEmptyView(): View {
        val emptyView = LayoutInflater.from(this)
            .inflate(R.layout.view_empty_day_report, null)
        emptyView.findViewById<TextView>(R.id.show_msg_tv).apply {
            setText("完美的一天，无" + title + "数据，请继续保持!")
        }

        return emptyView
    }

    override fun showLoading() {
        // The spinner is shown only for a first-page load, so load-more requests do not also show
        // the pull-to-refresh indicator.
        if (page == 1 && !findViewById<SwipeRefreshLayout>(R.id.main_refreshlayout).isRefreshing) {
            findViewById<SwipeRefreshLayout>(R.id.main_refreshlayout).isRefreshing = true
        }
    }

    override fun hideLoading() {
        if (findViewById<SwipeRefreshLayout>(R.id.main_refreshlayout).isRefreshing) {
            findViewById<SwipeRefreshLayout>(R.id.main_refreshlayout).isRefreshing = false
        }
        // Once `page` reaches `lastPage`, the footer is finished and marked as ended. For example,
        // page 1 with `lastPage` 1 ends it right after the first load.
        if (page >= lastPage) {
            mAdapter?.loadMoreComplete()
            mAdapter?.loadMoreEnd(false)
        }
    }

    fun setOnclickListener() {
    }

    /**
     * 时间选择器
     */
    private fun showTimePicker(title: String) {
        // The keyboard is hidden first so it does not cover the picker.
        InputUtils.hidenInput(mActivity)
        val pvTime = TimePickerBuilder(
            this
        ) { date, v -> //选中事件回调
            day = TimeUtils.getDateTimerToString(date.time, "yyyyMMdd")
            findViewById<TextView>(R.id.data_week_tv).setText(
                TimeUtils.getDateTimerToString(
                    date.time,
                    "yyyy-MM-dd"
                ) + " " + TimeUtils.getDayOfWeek(day)
            )
            mPresenter!!.dimDetail(day, status)
        }
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setupDefault()
            .build()
        // The `title` parameter hides the activity property of the same name, so the picker
        // heading is the argument passed in.
        pvTime.setTitleText(title)
        pvTime.show(true)
    }
}
