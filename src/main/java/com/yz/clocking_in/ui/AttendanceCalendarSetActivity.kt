/*
 * Shows one year of attendance settings as twelve months in two lists: a three-column grid of
 * month summaries and a vertical list of full months. createLater builds the day cells for the
 * current year, sets up both adapters and the weekday tag panel, then asks the presenter for that
 * year's settings. onGetCalendarSetSuccess rebuilds the months, restores the selected weekdays and
 * marks workdays in showData1. monthList is shared by both adapters and changed in place, so every
 * rebuild is followed by an adapter refresh. Tapping a day toggles and saves that day, and
 * confirming the weekday panel saves the weekdays and reloads the year.
 */
package com.yz.clocking_in.ui

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.ext.loge
import com.yz.baselib.utils.L
import com.yz.baselib.utils.Lunar
import com.yz.baselib.utils.TimeUtils
import com.yz.clocking_in.R
import com.yz.clocking_in.adapter.MonthAdapter
import com.yz.clocking_in.adapter.MonthAdapter2
import com.yz.clocking_in.bean.CalendarSetBean
import com.yz.clocking_in.bean.CalendarSetData
import com.yz.clocking_in.bean.CalendarSetDef
import com.yz.clocking_in.bean.DateEntity
import com.yz.clocking_in.bean.MonthEntity
import com.yz.clocking_in.mvp.contract.AttendanceCalendarSetContact
import com.yz.clocking_in.mvp.presenter.AttendanceCanledarSetPresenter
import kotlinx.android.synthetic.main.activity_attendance_calend_set.*

import java.util.Calendar

