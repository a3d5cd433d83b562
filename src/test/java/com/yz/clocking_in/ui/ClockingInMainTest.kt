/*
 * Drives the clocking-in attendance screens through their routes against canned answers. answer
 * sets the reply for a path, and sent returns the form maps that path received, in order. Each
 * screen requests on open, so an answer is set before its screen opens. When a later step needs
 * another reply, the answer for the same path is replaced partway through a test. timeFields and
 * pickTime drive the four time fields of each work-time row through the wheel picker, and year
 * ties the calendar checks to the running year.
 */
package com.yz.clocking_in.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.MapView
import com.elrovel.enterprise.ShellScreenBase
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.yz.baselib.utils.SPUtils
import com.yz.clocking_in.R
import com.yz.clocking_in.adapter.AttendanceMainAdapter
import com.yz.clocking_in.adapter.MonthAdapter2
import com.yz.host.Host
import com.yz.realmelibrary.RealmManager
import com.yz.realmelibrary.bean.ConfigurationBean
import com.yz.realmelibrary.bean.ConfigurationChildBean
import com.yz.realmelibrary.saveCover
import io.realm.RealmList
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

/** The clocking-in version of attendance, each screen through its route: the board and the book, the addresses, the settings with work times, calendar and reminders; the calendar's month rules and the work-time rules. */
class ClockingInMainTest : ShellScreenBase() {

    /**
     * Read once per test instance. The calendar tests build their expected dates and request
     * fields from it, so they follow the current year.
     */
    private val year = Calendar.getInstance()[Calendar.YEAR]

    /** The four time fields of each row of the work-time lists [lists], in the order the presenter sends them. */
    private fun timeFields(activity: Activity, vararg lists: Int) = lists.flatMap { id ->
        val rv = activity.findViewById<RecyclerView>(id)
        (0 until rv.childCount).map { rv.getChildAt(it) }.map { row ->
            listOf(R.id.ietm_attendance_work_start_time_tv, R.id.ietm_attendance_work_end_time_tv, R.id.ietm_attendance_sign_start_time_tv,
                R.id.ietm_attendance_sign_end_time_tv).map { row.findViewById<TextView>(it) }
        }
    }

    /** Opens the time picker of field [col] of row [row] of [lists], turns its hour and minute wheels to [hhmm] and confirms. */
    private fun pickTime(activity: Activity, row: Int, col: Int, hhmm: String, vararg lists: Int) {
        // Each row is a list of four TextViews, so [row][col] picks one field, and clicking it
        // opens the picker.
        timeFields(activity, *lists)[row][col].performClick()
        // zip pairs the wheels in order with the parts of hhmm. For example, 08:45 sets the first
        // wheel to 8 and the second to 45.
        wheels(activity.window.decorView).zip(hhmm.split(":").map { it.toInt() }).forEach { (w, v) -> w.value = v }
        tapText(activity, "确定")
        // The rows are looked up again because the list may rebind. The wait ends only when the
        // field reads hhmm, which proves the picked time reached the row.
        assertTrue(Host.waitUntil(advanceMs = 20) { timeFields(activity, *lists)[row][col].text.toString() == hhmm })
    }

    /**
     * Every screen here sends the stored token, and the board test checks that tk-1 is the only
     * field it posts.
     */
    @Before
    fun login() = SPUtils.put("token", "tk-1")

