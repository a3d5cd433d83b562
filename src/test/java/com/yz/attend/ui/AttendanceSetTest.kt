/*
 * Drives the attendance screens through Host routes and taps, with each server path given a canned
 * answer, and checks both what each screen shows and the parameters each request posts. Every path
 * has to be answered before the route or tap that triggers its request. A screen that a tap starts
 * is picked up with Host.next. Results between screens are handed back with Robolectric's
 * callOnActivityResult, so the order of tap, next and result calls follows the screens' own flow.
 * Each test relies on the token stored by login, and the board test checks that the token is
 * posted back.
 */
package com.yz.attend.ui

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.amap.api.maps.MapView
import com.elrovel.enterprise.ShellScreenBase
import com.yz.attend.R
import com.yz.attend.adapter.MonthAdapter2
import com.yz.baselib.utils.SPUtils
import com.yz.host.Host
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The attendance board from the home page, the attendance address, and the settings: work days, calendar, exceptions, work times. */
class AttendanceSetTest : ShellScreenBase() {

    /**
     * Paging block spliced into list answers. It reports a single page holding two rows, which
     * matches the two exception entries it is sent with.
     */
    private val pages = """{"current_page":1,"last_page":1,"per_page":10,"total":2}"""

    /**
     * Opens the picker behind the view and confirms it without changing anything, so the field
     * takes the picker's starting value. Later checks either compare against today's date or read
     * the field back rather than expecting a chosen time.
     */
    private fun pickTime(activity: android.app.Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        tapText(activity, "确定")
    }

    /**
     * Runs before every test, so each screen finds a token in preferences. The board test asserts
     * that this same value is posted with its index request.
     */
    @Before
    fun login() = SPUtils.put("token", "tk-1")

    /**
     * Builds the board's index answer with companyData.state taken from the caller. The first test
     * expects 1 to show as 未认证 and 2 as 已认证. In fullNumData, the entry with full_num 0 is the one
     * expected not to appear, while an overtime entry with full_num 0 is still shown.
     */
    private fun index(state: Int) = ok("""{"actualDay":21,"companyData":{"grade":1,"logo":"","mobile":"13800000000","name":"宜众科技","state":$state},
        "overtimeData":[{"early_time":"","full_num":0,"img":"","name":"王小明","overtime":"3","position":"店员","sex":1}],
        "earlytimeData":[{"early_time":"2","full_num":0,"img":"","name":"李小红","overtime":"","position":"收银员","sex":2}],
        "fullNumData":[{"early_time":"","full_num":22,"img":"","name":"赵六","overtime":"","position":"店长","sex":1},
        {"early_time":"","full_num":0,"img":"","name":"孙七","overtime":"","position":"店员","sex":1}]}""")