class AttendanceCalendarSetActivity :
    BaseMvpActivity<AttendanceCalendarSetContact.View, AttendanceCanledarSetPresenter>(),
    AttendanceCalendarSetContact.View {
    override fun getLayoutRes(): Int {
        return R.layout.activity_attendance_calend_set
    }

    /**
     * Order matters here. year must be set before initDataTest, which runs while both adapters are
     * still null, hence their safe calls. The adapters are then created over the filled monthList,
     * and the weekday tags exist before the presenter's answer redraws them.
     */
    override fun createLater() {
        setToolbarNavigationTitle(toolbar, isShowLine = false)
        // The current time is formatted as "yyyy" and parsed. The result is the year requested
        // from the presenter and the prefix of every day key.
        year = TimeUtils.getDateTimerToString(System.currentTimeMillis(), "yyyy").toInt()
        setTipsText()
        setOnclickListener()
        initDataTest(year)
        initCalendarRv()
        initCalendarRv1()
        initFlowEducationCondition()
        mPresenter!!.getCalendarSet(year)
    }

    var dataBean: CalendarSetBean? = null
    /**
     * monthList is rebuilt first, so marks left from an earlier result or another year are dropped
     * before new ones are applied. For example, bean.week "1,3" selects the Monday and Wednesday
     * tags.
     */
    override fun onGetCalendarSetSuccess(bean: CalendarSetBean) {
        loge("BBBB", "AttendanceCalendarSetActivity bean=$bean")
        initDataTest(year)
        dataBean = bean
        // All selections are cleared and redrawn first, so a weekday missing from the new week
        // string is shown unselected, even when the string is empty.
        weekList.forEach { it.isSelect = false }
        weekTagViews.forEach { setTagViewStatus(it, it.tag as Bean) }
        if (!TextUtils.isEmpty(bean.week)) {
            val list = bean.week.split(",")
            list?.forEach { s ->
                var i = 0
                weekList.forEach {
                    // Entries in bean.week must be integers, because toInt throws otherwise. The
                    // matching ids are set to selected after every id was cleared above.
                    if (s.toInt() == it.id) {
                        weekList[i].isSelect = true
                    }
                    i++
                }
            }
            weekTagViews.forEach {
                val tag = it.tag
                setTagViewStatus(it, tag as Bean)
            }
        }
        // run is called rather than start, so showData1 executes synchronously on the calling
        // thread, and its adapter updates happen there.
        Thread {
            showData1(bean)
        }.run()
    }

    /**
     * Three lookups are built: months that have explicit data, keyed by month number; explicit
     * workdays, keyed yyyyMMdd; and default day records, keyed the same way. Each month then takes
     * its marks from one source: its explicit data if it has any, otherwise the bean's weekday
     * list, otherwise the def records. Type 8 with isWork true marks a workday, and type 0 with
     * isWork false marks a day off.
     */
    private fun showData1(bean: CalendarSetBean?) {
        val showDatesMonth = HashMap<String, Int>()
        val showData = HashMap<String, CalendarSetData>()
        val showDataDef = HashMap<String, CalendarSetDef>()
        showDatesMonth.clear()
        bean?.data?.forEachIndexed { index, data ->
            showDatesMonth[(bean.data)[index].month.toString()] = (bean.data)[index].month
            showData[TimeUtils.getDateToString(
                (bean.data)[index].work_day.toLong(),
                "yyyyMMdd"
            )] = (bean.data)[index]
        }
        // Unlike data, def must be present: a null bean or def makes the !! throw here.
        bean?.def!!.forEachIndexed { index, data ->
            showDataDef[TimeUtils.getDateToString(
                (bean.def)[index].work_day.toLong(),
                "yyyyMMdd"
            )] = (bean.def)[index]
        }
        // The list index is 0..11 and the month number is index + 1, which matches the keys in
        // showDatesMonth.
        monthList.apply {
            forEachIndexed { index, monthEntity ->
                if (null != showDatesMonth[(index + 1).toString()]) {
                    // Months with explicit data: a day is a workday only if it appears in that data
                    for ((index2, entity) in monthEntity.list.withIndex()) {
                        // Month and date are padded to two digits. For example, index 2 and date 5
                        // give year + "03" + "05", the same form as the yyyyMMdd keys.
                        val key = (year.toString()
                                + (if ((index + 1) < 10) "0${index + 1}" else "${index + 1}") +
                                (if (entity.date < 10) "0${entity.date}" else "${entity.date}")
                                ).toString()
                        // A day listed in the data becomes a workday. Other real days are reset to
                        // off, and padding cells (week -1) are left as they are.
                        if (null != showData[key]
                        ) {
                            monthList[index].list[index2].type = 8
                            monthList[index].list[index2].isWork = true
                        } else if (entity.week != -1) {
                            monthList[index].list[index2].type = 0
                            monthList[index].list[index2].isWork = false
                        }
                    }
                } else if (!TextUtils.isEmpty(bean?.week)) {
                    // This local list of id strings hides the field of the same name. A week
                    // string without a comma is taken as a single id.
                    var weekList = ArrayList<String>()
                    if (bean?.week!!.contains(",")) {
                        weekList = bean.week.split(",") as ArrayList<String>
                    } else {
                        weekList.add(bean.week)
                    }
                    for ((index2, entity) in monthEntity.list.withIndex()) {
                        // Day week values come from initDataTest, where Monday..Saturday are 1..6
                        // and Sunday is 7. Sunday is taken as 0 so they match, as strings, the
                        // ids in bean.week.
                        val weekkey = (monthList[index].list[index2].week % 7).toString()
                        //has true 有，fale 无
                        var weekIsHas = false
                        weekList.forEach {
                            if ((it) == weekkey
                            ) weekIsHas = true
                        }
                        // Days that do not match are not reset here. They keep the off state that
                        // initDataTest just gave them. Padding cells have week -1, and -1 % 7 is
                        // -1, so "-1" never matches an id.
                        if (weekIsHas) {
                            monthList[index].list[index2].type = 8
                            monthList[index].list[index2].isWork = true
                        }
                    }
                } else {
                    for ((index2, entity) in monthEntity.list.withIndex()) {
                        val key = (year.toString()
                                + (if ((index + 1) < 10) "0${index + 1}" else "${index + 1}") +
                                (if (entity.date < 10) "0${entity.date}" else "${entity.date}")
                                ).toString()
                        // A def record with status 0 or 2 makes the day a workday, and any other
                        // status makes it off. Real days without a record are reset to off.
                        if (null != showDataDef[key]
                        ) {
                            if (showDataDef[key]?.status == 0 || showDataDef[key]?.status == 2) {
                                monthList[index].list[index2].type = 8
                                monthList[index].list[index2].isWork = true
                            } else {
                                monthList[index].list[index2].type = 0
                                monthList[index].list[index2].isWork = false
                            }
                        } else if (entity.week != -1) {
                            monthList[index].list[index2].type = 0
                            monthList[index].list[index2].isWork = false
                        }
                    }
                }
                // These calls sit inside forEachIndexed, so both adapters are refreshed once per
                // month, twelve times per call.
                adapter?.notifyDataSetChanged()
                adapter1?.setNewData(monthList)
            }
        }
        hideLoading()
    }

    override fun createPresenter(): AttendanceCanledarSetPresenter {
        return AttendanceCanledarSetPresenter()
    }

    /**
     * Twelve months in calendar order. MonthAdapter receives this list directly, MonthAdapter2
     * gets it through setNewData, and parentPos indexes it in both.
     */
    private val monthList = arrayListOf<MonthEntity>()
    private val weekTagViews: MutableList<View> = ArrayList()

    /**
     * newYear and month are working values for initDataTest. After a build, month holds 12.
     */
    var newYear = 0
    var month = 0
    /**
     * Set to true after a single-day save succeeds and to false after a weekday save succeeds.
     */
    var isChekcBtn: Boolean = false

    /**
     * Key of the last tapped day, as sent by saveCalendarSetDay.
     */
    var datetimes = ""
    var year = 0
    /**
     * Ids of the weekday tags that were selected at the last confirm.
     */
    var week = arrayListOf<Int>()

    /**
     * Shared by every initDataTest call, which resets it to 1 January and moves it forward one
     * month per pass.
     */
    val calendar = Calendar.getInstance()
    /**
     * Each month starts with blank cells for the weekdays before its first day. A month whose
     * first day is a Wednesday (DAY_OF_WEEK 4) gets dayWeek 3 and three blanks, and a Sunday start
     * gets none.
     */
    private fun initDataTest(year: Int) {
        monthList.clear()
        newYear = year
        toolbar.setTitle(
            newYear.toString()
        )
        month = 0
        calendar.set(newYear, 0, 1)

        for (i in 0..11) {
            val days: MutableList<DateEntity> = ArrayList()
            val monthEntity = MonthEntity()
            // getActualMaximum gives the real month length, so February has 28 or 29 days
            // depending on the year.
            val lastDay = calendar.getActualMaximum(Calendar.DATE)
            //calendar中星期的计算，是从星期日：1开始，表格中的星期排序是从星期一开始，所以要做相应的转化。
            var dayWeek = calendar[Calendar.DAY_OF_WEEK]
            if (dayWeek == 1) {
                dayWeek = 0
            } else {
                dayWeek -= 1
            }
            var j = 0
            //不属于当前月的改为空白
            if (dayWeek > 0) {
                // j starts at 0, so the loop adds exactly dayWeek cells. The dayWeek > 0 guard is
                // needed because a do-while always runs at least once.
                do {
                    ++j
                    val de1 = DateEntity()
                    de1.type = 1
                    de1.isWork = false
                    de1.desc = ""
                    // week -1 marks padding cells, which showData1 skips and which never match a
                    // weekday id.
                    de1.week = -1
                    days.add(de1)
                } while (j < dayWeek)
            }

            for (d in 1..lastDay) {
                val de1 = DateEntity()
                de1.type = 0
                de1.date = d
                de1.parentPos = i
                // month trails the month being built. It is 0 for January and is set to the
                // finished month's number after each pass, so month + 1 is always the current
                // month.
                de1.desc = Lunar.getLunarDate(newYear, month + 1, d)
                de1.isWork = false
                // A fresh Calendar is set to year, month index i and day d, so the shared calendar
                // does not move in the middle of a month.
                val calendarTemp = Calendar.getInstance()
                calendarTemp[newYear, i] = d
                // Monday..Saturday map to 1..6, Sunday maps to 7
                val toInt = calendarTemp[Calendar.DAY_OF_WEEK] - 1
                if (toInt == 0) de1.week = 7 else de1.week = toInt
                days.add(de1)
            }
            // The calendar started on 1 January and moves at most eleven months, so newYear stays
            // the same year, and the title becomes the month number followed by 月.
            newYear = calendar[Calendar.YEAR]
            month = calendar[Calendar.MONTH] + 1
            monthEntity.title = month.toString() + "月"
            monthEntity.year = newYear
            monthEntity.list = days
            monthList.add(monthEntity)
            //让日期往下一个月推移
            calendar.add(Calendar.MONTH, 1)
            adapter?.notifyDataSetChanged()
            adapter1?.setNewData(monthList)
        }
    }

    private var adapter: MonthAdapter? = null
    private var adapter1: MonthAdapter2? = null

    /**
     * Vertical list of full months. A tap toggles one day between workday and off.
     */
    private fun initCalendarRv() {
        //日历列表
        val linearLayout = LinearLayoutManager(this)
        calendar_recyclerview?.layoutManager = linearLayout
        adapter = MonthAdapter(this, monthList)
        adapter?.also {
            it.setChildClickListener(object :
                com.yz.attend.adapter.MonthAdapter.OnMonthChildClickListener {
                override fun onMonthClick(parentPos: Int, pos: Int) {
                    // 0 is View.VISIBLE, so taps are ignored while the weekday panel is shown.
                    if (top_layout.visibility == 0) {
                        L.e("不满足条件，不做反应")
                        return
                    }
                    // For example, parentPos 0 and date 9 give year + "01" + "09".
                    val key = (year.toString() + (if ((parentPos + 1) < 10) "0${parentPos + 1}" else "${parentPos + 1}") + (if (monthList[parentPos].list[pos].date < 10)
                        "0${monthList[parentPos].list[pos].date}" else "${monthList[parentPos].list[pos].date}")).toString()
                    L.e("点击了哪一天？${key} ypte=${monthList[parentPos].list[pos].toString()}")
                    datetimes = year.toString() + (parentPos + 1) + monthList[parentPos].list[pos].date
                    datetimes = key
                    // A workday (type 8) becomes type 0 and is saved with 2. Any other day becomes
                    // type 8 and is saved with 1.
                    if (monthList[parentPos].list[pos].type == 8) {
                        monthList[parentPos].list[pos].type = 0
                        L.e("今天要上班，我要改为不上班，传2")
                        mPresenter!!.saveCalendarSetDay(datetimes, year, 2)
                    } else {
                        monthList[parentPos].list[pos].type = 8
                        L.e("今天不上班，我要改为要上班，传1")
                        mPresenter!!.saveCalendarSetDay(datetimes, year, 1)
                    }
                    // Both adapters show the same month entity at the same index, so both are
                    // refreshed there.
                    adapter?.notifyItemChanged(parentPos)
                    adapter1?.notifyItemChanged(parentPos)
                }
            })
        }
        calendar_recyclerview?.adapter = adapter
    }

    /**
     * Three-column grid of month summaries, with pull-down and pull-up to change the year.
     */
    private fun initCalendarRv1() {
        //日历列表
        val linearLayout = GridLayoutManager(this, 3)
        calendar_1_recyclerview?.layoutManager = linearLayout
        adapter1 = MonthAdapter2()
        adapter1?.also {
            it.setChildClickListener(object :
                MonthAdapter2.OnMonthChildClickListener {
                override fun onMonthClick(parentPos: Int, pos: Int) {
                    // Month taps work only while the weekday panel is hidden. A tap swaps the grid
                    // for the full-month list and scrolls to that month.
                    if (top_layout.visibility != View.GONE) {
                        return
                    }
                    datetimes = year.toString() + (parentPos + 1) + monthList.get(parentPos).list.get(pos).date
                    calendar_recyclerview.visibility = View.VISIBLE
                    week_title_layout.visibility = View.VISIBLE
                    refreshLayout.visibility = View.GONE
                    calendar_recyclerview.smoothScrollToPosition(parentPos)
                }
            })
        }
        // The refresh indicator is always closed first. The year moves back only if the last
        // result allowed it (is_ago), and initDataTest retitles and clears the months before the
        // new request returns.
        refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshLayout.finishRefresh()
                if (dataBean != null && dataBean!!.is_ago) {
                    year--
                    initDataTest(year)
                    mPresenter!!.getCalendarSet(year)
                }
            }
        })
        // Same as pull-down, but moves forward one year when is_after is set.
        refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshlayout: RefreshLayout) {
                refreshlayout.finishLoadMore()
                if (dataBean != null && dataBean!!.is_after) {
                    year++
                    initDataTest(year)
                    mPresenter!!.getCalendarSet(year)
                }
            }
        })
        calendar_1_recyclerview?.adapter = adapter1
    }

    /**
     * Tapping the toolbar returns from the full-month list to the month grid.
     */
    private fun setOnclickListener() {
        toolbar.setOnClickListener {
            if (refreshLayout.visibility != View.VISIBLE) {
                refreshLayout.visibility = View.VISIBLE
                calendar_recyclerview.visibility = View.GONE
                week_title_layout.visibility = View.GONE
            }
        }
        left_layout.setOnClickListener {
            hidenTopLayout()
        }
        right_tv.setOnClickListener {
            showTopLayout()
        }
        cancel_tv.setOnClickListener {
            hidenTopLayout()
        }
        // Collects the ids of the selected tags in panel order (Monday..Saturday are 1..6, Sunday
        // is 0) and saves them. On success, onSaveCalendarSetWeekSuccess reloads the year.
        confirm_tv.setOnClickListener {
            hidenTopLayout()
            week.clear()
            weekTagViews.forEachIndexed { index, view ->
                val tag1 = view.tag
                val bean = tag1 as Bean
                if (bean.isSelect) {
                    week.add(bean.id)
                }
            }
            mPresenter!!.saveCalendarSetWeek(week, year)
        }
    }

    override fun onSaveCalendarSetDaySuccess(bean: String) {
        L.e("onSaveCalendarSetDaySuccess 保存成功")
        isChekcBtn = true
    }

    override fun onSaveCalendarSetWeekSuccess(bean: String) {
        L.e("onSaveCalendarSetWeekSuccess 保存成功")
        isChekcBtn = false
        // The reload lets showData1 mark the days again using the new weekday rule.
        mPresenter!!.getCalendarSet(year)
    }

    /**
     * getDefaultEducationConditionList returns weekList itself, so each tag's Bean is the same
     * object as in weekList. Toggling a tag changes weekList, and onGetCalendarSetSuccess redraws
     * the tags after editing weekList.
     */
    private fun initFlowEducationCondition() {
        weekTagViews.clear()
        week_flowlayout.removeAllViews()
        getDefaultEducationConditionList().forEachIndexed { index, bical ->
            val tagView = getTagView(bical)
            weekTagViews.add(tagView)
            week_flowlayout.addView(tagView)
            tagView.setOnClickListener {
                val bean = it.tag as Bean
                // Only the Bean with the tapped id is flipped, but every tag is redrawn.
                weekTagViews.forEachIndexed { index, view ->
                    val tag = view.tag as Bean
                    if (bean.id == tag.id) {
                        if (tag.isSelect) {
                            tag.isSelect = false
                        } else {
                            tag.isSelect = true
                        }
                    }
                    setTagViewStatus(view, tag)
                }
            }
        }
    }


    private fun getTagView(bean: Bean): View {
        // The view is inflated without a parent, so the inflater applies no layout params from the
        // item's root.
        val view = LayoutInflater.from(getMContext()).inflate(R.layout.view_item_week, null)
        setTagViewStatus(view, bean)
        view.tag = bean
        return view
    }

    /**
     * Selection shows through the label's selected state and the visibility of the check image.
     */
    private fun setTagViewStatus(it: View, item: Bean) {
        val name = it.findViewById<TextView>(R.id.item_week_name_tv)
        val duigou = it.findViewById<AppCompatImageView>(R.id.item_week_select_iv)
        name.text = item.label
        name.isSelected = item.isSelect
        if (item.isSelect) {
            duigou.visibility = View.VISIBLE
        } else {
            duigou.visibility = View.GONE
        }
    }

    /**
     * id is the weekday id that is saved and compared against the entries in bean.week.
     */
    data class Bean(
        val id: Int = -1,
        val label: String = "",
        var isSelect: Boolean = false
    )

    private val weekList: MutableList<Bean> = ArrayList()

    /**
     * The list is filled only once. Later calls return the same instances with their current
     * selection.
     */
    private fun getDefaultEducationConditionList(): MutableList<Bean> {
        if (weekList.isEmpty()) {
            weekList.clear()
            weekList.add(
                Bean(
                    1,
                    "星期一",
                    false
                )
            )
            weekList.add(
                Bean(
                    2,
                    "星期二",
                    false
                )
            )
            weekList.add(
                Bean(
                    3,
                    "星期三",
                    false
                )
            )
            weekList.add(
                Bean(
                    4,
                    "星期四",
                    false
                )
            )
            weekList.add(
                Bean(
                    5,
                    "星期五",
                    false
                )
            )
            weekList.add(
                Bean(
                    6,
                    "星期六",
                    false
                )
            )
            // Sunday uses id 0, which matches week % 7 for Sunday cells in showData1.
            weekList.add(
                Bean(
                    0,
                    "星期日",
                    false
                )
            )
        }
        return weekList
    }

    /**
     * The panel slides in from one width to the right, and only when it is GONE, so repeated taps
     * do not restart the animation.
     */
    private fun showTopLayout() {
        if (top_layout.visibility == View.GONE) {
            top_layout.visibility = View.VISIBLE
            val animation: TranslateAnimation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                1f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0f
            )
            animation.duration = 500
            top_layout.startAnimation(animation)
        }
    }

    /**
     * The panel is set to GONE right after the slide-out animation starts, and this happens even
     * when it is already hidden.
     */
    private fun hidenTopLayout() {
        val animation: TranslateAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            1f,
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            0f
        )
        animation.duration = 500
        top_layout.startAnimation(animation)
        top_layout.visibility = View.GONE
    }

    /**
     * The first five characters get the colour, so the string must be at least five characters
     * long, or setSpan throws.
     */
    fun setTipsText() {
        val text = resources.getString(R.string.text_punch_the_clock_set_tips_label)
        val builder: SpannableString = SpannableString(text)
        //设置文字的前景色
        builder.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.text_color_D5462B)),
            0,
            5,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        tips_tv.text = builder
    }
}