    @Test
    fun theBoardListsOvertimeEarlyAndFullAttendanceAndTheBookIsConfirmed() {
        // The second overtime entry has overtime "0" and the second full entry has full_num 0. The
        // row check below shows that neither becomes a row.
        answer("/api/Companyattendance/index", ok("""{"actualDay":21,"companyData":{"grade":2,"logo":"","mobile":"13800000000","name":"宜众科技","state":2},
            "overtimeData":[{"early_time":"","full_num":0,"logo":"","name":"王小明","overtime":"3","position":"店员","sex":1},
            {"early_time":"","full_num":0,"logo":"","name":"周八","overtime":"0","position":"保安","sex":1}],
            "earlytimeData":[{"early_time":"2","full_num":0,"logo":"","name":"李小红","overtime":"","position":"收银员","sex":2}],
            "fullNumData":[{"early_time":"","full_num":22,"logo":"","name":"赵六","overtime":"","position":"店长","sex":1},
            {"early_time":"","full_num":0,"logo":"","name":"孙七","overtime":"","position":"店员","sex":1}]}"""))
        val board = Host.route("/clockingIn/activity/AttendanceMainActivity")!!
        // With companyData state 2, the header shows the certified label joined to the phone
        // number.
        assertTrue(Host.waitUntil { Host.texts(board).containsAll(listOf("考勤管理", "宜众科技", "已认证 | 13800000000", "王小明", "李小红", "收银员", "赵六")) })
        val rows = (board.findViewById<RecyclerView>(R.id.attendance_main_recyclerview).adapter as AttendanceMainAdapter).data
        // The adapter's rows carry type 1 for overtime, 2 for early and 3 for full attendance,
        // listed in that order.
        assertEquals(listOf("王小明" to 1, "李小红" to 2, "赵六" to 3), rows.map { it.name to it.type })
        assertEquals(View.VISIBLE, board.findViewById<View>(R.id.attendance_main_vip_layout).visibility)
        assertEquals(listOf(mapOf("token" to "tk-1")), sent("/api/Companyattendance/index"))
        // The last two buttons open the same statistics screen, as the expected list shows.
        for (id in listOf(R.id.attendance_main_punch_the_clock_set_tv, R.id.attendance_main_statistics_tv, R.id.text_bbzx_tv)) {
            board.findViewById<View>(id).performClick()
        }
        assertEquals(listOf("AttendanceSetActivity", "AttendanceStatisticsActivity", "AttendanceStatisticsActivity"), startedScreens())

        // Without companyData the board counts as not certified; an overtime entry with no number is skipped.
        answer("/api/Companyattendance/index", ok("""{"actualDay":21,"companyData":null,"earlytimeData":[],
            "overtimeData":[{"early_time":"","full_num":0,"logo":"","name":"周八","overtime":"","position":"保安","sex":1}],
            "fullNumData":[{"early_time":"","full_num":22,"logo":"","name":"赵六","overtime":"","position":"店长","sex":1}]}"""))
        // A second board is opened on the new answer, while the first one stays open.
        val bare = Host.route("/clockingIn/activity/AttendanceMainActivity")!!
        assertTrue(Host.waitUntil { Host.texts(bare).containsAll(listOf("未认证 |", "赵六")) })
        // An empty overtime string is skipped in the same way as "0" is above.
        assertFalse("周八" in Host.texts(bare))

        // The book: the company's name, then the notice text the dictionary cache holds.
        RealmList<ConfigurationBean>().apply {
            // The cached dictionary entry named attendanceContent supplies the notice text.
            // saveCover writes it to the local Realm before the book opens and reads it.
            add(ConfigurationBean().apply {
                name = "attendanceContent"
                data = RealmList<ConfigurationChildBean>().apply { add(ConfigurationChildBean().apply { id = 1; msg = "依法安排员工的工作时间。" }) }
            })
        }.saveCover(RealmManager().getLocalInstance(), ConfigurationBean::class.java) {}
        // On open, the book reads its title, company, date and confirmation state from bookSet
        // with op get.
        answer("/api/Companyattendance/bookSet", ok("""{"compayName":"宜众科技","is_book":1,"time":"2026-05-01","title":"考勤告知书"}"""))
        val book = Host.route("/clockingIn/activity/AttendanceBookActivity")!!
        // The company name and the cached msg are joined by a single space into one text.
        assertTrue(Host.waitUntil { Host.texts(book).containsAll(listOf("考勤告知书", "宜众科技 依法安排员工的工作时间。", "单位：宜众科技", "日期：2026-05-01")) })
        // The toast expected below differs from this answer's msg, so the book shows its own
        // success text rather than the server's.
        answer("/api/Companyattendance/bookSet", msg("确认成功"))
        book.findViewById<View>(R.id.attendance_book_submit_btn).performClick()
        // Once the book is confirmed, its submit button is removed from the layout.
        assertTrue(Host.waitUntil { book.findViewById<View>(R.id.attendance_book_submit_btn).visibility == View.GONE })
        assertEquals("成功", Host.lastToast())
        // Sends op get on open and op save on confirm, with no other fields.
        assertEquals(listOf(mapOf("op" to "get"), mapOf("op" to "save")), sent("/api/Companyattendance/bookSet"))
    }