    /**
     * An uncertified board answers the settings entry with a dialog, yet staff management still
     * starts ContainerActivity. A certified board starts one screen per entry, and those screens
     * are checked in tap order.
     */
    @Test
    fun theHomeEntryOpensTheBoardWhoseEntriesWaitForACertifiedCompany() {
        answer("/api/Attendancecompany/index", index(1))
        // The home page is a container screen that is told which fragment to show through the
        // fragment_key extra.
        val home = Host.route("/enterprise/activity/activity_container") { withString("fragment_key", "/enterprise/fragment/index_v3") }!!
        tapText(home, "考勤管理")
        val board = Host.next() as AttendanceMainActivity
        // The names appear only after the index answer is handled, so the check polls instead of
        // reading the views at once.
        assertTrue(Host.waitUntil { Host.texts(board).containsAll(listOf("宜众科技", "未认证 |", "王小明", "店员", "李小红", "赵六", "店长")) })
        assertFalse("孙七" in Host.texts(board))
        assertEquals("tk-1", sent("/api/Attendancecompany/index").single()["token"])

        // Not certified: the settings are refused with the service prompt; staff management opens anyway.
        board.findViewById<View>(R.id.attendance_main_punch_the_clock_set_tv).performClick()
        // The refusal is a dialog rather than a new screen, so the prompt is read from the decor
        // view of the only dialog shown.
        assertTrue("请联系专属客服进行考勤业务板块开通" in Host.texts(Host.dialogs(board).single().window!!.decorView))
        board.findViewById<View>(R.id.user_tv).performClick()
        // Only ContainerActivity is listed, which shows that the settings tap started no screen.
        assertEquals(listOf("ContainerActivity"), startedScreens())

        // Earlier screens are closed before the board is opened again with state 2, so the
        // certified case runs on a fresh screen.
        Host.closeAll()
        answer("/api/Attendancecompany/index", index(2))
        val certified = Host.route("/attend/activity/AttendanceMainActivity")!!
        assertTrue(Host.waitUntil { "已认证 |" in Host.texts(certified) })
        for (id in listOf(R.id.attendance_main_punch_the_clock_set_tv, R.id.attendance_main_statistics_tv, R.id.leave_tv, R.id.text_bbzx_tv)) {
            certified.findViewById<View>(id).performClick()
        }
        // Two different entries, statistics and text_bbzx_tv, both lead to
        // AttendStatisticsActivity.
        assertEquals(listOf("AttendanceSetActivity", "AttendStatisticsActivity", "LeaveRecordActivity", "AttendStatisticsActivity"), startedScreens())

        // Without companyData the board counts as not certified and still lists its people.
        answer("/api/Attendancecompany/index", ok("""{"actualDay":21,"companyData":null,"overtimeData":[],"earlytimeData":[],
            "fullNumData":[{"early_time":"","full_num":22,"img":"","name":"赵六","overtime":"","position":"店长","sex":1}]}"""))
        // A null companyData still lets the board render. It falls back to the uncertified label
        // and still lists fullNumData.
        val bare = Host.route("/attend/activity/AttendanceMainActivity")!!
        assertTrue(Host.waitUntil { Host.texts(bare).containsAll(listOf("未认证 |", "赵六")) })
    }

