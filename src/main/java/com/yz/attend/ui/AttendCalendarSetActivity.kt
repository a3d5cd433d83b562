/*
 * Shows a year's calendar in two forms, a list of months and a 3-column month grid, and marks the
 * days the presenter reports as work days. initData rebuilds the shared monthList for a year, and
 * both adapters render that same list. onGetCalendarSetSuccess later rewrites day entries in place
 * and refreshes both views. The change button switches between grid and list, and tapping a day in
 * the grid jumps to its month in the list. Pull and load gestures on the grid move only between
 * the current and previous year, rebuilding the days and requesting the server marks each time.
 */
package com.yz.attend.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.yz.attend.R
import com.yz.attend.adapter.MonthAdapter
import com.yz.attend.adapter.MonthAdapter2
import com.yz.attend.bean.CalendarBean
import com.yz.attend.bean.DateEntity
import com.yz.attend.bean.MonthEntity
import com.yz.attend.mvp.contract.AttendanceCalendarSetContact
import com.yz.attend.mvp.presenter.AttendanceCanledarSetPresenter
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.utils.L
import com.yz.baselib.utils.Lunar
import com.yz.baselib.utils.TimeUtils
import com.yz.viewlibrary.view.ToolbarNavigationView
import java.util.Calendar

class AttendCalendarSetActivity : BaseMvpActivity<AttendanceCalendarSetContact.View, AttendanceCanledarSetPresenter>(),
    AttendanceCalendarSetContact.View {
    /**
     * Current calendar year, fixed at creation; it bounds the years that refresh and load-more can
     * reach.
     */
    var nowYear = 0// 今年
    /**
     * Shared with MonthAdapter by reference, so initData's in-place clear and refill reach it
     * without a new adapter.
     */
    private val monthList: ArrayList<MonthEntity> = ArrayList()// 日期集合
    private var adapter: MonthAdapter? = null
    private var adapter1: MonthAdapter2? = null
    /**
     * Set on a grid day tap to the year, 1-based month and day, concatenated with no separators.
     */
    var datetimes = ""

    override fun getLayoutRes(): Int {
        return R.layout.activity_attend_calend_set
    }

    override fun createLater() {
        var toolbarNavigationView = findViewById<ToolbarNavigationView>(R.id.toolbar)
        setToolbarNavigationTitle(toolbarNavigationView, "工作日设置", 0, false, false)
        // year is the displayed year and changes with refresh or load-more, while nowYear stays
        // put.
        year = TimeUtils.getDateTimerToString(System.currentTimeMillis(), "yyyy").toInt()
        nowYear = TimeUtils.getDateTimerToString(System.currentTimeMillis(), "yyyy").toInt()
        setOnclickListener()
        // Runs before the adapters exist, so its adapter?. calls do nothing here; the adapters are
        // then built over the already filled list.
        initData(year)
        initCalendarRv()
        initCalendarRv1()
        // The server marks for the year arrive later in onGetCalendarSetSuccess.
        mPresenter?.getCalendarSet(year)
        setYear()
    }

    private fun setYear() {
        findViewById<AppCompatTextView>(R.id.year_tv).text = "$year" + "年"
    }

    override fun createPresenter(): AttendanceCanledarSetPresenter {
        return AttendanceCanledarSetPresenter()
    }


    /**
     * newYear and month are working values for initData, and calendar is its month cursor.
     */
    var newYear = 0
    var month = 0
    var year = 0
    val calendar = Calendar.getInstance()

    /**
     * 初始化数据
     */
    private fun initData(newyear: Int) {
        monthList.clear()
        newYear = newyear
        month = 0
        // Sets the year, month 0 and day 1 in one assignment, so the cursor starts at the first
        // day of the requested year.
        calendar[newyear, month] = 1
        var index = 0
        // The post-increment gives index 1..12 inside the body, so index - 1 is the 0-based month
        // of this pass.
        while (index++ < 12) {
            val monthDays: MutableList<DateEntity> = ArrayList()
            val monthEntity = MonthEntity()
            //获取某月的天数
            val currentMonthDays = calendar.getActualMaximum(Calendar.DATE)
            var weekDay = calendar[Calendar.DAY_OF_WEEK]// 获得该月的号码是星期几
            // Converts DAY_OF_WEEK (Sunday 1 .. Saturday 7) into the count of blank cells before
            // day 1 in a Sunday-first row: a month starting on Wednesday (4) gets 3 blanks, and
            // one starting on Sunday gets none.
            if (weekDay == 1) {
                weekDay = 0
            } else {

                weekDay -= 1
            }
            // 填充该月的号码上方的空号码
            if (weekDay > 0) {
                for (i in 0 until weekDay) {
                    val dateEntity = DateEntity()
                    // Blank cells are type 1 with week -1; the marking pass never resets cells
                    // with week -1.
                    dateEntity.type = 1
                    dateEntity.isWork = false
                    dateEntity.desc = ""
                    dateEntity.week = -1
                    monthDays.add(dateEntity)
                }
            }
            // 填充该月具体日期
            for (i in 1..currentMonthDays) {
                val dateEntity = DateEntity()
                dateEntity.type = 0
                dateEntity.date = i
                dateEntity.parentPos = index - 1
                // month still holds the previous pass's 1-based month, which equals this pass's
                // 0-based month, so month + 1 is this month's number; on the first pass month is
                // 0, giving 1.
                dateEntity.desc = Lunar.getLunarDate(newYear, month + 1, i)
                dateEntity.isWork = false
                val instance = Calendar.getInstance()
                instance[newYear, index - 1] = i
                // Maps DAY_OF_WEEK to Monday 1 .. Sunday 7: Sunday gives 0 after the subtraction
                // and becomes 7.
                var weekDay = instance[Calendar.DAY_OF_WEEK] - 1
                if (weekDay == 0) {
                    dateEntity.week = 7
                } else {
                    dateEntity.week = weekDay
                }
                monthDays.add(dateEntity)
            }
            newYear = calendar[Calendar.YEAR]// 获得该月的天数的年份
            month = calendar[Calendar.MONTH] + 1// 获得该月天数的月份
            // For March, month is 3, so title1 is "3月" and title is newYear + ".3".
            monthEntity.title1 = month.toString() + "月"
            monthEntity.title = newYear.toString() + "." + month
            monthEntity.year = newYear
            monthEntity.list = monthDays
            monthList.add(monthEntity)
            // The cursor advances only after the titles are read, so titles and days describe the
            // same month.
            calendar.add(Calendar.MONTH, 1)
            // These refreshes run once per month pass.
            adapter?.notifyDataSetChanged()
            adapter1?.setNewData(monthList)
        }

    }

    private fun initCalendarRv() {
        var clinearLayoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.calendar_recyclerview)?.run {
            layoutManager = clinearLayoutManager
        }
        // Built over the same monthList instance that initData fills.
        adapter = MonthAdapter(this, monthList)
        adapter?.setChildClickListener(object : MonthAdapter.OnMonthChildClickListener {
            override fun onMonthClick(parentPos: Int, pos: Int) {
            }
        })
        findViewById<RecyclerView>(R.id.calendar_recyclerview)?.run {
            setAdapter(this@AttendCalendarSetActivity.adapter)
        }
    }

    private fun initCalendarRv1() {
        // With 3 columns, the 12 months lay out as four rows.
        val glm = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.calendar_1_recyclerview)?.run {
            layoutManager = glm
        }
        adapter1 = MonthAdapter2()
        adapter1?.setChildClickListener(object : MonthAdapter2.OnMonthChildClickListener {
            override fun onMonthClick(parentPos: Int, pos: Int) {
                findViewById<LinearLayoutCompat>(R.id.top_layout).visibility = View.GONE
                // parentPos indexes the month in monthList, and pos is the cell index within that
                // month's list, blanks included.
                val dateEntity = monthList[parentPos].list[pos]
                datetimes = "" + year + (parentPos + 1) + dateEntity.date
                findViewById<RecyclerView>(R.id.calendar_recyclerview).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.week_title_layout).visibility = View.VISIBLE
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).visibility = View.GONE
                // Switches to the month list and scrolls it to the tapped month.
                findViewById<RecyclerView>(R.id.calendar_recyclerview).smoothScrollToPosition(parentPos)
            }
        })
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            // finishRefresh is called first so the indicator stops whether or not the year
            // changes.
            it.finishRefresh()
            // Pull-down steps back one year only from the current year, and load-more steps
            // forward only from the previous one, so year stays within nowYear - 1 .. nowYear.
            if (nowYear == year) {// 只能向前刷新
                year--
                initData(year)
                mPresenter!!.getCalendarSet(year)
                setYear()
            }
        }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            it.finishLoadMore()
            if (year == nowYear - 1) {// 只能加载到今年
                year++
                initData(year)
                mPresenter!!.getCalendarSet(year)
                setYear()
            }

        }
        findViewById<RecyclerView>(R.id.calendar_1_recyclerview)?.run {
            setAdapter(adapter1)
        }
    }

    private fun setOnclickListener() {
        findViewById<TextView>(R.id.change_tv).setOnClickListener {
            // Toggles between the grid view (refreshLayout and top_layout) and the month-list view
            // (calendar_recyclerview and the week header); each branch sets all four visibilities.
            if (findViewById<SmartRefreshLayout>(R.id.refreshLayout).visibility != View.VISIBLE) {
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.calendar_recyclerview).visibility = View.GONE
                findViewById<LinearLayout>(R.id.week_title_layout).visibility = View.GONE
                findViewById<LinearLayoutCompat>(R.id.top_layout).visibility = View.VISIBLE
            } else {
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).visibility = View.GONE
                findViewById<RecyclerView>(R.id.calendar_recyclerview).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.week_title_layout).visibility = View.VISIBLE
                findViewById<LinearLayoutCompat>(R.id.top_layout).visibility = View.GONE
            }
        }
        findViewById<TextView>(R.id.right_tv).setOnClickListener {
            // Opens the work day settings screen by its route path.
            ARouter.getInstance().build("/attend/activity/WorkDaySetActivity").navigation()

        }
    }

    override fun onGetCalendarSetSuccess(bean: ArrayList<CalendarBean>) {
        val map = HashMap<Any, CalendarBean>()
        var beanIndex = 0
        for (calendarBean in bean) {
            // Only entries with flag 2 are indexed, and a later entry with the same key overwrites
            // an earlier one.
            if (calendarBean.flag == 2) {
                // The key concatenates the bean's year, month and day as they stand, so it matches
                // only if that text equals the padded key built below.
                map[calendarBean.year.toString() + calendarBean.month + calendarBean.day] = bean[beanIndex]
            }
            beanIndex++
        }
        var monthIndex = 0

        for (monthEntity in monthList) {
            val list: List<DateEntity> = monthEntity.list
            var index = 0
            for (dateEntity in list) {
                val year = year
                // monthIndex 0..11 stands for the month, which relies on monthList holding the
                // twelve months initData built for year.
                val monthNumber = monthIndex + 1
                // Month and day are padded to two digits: month index 2 and date 5 give "03" and
                // "05", so the lookup key is the year followed by "0305".
                val month = if (monthNumber < 10) "0$monthNumber" else "" + monthNumber
                val day = if (dateEntity.date < 10) "0" + dateEntity.date else dateEntity.date.toString()
                val calendarBean = map[year.toString() + month + day]
                // Matched days become type 8 work days. Unmatched real days are reset to type 0
                // and non-work, which clears marks left over from an earlier response, while
                // unmatched blank cells are left as they are.
                if (calendarBean != null) {
                    monthList[monthIndex].list[index].type = 8
                    monthList[monthIndex].list[index].isWork = true
                } else if (dateEntity.week != -1) {
                    monthList[monthIndex].list[index].type = 0
                    monthList[monthIndex].list[index].isWork = false
                }
                index++
            }
            // Both adapters are refreshed after each month, so twelve times per response.
            adapter?.notifyDataSetChanged()
            adapter1?.setNewData(monthList)
            monthIndex++
        }

        // Calendar.MONTH is 0-based like the list positions, so the list scrolls to today's month,
        // whatever year is shown.
        val nowMonth = Calendar.getInstance()[Calendar.MONTH]
        L.e("nowMonth=" + nowMonth)
        findViewById<RecyclerView>(R.id.calendar_recyclerview).smoothScrollToPosition(nowMonth)
    }
}