    @Test
    fun anAddressIsEditedOnTheMapAndAnotherDeleted() {
        // addtime is in seconds, and the expected label below multiplies it by 1000 to get
        // milliseconds, then formats it in the default locale.
        val list = """[{"id":3,"address":"天府软件园E区","company_id":1,"lat":30.55,"lnt":104.07,"wife_name":"YZ-Office","addtime":"1777608000"},
            {"id":4,"address":"环球中心","company_id":1,"lat":30.57,"lnt":104.06,"wife_name":"","addtime":"1777867200"}]"""
        answer("/api/Companyattendance/addressSet", ok(list))
        val page = Host.route("/clockingIn/activity/AttendanceAddressActivity")!!
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        assertTrue(Host.waitUntil { Host.texts(page).containsAll(listOf("考勤地点", "天府软件园E区", "设置时间：" + time.format(Date(1777608000_000)), "环球中心")) })

        // Editing opens the map screen, which fetches that one address by id with op get.
        answer("/api/Companyattendance/addressSet", ok("""{"id":3,"address":"天府软件园E区","company_id":1,"lat":30.55,"lnt":104.07,"wife_name":"YZ-Office","addtime":"1777608000"}"""))
        tapText(page, "编辑")
        // Host.next returns the screen just started, and the cast fails if editing opened anything
        // else.
        val map = Host.next() as AttendanceAddressAddActivity
        assertTrue(Host.waitUntil { "天府软件园E区" in Host.texts(map) })
        map.findViewById<View>(R.id.address_add_search_tv).performClick()
        val search = Host.next()!!
        // Searching with an empty keyword is refused with a toast before any search runs.
        search.findViewById<View>(R.id.add_right_tv).performClick()
        assertEquals("请输入搜索关键字", Host.lastToast())
        // AMap's POI search cannot run here: the place comes back as the search screen returns it.
        shadowOf(map).callOnActivityResult(111, 111, Intent().putExtra("address", "天府大道200号").putExtra("lat", 30.52).putExtra("lnt", 104.08))
        // The extras address, lat and lnt replace the shown place and move the single marker to
        // the new coordinates.
        assertTrue("天府大道200号" in Host.texts(map))
        val marker = map.findViewById<MapView>(R.id.map_view).map.mapScreenMarkers.single().position
        assertEquals(listOf(30.52, 104.08), listOf(marker.latitude, marker.longitude))
        answer("/api/Companyattendance/addressSet", msg("保存成功"))
        // Saving sends the new place but keeps the loaded id and wife_name, then finishes the map
        // screen.
        map.findViewById<View>(R.id.add_right_tv).performClick()
        assertTrue(Host.waitUntil { map.isFinishing })
        // Sent in order: the list on open, the get for id 3, then the save.
        assertEquals(listOf(mapOf("op" to "list"), mapOf("op" to "get", "id" to "3"),
            mapOf("op" to "save", "address" to "天府大道200号", "lat" to "30.52", "lnt" to "104.08", "wife_name" to "YZ-Office", "id" to "3")),
            sent("/api/Companyattendance/addressSet"))
        assertEquals("保存成功", Host.lastToast())
        answer("/api/Companyattendance/addressSet", ok(list))
        // Handing the map screen's own result to the list makes the list reload, which is the
        // fourth addressSet request.
        shadowOf(page).callOnActivityResult(111, shadowOf(map).resultCode, shadowOf(map).resultIntent)
        assertTrue(Host.waitUntil { sent("/api/Companyattendance/addressSet").size == 4 })

        // A long press on a row offers its deletion.
        answer("/api/Companyattendance/addressDel", msg("删除成功"))
        (findText(page.window.decorView, "环球中心")!!.parent as View).performLongClick()
        // Among the page's dialogs, only the row menu holds the delete item. single fails if none
        // or more than one holds it.
        Host.dialogs(page).mapNotNull { it.findViewById<View>(R.id.staff_update_delete_tv) }.single().performClick()
        // The list reloads after a deletion, so addressSet is now asked a fifth time.
        assertTrue(Host.waitUntil { "删除成功" == Host.lastToast() && sent("/api/Companyattendance/addressSet").size == 5 })
        // Only the row's id is posted for deletion.
        assertEquals(listOf(mapOf("id" to "4")), sent("/api/Companyattendance/addressDel"))
    }