    /**
     * The address page refuses a Wi-Fi check without a Wi-Fi name. The map screen takes a search
     * result and moves its single marker there, and its result intent carries the place back both
     * to the address page and to the company page.
     */
    @Test
    fun theAttendanceAddressIsChangedOnTheMapScreenAndTheCompanyAddressComesBackFromIt() {
        // The stored address has iswifi 1 and an empty wifi name, which is the starting state the
        // refusals below work from.
        answer("/api/Attendanceset/addressGet", ok("""{"id":3,"address":"天府软件园E区","lat":30.55,"lnt":104.07,"addtime":1777608000,"iswifi":1,"wifi":""}"""))
        answer("/api/Attendanceset/addressSet", msg("保存成功"))
        val page = Host.route("/attend/activity/AttendAddressActivity")!!
        assertTrue(Host.waitUntil { Host.texts(page).containsAll(listOf("天府软件园E区", "编辑")) })
        val submit = page.findViewById<TextView>(R.id.actv_submit)
        // Neither submit, the one before the yes button or the one after it, sends a save request.
        // After the yes button, the refusal toast asks for the Wi-Fi name.
        submit.performClick()
        page.findViewById<RadioButton>(R.id.acrb_yes).performClick()
        submit.performClick()
        assertEquals("请您填写考勤Wi-Fi", Host.lastToast())
        assertTrue(sent("/api/Attendanceset/addressSet").isEmpty())

        page.findViewById<View>(R.id.actv_address).performClick()
        val map = Host.next() as AttendAddressAddActivity
        assertTrue(Host.texts(map).containsAll(listOf("选择考勤地址", "天府软件园E区")))
        // The search screen's right-hand button refuses to search while the keyword is empty.
        map.findViewById<View>(R.id.address_add_search_tv).performClick()
        val search = Host.next()!!
        search.findViewById<View>(R.id.add_right_tv).performClick()
        assertEquals("请输入搜索关键字", Host.lastToast())
        // AMap's POI search cannot run here (its privacy gate, then the network): the place comes back as the search screen returns it.
        shadowOf(map).callOnActivityResult(111, 111, Intent().putExtra("address", "环球中心").putExtra("lat", 30.57).putExtra("lnt", 104.06))
        assertTrue("环球中心" in Host.texts(map))
        // Exactly one screen marker is expected, placed at the returned latitude and longitude
        // rather than at the stored ones.
        val marker = map.findViewById<MapView>(R.id.map_view).map.mapScreenMarkers.single().position
        assertEquals(listOf(30.57, 104.06), listOf(marker.latitude, marker.longitude))
        map.findViewById<View>(R.id.add_right_tv).performClick()
        // The map screen's own result intent is handed to the address page under request 111 with
        // result code 1947, so the address shown comes from what the map screen set.
        shadowOf(page).callOnActivityResult(111, 1947, shadowOf(map).resultIntent)
        assertTrue("环球中心" in Host.texts(page))
        page.findViewById<EditText>(R.id.acet_wifi_name).setText("YZ-Office")
        submit.performClick()
        assertTrue(Host.waitUntil { page.isFinishing })
        // The posted coordinates are the search result's values, turned into strings. The earlier
        // yes choice is posted as iswifi "2".
        assertEquals(listOf(mapOf("address" to "环球中心", "lat" to "30.57", "lnt" to "104.06", "iswifi" to "2", "wifi" to "YZ-Office")),
            sent("/api/Attendanceset/addressSet"))

        // The company page's address row opens the same map screen and reads its answer.
        answer("/api/hr/company", ok("""{"name":"宜众科技","numbers":0,"type":0,"names":"张三","mobile":"13800000000","address":"天府大道100号",
            "latitude":"30.5","longitude":"104.06","goods":""}"""))
        val info = Host.route("/enterprise/activity/enterprise_info")!!
        assertTrue(Host.waitUntil(advanceMs = 100) { "天府大道100号" in Host.texts(info) })
        info.findViewById<View>(com.yz.enterprise.R.id.address_layout).performClick()
        val pick = Host.next() as AttendAddressAddActivity
        // The same map screen shows a different title when it is opened from the company page, and
        // it starts on the company's address.
        assertTrue(Host.texts(pick).containsAll(listOf("选择工作地址", "天府大道100号")))
        shadowOf(pick).callOnActivityResult(111, 111, Intent().putExtra("address", "天府大道200号").putExtra("lat", 30.52).putExtra("lnt", 104.07))
        pick.findViewById<View>(R.id.add_right_tv).performClick()
        // This caller receives the result under request 222, while the attendance page uses 111.
        shadowOf(info).callOnActivityResult(222, 1947, shadowOf(pick).resultIntent)
        assertTrue("天府大道200号" in Host.texts(info))
    }