    @Test
    fun aSavedAddressSavedAtOnceKeepsItsPlace() {
        answer("/api/Companyattendance/addressSet", ok("""{"id":3,"address":"天府软件园E区","company_id":1,"lat":30.55,"lnt":104.07,"wife_name":"YZ-Office","addtime":"1777608000"}"""))
        // The id extra 3 makes the screen load that address instead of starting a new one.
        val map = Host.route("/clockingIn/activity/AttendanceAddressAddActivity") { withInt("id", 3) }!!
        assertTrue(Host.waitUntil { "天府软件园E区" in Host.texts(map) })
        answer("/api/Companyattendance/addressSet", msg("保存成功"))
        // Saving at once, without touching the map, sends the place loaded by id unchanged:
        // address, lat, lnt and wife_name exactly as fetched.
        map.findViewById<View>(R.id.add_right_tv).performClick()
        assertTrue(Host.waitUntil { map.isFinishing })
        assertEquals(mapOf("op" to "save", "address" to "天府软件园E区", "lat" to "30.55", "lnt" to "104.07", "wife_name" to "YZ-Office", "id" to "3"),
            sent("/api/Companyattendance/addressSet").last())
    }

    @Test
    fun theSettingsShowWhatIsSetAndAWorkTimeIsEdited() {
        answer("/api/Companyattendance/attendanceIndex", ok("""{"is_address":2,"is_book":1,"is_calendar":2,"is_staff":0,"is_time":2,
            "off_remind":1,"up_remind":2,"is_department":1}"""))
        val set = Host.route("/clockingIn/activity/AttendanceSetActivity")!!
        // With these flags, four rows show the set label and three show the unset one.
        assertTrue(Host.waitUntil { Host.texts(set).count { it == "己设置" } == 4 })
        assertEquals(3, Host.texts(set).count { it == "未设置" })
        // Each row opens its own screen, and the staff row opens the department manage screen.
        for (id in listOf(R.id.attendance_calendar_set_layout, R.id.attendance_time_set_layout, R.id.attendance_address_set_layout, R.id.attendance_remind_set_layout,
                R.id.attendance_book_set_layout, R.id.attendance_department_set_layout, R.id.attendance_staff_set_layout)) {
            set.findViewById<View>(id).performClick()
        }
        assertEquals(listOf("AttendanceCalendarSetActivity", "AttendanceTimeSetActivity", "AttendanceAddressActivity", "AttendanceRemindSetActivity",
            "AttendanceBookActivity", "AttendanceDepartmentSetActivity", "AttendanceDepartmentManageActivity"), startedScreens())

        // Two work times with work_type 1 and 2. The screen numbers them in order and names each
        // by its shift kind.
        val list = ok("""[{"company_id":1,"id":7,"is_custom":1,"sign_end_time":"18:30","sign_start_time":"08:30","type":1,"work_end_time":"18:00",
            "work_start_time":"09:00","work_type":1,"type_name":""},{"company_id":1,"id":8,"is_custom":1,"sign_end_time":"22:30","sign_start_time":"13:30",
            "type":3,"work_end_time":"22:00","work_start_time":"14:00","work_type":2,"type_name":""}]""")
        answer("/api/Companyattendance/timeSet", list)
        val times = Host.route("/clockingIn/activity/AttendanceTimeSetActivity")!!
        assertTrue(Host.waitUntil { Host.texts(times).containsAll(listOf("作息时间1", "通班", "考勤时间：09:00-18:00", "开放打卡：08:30-18:30",
            "作息时间2", "两班倒", "考勤时间：14:00-22:00", "开放打卡：13:30-22:30")) })
        // With entries present, the right button is hidden.
        assertEquals(View.GONE, times.findViewById<View>(R.id.time_right_tv).visibility)
        // The edit screen fetches entry 7 alone with op get.
        answer("/api/Companyattendance/timeSet", ok("""{"company_id":1,"id":7,"is_custom":1,"sign_end_time":"18:30","sign_start_time":"08:30","type":1,
            "work_end_time":"18:00","work_start_time":"09:00","work_type":1,"type_name":""}"""))
        tapText(times, "编辑")
        val edit = Host.next()!!
        assertTrue(Host.waitUntil(advanceMs = 100) { Host.texts(edit).containsAll(listOf("通班", "考勤时间-通班", "09:00", "18:00", "08:30", "18:30")) })
        // An existing entry offers no button for adding a time.
        assertFalse("添加时间" in Host.texts(edit))
        // Row 0, field 0 is the work start time, which moves from 09:00 to 08:45.
        pickTime(edit, 0, 0, "08:45", R.id.timeset_add_1_recyclerview)
        answer("/api/Companyattendance/timeSet", msg("保存成功"))
        edit.findViewById<View>(R.id.submit_add_btn).performClick()
        assertTrue(Host.waitUntil { edit.isFinishing })
        // The save posts id, work_type and datetimes. datetimes is a JSON array of the rows, in
        // which only the picked field has changed.
        assertEquals(listOf(mapOf("op" to "list"), mapOf("op" to "get", "id" to "7"), mapOf("op" to "save", "id" to "7", "work_type" to "1",
            "datetimes" to """[{"work_start_time":"08:45","work_end_time":"18:00","sign_start_time":"08:30","sign_end_time":"18:30","id":7,"type":1,"work_type":1,"is_custom":1}]""")),
            sent("/api/Companyattendance/timeSet"))
        answer("/api/Companyattendance/timeSet", list)
        // Passing the edit screen's result code to the list reloads it, which is the fourth
        // timeSet request.
        shadowOf(times).callOnActivityResult(111, shadowOf(edit).resultCode, null)
        assertTrue(Host.waitUntil { sent("/api/Companyattendance/timeSet").size == 4 })
    }

    @Test
    fun theCalendarSavesWorkWeekdaysAndSingleDaysAndTheRemindersSwitch() {
        // The save shares the path of the read: one answer serves both.
        answer("/api/Companyattendance/calendarSet", """{"code":200,"msg":"保存成功","data":{"data":[],"def":[],"is_after":false,"is_ago":false,"week":"1,2,3,4,5"}}""")
        val calendar = Host.route("/clockingIn/activity/AttendanceCalendSetActivity")!!
        val months = calendar.findViewById<RecyclerView>(R.id.calendar_1_recyclerview)
        // Waits for all twelve months, and for January to hold at least one work day taken from
        // week 1,2,3,4,5.
        assertTrue(Host.waitUntil(advanceMs = 100) { (months.adapter as MonthAdapter2).data.size == 12 && months.childCount > 0 &&
            (months.adapter as MonthAdapter2).data[0].list.any { it.isWork } })
        assertTrue(Host.texts(calendar).containsAll(listOf("$year", "1月", "2月")))
        // The right button opens the weekday panel, whose selected days follow the week field.
        calendar.findViewById<View>(R.id.right_tv).performClick()
        assertEquals(View.VISIBLE, calendar.findViewById<View>(R.id.top_layout).visibility)
        // The week digits 1 to 5 show as Monday to Friday selected.
        assertEquals(listOf("星期一", "星期二", "星期三", "星期四", "星期五"),
            listOf("星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日").filter { findText(calendar.window.decorView, it)!!.isSelected })
        tapText(calendar, "星期六")
        calendar.findViewById<View>(R.id.confirm_tv).performClick()
        // A save is followed by a reload, so there are three requests: read, save, read.
        assertTrue(Host.waitUntil { sent("/api/Companyattendance/calendarSet").size == 3 })
        // The weekly save sends the selected weekdays joined by commas, together with the year and
        // type 2.
        assertEquals(mapOf("op" to "save", "datetimes" to "1,2,3,4,5,6", "year" to "$year", "type" to "2"), sent("/api/Companyattendance/calendarSet")[1])

        // A month of the grid opens the list of months; a day tapped there changes between work and rest.
        tapText(calendar, "15")
        // The list of months appears once a month in the grid is tapped.
        val list = calendar.findViewById<RecyclerView>(R.id.calendar_recyclerview)
        assertTrue(Host.waitUntil(advanceMs = 100) { list.isShown && list.childCount > 0 })
        // Computes the weekday of January 5 in the running year. The expected mold is "2" when
        // that day falls Monday to Friday (DAY_OF_WEEK 2 to 6) and "1" otherwise.
        val day = Calendar.getInstance().apply { set(year, 0, 5) }[Calendar.DAY_OF_WEEK]
        // The day's text may not take taps itself, so the loop climbs to the nearest clickable
        // parent.
        var v = findText(list.getChildAt(0), "5")!!
        while (!v.isClickable) v = v.parent as View
        v.performClick()
        assertTrue(Host.waitUntil { sent("/api/Companyattendance/calendarSet").size == 4 })
        // datetimes is the year followed by the month and day as four digits.
        assertEquals(mapOf("op" to "save", "type" to "1", "year" to "$year", "mold" to if (day in 2..6) "2" else "1", "datetimes" to "${year}0105"),
            sent("/api/Companyattendance/calendarSet")[3])

        // One answer serves both the read and each switch's save.
        answer("/api/Companyattendance/remindSet", """{"code":200,"msg":"设置成功","data":{"off_remind":1,"up_remind":2}}""")
        val remind = Host.route("/clockingIn/activity/AttendanceRemindSetActivity") as AttendanceRemindSetActivity
        // data is filled only after the read returns, so the switches are checked against loaded
        // state.
        assertTrue(Host.waitUntil { remind.data != null })
        val up = remind.findViewById<ImageView>(R.id.up_remind_iv)
        // With up_remind 2 in the answer, the up switch starts drawn with iv_switch.
        assertEquals(R.mipmap.iv_switch, shadowOf(up.drawable).createdFromResId)
        up.performClick()
        // The icon flips as soon as the switch is clicked, before the save's answer arrives.
        assertEquals(R.mipmap.iv_switch_un, shadowOf(up.drawable).createdFromResId)
        assertTrue(Host.waitUntil { "设置成功" == Host.lastToast() })
        remind.findViewById<View>(R.id.off_remind_img).performClick()
        assertTrue(Host.waitUntil { sent("/api/Companyattendance/remindSet").size == 3 })
        // Each switch posts its own pair of values: 1 and 1 for the up switch, 2 and 2 for the off
        // switch.
        assertEquals(listOf(mapOf("op" to "get"), mapOf("op" to "save", "handle_type" to "1", "remind_type" to "1"),
            mapOf("op" to "save", "handle_type" to "2", "remind_type" to "2")), sent("/api/Companyattendance/remindSet"))
    }