    /**
     * Walks the settings screen into the calendar, then the work days, the exception list with an
     * add and a delete, and finally the work times with an edit and a reload.
     */
    @Test
    fun theSettingsLeadToTheCalendarWorkDaysExceptionsAndWorkTimes() {
        answer("/api/Attendanceset/index", ok("""{"is_department":1,"is_auth":0,"is_time":1,"is_address":0,"is_week":1,"is_day":0}"""))
        answer("/api/Attendanceset/calendarGet", ok("[]"))
        answer("/api/Attendanceset/getWeekCalendar", ok("[1,2,3]"))
        answer("/api/Attendanceset/weekCalendarSet", msg("设置成功"))
        answer("/api/Attendanceset/getDayCalendar", ok("""{"data":[{"id":31,"work_day":1777608000,"type":2,"remark":"劳动节"},
            {"id":32,"work_day":1777867200,"type":1,"remark":"调休上班"}],"page":"1","total":2,"pages":$pages}"""))
        answer("/api/Attendanceset/dayCalendarSet", msg("添加成功"))
        answer("/api/Attendanceset/dayCalendarDel", msg("删除成功"))
        val set = Host.route("/attend/activity/AttendanceSetActivity")!!
        // With these flags, the settings screen is expected to show the default field-punch hint,
        // the add-staff prompt and three 预览 labels.
        assertTrue(Host.waitUntil { Host.texts(set).containsAll(listOf("未设置时默认外勤打卡", "请先添加员工信息")) })
        assertEquals(3, Host.texts(set).count { it == "预览" })

        set.findViewById<View>(R.id.attendance_work_day_set_layout).performClick()
        val calendar = Host.next() as AttendCalendarSetActivity
        assertTrue(Host.waitUntil { sent("/api/Attendanceset/calendarGet").isNotEmpty() })
        assertTrue(Host.waitUntil { Host.texts(calendar).containsAll(listOf("${Calendar.getInstance()[Calendar.YEAR]}年", "1月")) })
        // The calendar asks for the whole year, with type "Y", and titles the view with the
        // current year.
        assertEquals("Y", sent("/api/Attendanceset/calendarGet").single()["type"])
        calendar.findViewById<View>(R.id.right_tv).performClick()
        val days = Host.next() as WorkDaySetActivity
        // The answer [1,2,3] marks three weekdays as selected. Polling waits for them before any
        // tap, because tapping earlier would act on an unselected list.
        assertTrue(Host.waitUntil { days.mList.count { it.isSelect } == 3 })
        tapText(days, "星期五")
        // Tapping Friday adds it and tapping Monday removes it. Starting from 1,2,3, the posted
        // weeks become "2,3,5", listed in ascending order.
        tapText(days, "星期一")
        days.findViewById<View>(R.id.commit_tv).performClick()
        assertTrue(Host.waitUntil { "设置成功" == Host.lastToast() })
        assertEquals(listOf(mapOf("weeks" to "2,3,5")), sent("/api/Attendanceset/weekCalendarSet"))

        days.findViewById<View>(R.id.right_tv).performClick()
        val exceptions = Host.next()!!
        // Type 2 rows are expected as 休假 and type 1 rows as 上班. Each work_day is shown in
        // yyyy-MM-dd form next to its remark.
        assertTrue(Host.waitUntil { Host.texts(exceptions).containsAll(listOf("2026-05-01", "休假", "劳动节", "2026-05-04", "上班", "调休上班")) })
        exceptions.findViewById<View>(R.id.right_tv).performClick()
        // The add button opens a chooser dialog, and its work option starts the add screen for a
        // work-day exception.
        Host.dialogs(exceptions).single().findViewById<View>(R.id.choose_work_iv).performClick()
        val add = Host.next()!!
        assertTrue("例外上班添加" in Host.texts(add))
        add.findViewById<View>(R.id.save_tv).performClick()
        // A save without a remark is refused before any request goes out.
        assertEquals("请填写备注", Host.lastToast())
        assertTrue(sent("/api/Attendanceset/dayCalendarSet").isEmpty())
        add.findViewById<EditText>(R.id.remark_et).setText("补班")
        pickTime(add, R.id.date_tv)
        add.findViewById<View>(R.id.save_tv).performClick()
        assertTrue(Host.waitUntil { add.isFinishing })
        // The date comes from the untouched picker, so work_day is today's yyyyMMdd. A work-day
        // exception posts type "1".
        assertEquals(listOf(mapOf("work_day" to SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date()), "type" to "1", "remark" to "补班")),
            sent("/api/Attendanceset/dayCalendarSet"))
        // Result 222 makes the list reload. The test then waits for the second list request and
        // for the refresh to end, so the delete taps a row that is already bound.
        shadowOf(exceptions).callOnActivityResult(111, 222, null)
        assertTrue(Host.waitUntil { sent("/api/Attendanceset/getDayCalendar").size == 2 && !exceptions.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing })
        tapText(exceptions, "删除")
        // The first 删除 on screen belongs to the first row, so id 31 is posted.
        assertTrue(Host.waitUntil { sent("/api/Attendanceset/dayCalendarDel") == listOf(mapOf("id" to "31")) })