    @Test
    fun aMonthWithItsOwnDaysOverridesTheWeekRuleAndWithoutARuleTheDefaultsCount() {
        // clear drops the current time, so the result is noon of the given local date, in seconds.
        fun sec(y: Int, m: Int, d: Int) = Calendar.getInstance().apply { clear(); set(y, m - 1, d, 12, 0) }.timeInMillis / 1000
        // Returns the day numbers of month m (counting from 1) that the adapter marks as work.
        fun work(months: MonthAdapter2, m: Int) = months.data[m - 1].list.filter { it.isWork }.map { it.date }
        // May lists its own days 1 and 6, and the week rule is "6", which the loop below checks as
        // Saturday.
        answer("/api/Companyattendance/calendarSet", ok("""{"data":[{"day":1,"month":5,"work_day":"${sec(year, 5, 1)}"},{"day":6,"month":5,"work_day":"${sec(year, 5, 6)}"}],
            "def":[],"is_after":false,"is_ago":true,"week":"6"}"""))
        val calendar = Host.route("/clockingIn/activity/AttendanceCalendSetActivity")!!
        val months = calendar.findViewById<RecyclerView>(R.id.calendar_1_recyclerview).adapter as MonthAdapter2
        assertTrue(Host.waitUntil { months.data.size == 12 && work(months, 5).isNotEmpty() })
        // For May, the listed days replace the week rule entirely.
        assertEquals(listOf(1, 6), work(months, 5))
        // Every other month follows the rule: its work days are exactly its Saturdays, counted
        // with Calendar for the running year.
        for (m in (1..12) - 5) {
            val first = Calendar.getInstance().apply { set(year, m - 1, 1) }
            val saturdays = (1..first.getActualMaximum(Calendar.DATE)).filter { first.apply { set(Calendar.DATE, it) }[Calendar.DAY_OF_WEEK] == Calendar.SATURDAY }
            assertEquals(saturdays, work(months, m))
        }

        // A pull goes back a year (the answer allows it): with no week rule, the defaults of status 0 or 2 are work days.
        answer("/api/Companyattendance/calendarSet", ok("""{"data":[],"def":[{"day":1,"month":1,"status":0,"work_day":${sec(year - 1, 1, 1)}},
            {"day":2,"month":1,"status":1,"work_day":${sec(year - 1, 1, 2)}},{"day":3,"month":1,"status":2,"work_day":${sec(year - 1, 1, 3)}}],
            "is_after":true,"is_ago":false,"week":""}"""))
        // autoRefresh triggers the pull that asks for the previous year.
        calendar.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        assertTrue(Host.waitUntil { sent("/api/Companyattendance/calendarSet").size == 2 && work(months, 1).isNotEmpty() })
        // The second request is a get for the previous year with type 1.
        assertEquals(mapOf("op" to "get", "year" to "${year - 1}", "type" to "1"), sent("/api/Companyattendance/calendarSet")[1])
        // The default with status 1 is not a work day, so January keeps only days 1 and 3.
        assertEquals(listOf(1, 3), work(months, 1))
        // After the pull, every month in the adapter belongs to the previous year.
        assertEquals(listOf(year - 1), months.data.map { it.year }.distinct())
        assertTrue("${year - 1}" in Host.texts(calendar))
    }

    @Test
    fun aNewWorkTimeHasOneListPerShiftAndNeedsEveryTimeOfEachRow() {
        answer("/api/Companyattendance/timeSet", msg("保存成功"))
        // An empty id opens the screen for a new work time.
        val add = Host.route("/clockingIn/activity/AttendanceTimeSetAddActivity") { withString("id", "") }!!
        assertTrue(Host.texts(add).containsAll(listOf("添加作息时间", "请选择班次类型")))
        add.findViewById<View>(R.id.attendance_time_set_work_type_tv).performClick()
        // Wheel value 2 selects the shift kind that shows three lists, one per shift.
        wheels(add.window.decorView).single().value = 2
        tapText(add, "确定")
        val lists = intArrayOf(R.id.timeset_add_1_recyclerview, R.id.timeset_add_2_recyclerview, R.id.timeset_add_3_recyclerview)
        assertTrue(Host.waitUntil(advanceMs = 100) {
            Host.texts(add).containsAll(listOf("三班倒", "考勤时间-三班倒-早", "考勤时间-三班倒-中", "考勤时间-三班倒-晚")) })
        // A row added to a list is the only one that can be deleted.
        add.findViewById<View>(R.id.attendance_add_time_1_tv).performClick()
        assertTrue(Host.waitUntil(advanceMs = 100) { "考勤时间-三班倒-早- 自定义1" in Host.texts(add) })
        // Only the added row carries a delete button.
        assertEquals(1, Host.texts(add).count { it == "删除" })
        // Child 1 is the added row, placed after the fixed row 0 of the first list.
        add.findViewById<RecyclerView>(lists[0]).getChildAt(1).findViewById<View>(R.id.ietm_attendance_delete_tv).performClick()
        assertTrue(Host.waitUntil(advanceMs = 100) { "考勤时间-三班倒-早- 自定义1" !in Host.texts(add) })

        // Submitting checks the rows in order and toasts the first missing field.
        add.findViewById<View>(R.id.submit_add_btn).performClick()
        assertEquals("请选择上班时间", Host.lastToast())
        // After the deletion, each list has one row, so there are three rows of four fields each.
        assertEquals(3, timeFields(add, *lists).size)
        (0..3).forEach { pickTime(add, 0, it, "06:00", *lists) }
        add.findViewById<View>(R.id.submit_add_btn).performClick()
        // Row 0 is complete, but row 1 still lacks its work start, so the same toast repeats.
        assertEquals("请选择上班时间", Host.lastToast())
        (0..3).forEach { pickTime(add, 1, it, "14:00", *lists) }
        (0..2).forEach { pickTime(add, 2, it, "22:00", *lists) }
        add.findViewById<View>(R.id.submit_add_btn).performClick()
        // Row 2 lacks only its fourth field, the sign end time, so the toast names that field and
        // no request is sent.
        assertEquals("请选择打卡结束时间", Host.lastToast())
        assertTrue(sent("/api/Companyattendance/timeSet").isEmpty())

        pickTime(add, 2, 3, "22:00", *lists)
        add.findViewById<View>(R.id.submit_add_btn).performClick()
        assertTrue(Host.waitUntil { add.isFinishing })
        // Every saved row repeats its shift's one time in all four fields, with id 0 for a new row
        // and type 4, 5 or 6 for the three lists.
        fun row(t: String, type: Int) = """{"work_start_time":"$t","work_end_time":"$t","sign_start_time":"$t","sign_end_time":"$t","id":0,"type":$type,"work_type":1,"is_custom":1}"""
        assertEquals(listOf(mapOf("op" to "save", "work_type" to "3", "datetimes" to "[${row("06:00", 4)},${row("14:00", 5)},${row("22:00", 6)}]")),
            sent("/api/Companyattendance/timeSet"))
        // The screen finishes with result code 111, the code the list screens here pass on to
        // reload.
        assertEquals(111, shadowOf(add).resultCode)
    }
}