        // Two periods come back, flag 1 for the morning and flag 2 for the afternoon, both with
        // work_type 2. The times carry seconds.
        answer("/api/Attendanceset/workTimeGet", ok("""[{"id":1,"flag":1,"work_type":2,"start_work_time":"09:00:00","end_work_time":"12:00:00",
            "start_sign_time":"08:30:00","end_sign_time":"12:30:00","first_create_time":"1777608000","add_times":"1777608000"},
            {"id":2,"flag":2,"work_type":2,"start_work_time":"13:30:00","end_work_time":"18:00:00","start_sign_time":"13:00:00","end_sign_time":"18:30:00",
            "first_create_time":"1777608000","add_times":"1777608000"}]"""))
        answer("/api/Attendanceset/workTimeSet", msg("保存成功"))
        set.findViewById<View>(R.id.attendance_time_set_layout).performClick()
        val times = Host.next()!!
        // work_type 2 is shown as 早中晚打卡. Each pair of times is shown as start-end with the seconds
        // dropped.
        assertTrue(Host.waitUntil { Host.texts(times).containsAll(listOf("打卡方式:早中晚打卡", "上午工作时间：09:00-12:00", "上午打卡时间：08:30-12:30",
            "下午工作时间：13:30-18:00", "下午打卡时间：13:00-18:30")) })
        times.findViewById<View>(R.id.right_tv).performClick()
        val edit = Host.next()!!
        // The last time field, time_8_tv, holds the afternoon sign-off end. Once it reads 18:30,
        // the edit form has been filled from the loaded periods.
        assertTrue(Host.waitUntil { edit.findViewById<TextView>(R.id.time_8_tv).text.toString() == "18:30" })
        edit.findViewById<View>(R.id.commit_tv).performClick()
        assertTrue(Host.waitUntil { edit.isFinishing })
        // The save posts one JSON string under "times". Each period lists work_type as a number
        // and flag as a string, and the times are cut to HH:mm.
        assertEquals("""[{"work_type":2,"flag":"1","start_work_time":"09:00","start_sign_time":"08:30","end_work_time":"12:00","end_sign_time":"12:30"},""" +
            """{"work_type":2,"flag":"2","start_work_time":"13:30","start_sign_time":"13:00","end_work_time":"18:00","end_sign_time":"18:30"}]""",
            sent("/api/Attendanceset/workTimeSet").single()["times"])
        shadowOf(times).callOnActivityResult(111, 222, null)
        // Handing result 222 back to the times screen makes it ask for the work times again, which
        // brings this path to three requests.
        assertTrue(Host.waitUntil { sent("/api/Attendanceset/workTimeGet").size == 3 })
    }

    /**
     * An exception opened for editing keeps its id for the first save, and the save-and-add path
     * clears it, so the next save creates a new day.
     */
    @Test
    fun anEditedExceptionSavedAndAddedAgainLeavesTheNextSaveANewDayAndTheListReloads() {
        answer("/api/Attendanceset/dayCalendarSet", msg("保存成功"))
        val add = Host.route("/attend/activity/ExceptionAddActivity") {
            withInt("id", 31); withInt("type", 2); withLong("work_day", 1777608000L); withString("remark", "劳动节") }!!
        add.findViewById<View>(R.id.submit_tv).performClick()
        assertTrue(Host.waitUntil { "保存成功" == Host.lastToast() })
        // submit_tv saves and keeps the screen open, setting result 222 so the list below knows to
        // reload.
        assertEquals(222, shadowOf(add).resultCode)
        add.findViewById<EditText>(R.id.remark_et).setText("补班")
        pickTime(add, R.id.date_tv)
        add.findViewById<View>(R.id.save_tv).performClick()
        assertTrue(Host.waitUntil { add.isFinishing })
        // The first save carries id "31" and the second carries no id key at all, which is why the
        // second map yields null.
        assertEquals(listOf("31", null), sent("/api/Attendanceset/dayCalendarSet").map { it["id"] })
    }

    /**
     * Checks every month's leading blanks, day numbers, weekday numbers and holiday marks against
     * java.util.Calendar for the current year.
     */
    @Test
    fun theCalendarLaysEachMonthFromItsFirstWeekdayAndMarksTheHolidaysOfTheYear() {
        val year = Calendar.getInstance()[Calendar.YEAR]
        answer("/api/Attendanceset/calendarGet", ok("""[{"date":"${year}0501","year":"$year","month":"05","day":"01","flag":2},
            {"date":"${year}0502","year":"$year","month":"05","day":"02","flag":2},{"date":"${year}0506","year":"$year","month":"05","day":"06","flag":1}]"""))
        val calendar = Host.route("/attend/activity/AttendCalendSetActivity")!!
        val adapter = calendar.findViewById<RecyclerView>(R.id.calendar_1_recyclerview).adapter as MonthAdapter2
        // Polling stops only once all twelve months exist and May, at index 4, holds a work day.
        // This proves that the calendarGet answer has been applied.
        assertTrue(Host.waitUntil { adapter.data.size == 12 && adapter.data[4].list.any { it.isWork } })
        val months = adapter.data
        assertEquals((1..12).map { "${it}月" }, months.map { it.title1 })
        for ((m, month) in months.withIndex()) {
            val first = Calendar.getInstance().apply { set(year, m, 1) }
            // DAY_OF_WEEK runs from Sunday at 1 to Saturday at 7, so a month starting on Sunday
            // has no blanks and one starting on Saturday has 6. Blank cells carry date 0.
            val blanks = first[Calendar.DAY_OF_WEEK] - 1
            assertEquals(blanks, month.list.takeWhile { it.date == 0 }.size)
            val days = month.list.drop(blanks)
            assertEquals((1..first.getActualMaximum(Calendar.DATE)).toList(), days.map { it.date })
            // A day's week value is its column (blanks + index) mod 7, with 0 turned into 7. For a
            // month starting on Wednesday, blanks is 3, so the first day is 3 and the fifth is 7.
            assertEquals(days.indices.map { (blanks + it) % 7 }.map { if (it == 0) 7 else it }, days.map { it.week })
            // Only the two days sent with flag 2 come out as type 8 with isWork. The flag 1 day in
            // the same month does not, and no other month has any.
            assertEquals(if (m == 4) listOf(1, 2) else emptyList<Int>(), days.filter { it.type == 8 && it.isWork }.map { it.date })
        }
    }

    /**
     * The afternoon is required only in two-period mode. After switching to one period, the four
     * morning picks are posted as a single period.
     */
    @Test
    fun aWorkTimeNeedsEveryTimeOfItsKindAndSendsOnePeriodForMorningAndEvening() {
        answer("/api/Attendanceset/workTimeGet", ok("[]"))
        answer("/api/Attendanceset/workTimeSet", msg("保存成功"))
        val set = Host.route("/attend/activity/WorkTimeSetActivity")!!
        assertTrue(Host.waitUntil { sent("/api/Attendanceset/workTimeGet").isNotEmpty() })
        set.findViewById<View>(R.id.work_time_add_tv).performClick()
        val add = Host.next()!!
        assertTrue("新增" in Host.texts(add))
        add.findViewById<View>(R.id.commit_tv).performClick()
        // Validation starts with the morning start time. It reaches the afternoon start only after
        // all four morning fields are filled.
        assertEquals("请选择上午上班时间", Host.lastToast())
        val ids = listOf(R.id.time_1_tv, R.id.time_2_tv, R.id.time_3_tv, R.id.time_4_tv)
        ids.forEach { pickTime(add, it) }
        add.findViewById<View>(R.id.commit_tv).performClick()
        assertEquals("请选择下午上班时间", Host.lastToast())
        assertTrue(sent("/api/Attendanceset/workTimeSet").isEmpty())

        add.findViewById<View>(R.id.radioButton2).performClick()
        // radioButton2 hides the afternoon block and renames the four remaining labels, which is
        // what lets the next submit pass.
        assertEquals(View.GONE, add.findViewById<View>(R.id.bottom_layout).visibility)
        assertTrue(Host.texts(add).containsAll(listOf("上班时间", "上班开放打卡时间", "下班时间", "下班结束打卡时间")))
        add.findViewById<View>(R.id.commit_tv).performClick()
        assertTrue(Host.waitUntil { add.isFinishing })
        val t = ids.map { add.findViewById<TextView>(it).text }
        // The fields map by id order: time_1 is start_work_time, time_2 is start_sign_time, time_3
        // is end_work_time and time_4 is end_sign_time. The period is posted with work_type 1 and
        // flag "1".
        assertEquals("""[{"work_type":1,"flag":"1","start_work_time":"${t[0]}","start_sign_time":"${t[1]}","end_work_time":"${t[2]}","end_sign_time":"${t[3]}"}]""",
            sent("/api/Attendanceset/workTimeSet").single()["times"])
        // The add screen finishes with result 222, which the work-time list uses to reload.
        assertEquals(222, shadowOf(add).resultCode)
    }
}
