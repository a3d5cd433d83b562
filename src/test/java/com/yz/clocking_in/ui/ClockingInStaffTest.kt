/*
 * Covers the clocking-in module's department list, the department-manager list and the day and
 * month statistics screens, each driven through Host routes against canned answers. A single path,
 * departmentManageSet, and likewise a single path, departmentAuth, serve several operations told
 * apart by the posted "op". That is why the checks read sent(...) by position, using last, drop or
 * takeLast. The statistics screens key every request by today's yyyyMMdd date, so the expected
 * maps are built from today when they are compared.
 */
package com.yz.clocking_in.ui

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.elrovel.enterprise.ShellScreenBase
import com.yz.baselib.utils.SPUtils
import com.yz.clocking_in.R
import com.yz.host.Host
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The clocking-in version's departments and their managers, and its day and month statistics. */
class ClockingInStaffTest : ShellScreenBase() {

    /**
     * Paging block spliced into list answers, reporting one page of two rows.
     */
    private val pages = """{"current_page":1,"last_page":1,"per_page":10,"total":2}"""
    /**
     * A getter rather than a stored value, so each read formats the date at that moment, just as
     * the screens do when they build their requests.
     */
    private val today get() = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())

    @Before
    fun login() = SPUtils.put("token", "tk-1")

    /**
     * Lists departments, then adds, edits and deletes one, then grants a department to a staff
     * member through the manager screens.
     */
    @Test
    fun departmentsAreListedAddedEditedAndDeletedAndAManagerIsGivenOne() {
        answer("/api/Companyattendance/departmentManageList", ok("""{"data":[{"id":1,"company_id":9,"department_name":"研发部","staff_id":""},
            {"id":2,"company_id":9,"department_name":"销售部","staff_id":""}],"total":2,"pages":$pages}"""))
        // This one answer serves every departmentManageSet call. Its data block is what the edit
        // screen shows after its get request.
        answer("/api/Companyattendance/departmentManageSet", """{"code":200,"msg":"保存成功","data":{"id":2,"company_id":9,"department_name":"销售部","staff_id":""}}""")
        val departments = Host.route("/clockingIn/activity/AttendanceDepartmentSetActivity")!!
        assertTrue(Host.waitUntil { Host.texts(departments).containsAll(listOf("研发部", "销售部")) })
        val list = "/api/Companyattendance/departmentManageList"
        // The first list request asks for page 1 with paging on, using op "get".
        assertEquals(mapOf("op" to "get", "is_page" to "1", "page" to "1"), sent(list).single())

        departments.findViewById<View>(R.id.right_tv).performClick()
        val add = Host.next()!!
        add.findViewById<View>(R.id.submit_btn).performClick()
        assertEquals("请输入部门名称", Host.lastToast())
        // An empty name is refused before any save goes out.
        assertTrue(sent("/api/Companyattendance/departmentManageSet").isEmpty())
        add.findViewById<EditText>(R.id.attendance_department_et).setText("财务部")
        add.findViewById<View>(R.id.submit_btn).performClick()
        assertTrue(Host.waitUntil { add.isFinishing })
        assertEquals(listOf(mapOf("op" to "save", "department_name" to "财务部")), sent("/api/Companyattendance/departmentManageSet"))
        // Result 111 makes the list ask again, which brings the list path to two requests.
        shadowOf(departments).callOnActivityResult(111, 111, null)
        assertTrue(Host.waitUntil { sent(list).size == 2 })

        (departments.findViewById<ViewGroup>(R.id.main_recycler_view).getChildAt(1)
            .findViewById<View>(R.id.item_attendance_department_update_tv)).performClick()
        // The second row's edit button opens a screen that first posts op get with id 2 and then
        // shows the name from the answer.
        val edit = Host.next()!!
        assertTrue(Host.waitUntil { "销售部" in Host.texts(edit) })
        edit.findViewById<EditText>(R.id.attendance_department_et).setText("市场部")
        edit.findViewById<View>(R.id.submit_btn).performClick()
        assertTrue(Host.waitUntil { edit.isFinishing })
        assertEquals(listOf(mapOf("op" to "get", "id" to "2"), mapOf("op" to "save", "department_name" to "市场部", "id" to "2")),
            sent("/api/Companyattendance/departmentManageSet").drop(1))
        departments.findViewById<ViewGroup>(R.id.main_recycler_view).getChildAt(0).performLongClick()
        // A long press opens a dialog whose delete option posts op del with the first row's id.
        Host.dialogs(departments).single().findViewById<View>(R.id.staff_update_delete_tv).performClick()
        assertTrue(Host.waitUntil { sent("/api/Companyattendance/departmentManageSet").last() == mapOf("op" to "del", "id" to "1") })

        // One path serves the managers' list, the add form's staff and the save.
        answer("/api/Companyattendance/departmentAuth", ok("""{"data":[{"id":5,"company_id":9,"department_name":"研发部","name":"王小明","staff_id":"3"},
            {"id":6,"company_id":9,"department_name":"销售部","name":"李小红","staff_id":"4"}],"pages":$pages,"total":2,
            "staff":[{"id":"3","name":"张三"},{"id":"4","name":"李四"}],"department":[],"data_new":null}"""))
        val managers = Host.route("/clockingIn/activity/AttendanceDepartmentManageActivity")!!
        // Each manager row joins the department name and the staff name with a hyphen.
        assertTrue(Host.waitUntil { Host.texts(managers).containsAll(listOf("研发部-王小明", "销售部-李小红")) })
        val auth = "/api/Companyattendance/departmentAuth"
        assertEquals(mapOf("op" to "list", "page" to "1"), sent(auth).single())
        managers.findViewById<View>(R.id.add_right_tv).performClick()
        val grant = Host.next()!!
        // The grant screen posts op add to load its choices. The picker is used only after that
        // request and its dialog are gone.
        assertTrue(Host.waitUntil { sent(auth).size == 2 && Host.dialogs(grant).isEmpty() })
        assertEquals(mapOf("op" to "add"), sent(auth).last())
        grant.findViewById<View>(R.id.add_department_name_tv).performClick()
        val pick = Host.next()!!
        assertTrue(Host.waitUntil { "销售部" in Host.texts(pick) })
        tapText(pick, "销售部")
        // Tapping a department closes the picker at once, and its result intent is handed to the
        // grant screen under request 111.
        assertTrue(pick.isFinishing)
        shadowOf(grant).callOnActivityResult(111, 111, shadowOf(pick).resultIntent)
        grant.findViewById<View>(R.id.add_staff_name_tv).performClick()
        // Wheel value 1 is the second staff entry, id "4". Confirming shows that name next to the
        // chosen department.
        wheels(grant.window.decorView).first().value = 1
        tapText(grant, "确定")
        assertTrue(Host.texts(grant).containsAll(listOf("销售部", "李四")))
        grant.findViewById<View>(R.id.submit_add_btn).performClick()
        assertTrue(Host.waitUntil { grant.isFinishing })
        // staff_id comes from the wheel. department_id "2" is the id of the department picked from
        // the list answered earlier.
        assertEquals(mapOf("op" to "save", "staff_id" to "4", "department_id" to "2"), sent(auth).last())
    }

    /**
     * Opens the late list and the day detail from the day view, then switches to months, opens a
     * person's month, picks a month there and opens an earlier month directly.
     */
    @Test
    fun theDayStatisticsOpenALateListAndTheDayAndTheMonthOneAPersonsMonth() {
        answer("/api/Attendancestatistics/statisticsDay", ok("""{"abnormal":1,"all":8,"early":3,"free":1,"full":5,"late":2,"miss":0,"namorl":4}"""))
        answer("/api/Attendancestatistics/statisticsDayStatusDetail", ok("""[
            {"name":"王小明","attendance_time":"09:12","address":"天府软件园","year":"2026","month":"5","day":"6","status":2},
            {"name":"李小红","attendance_time":"09:30","address":"环球中心","year":"2026","month":"5","day":"6","status":2}]"""))
        answer("/api/Attendancestatistics/statisticsDayAllDetail", ok("""[
            {"id":"3","name":"王小明","attendance":[{"type":1,"add_time":"09:12","id":"1","name":"王小明","quit_status":0,"status":2},
              {"type":2,"add_time":"18:01","id":"2","name":"王小明","quit_status":0,"status":1}],"level":[]},
            {"id":"4","name":"李小红","attendance":[],"level":[{"day":6,"month":5,"year":2026,"rel_leave_time":"14:00","rel_return_time":"15:00","staff_id":"4"}]}]"""))
        answer("/api/Attendancestatistics/statisticsMonth", ok("""[
            {"id":"3","name":"王小明","full":"20","late":"1","early":"","abnormal":"0","free":2,"miss":"0","namorl":"19","agree_time":"","is_free":"0","quit_status":0},
            {"id":"4","name":"李小红","full":"18","late":"3","early":"2","abnormal":"0","free":0,"miss":"1","namorl":"12","agree_time":"","is_free":"0","quit_status":0}]"""))
        answer("/api/Attendancestatistics/statisticsMonthAllDetail", ok("""[
            {"time":"2026-05-06","attendance":[{"type":1,"attendance_time":"09:30","year":"2026","month":"5","day":"6"}],"level":[]},
            {"time":"2026-05-07","attendance":[],"level":[{"day":7,"month":5,"year":2026,"rel_leave_time":"10:00","rel_return_time":null}]}]"""))
        val statistics = Host.route("/clockingIn/activity/AttendanceStatisticsActivity")!!
        // From the answer, full 5 over all 8 is shown as "5" and "/8", alongside late 2 and early
        // 3.
        assertTrue(Host.waitUntil { Host.texts(statistics).containsAll(listOf("5", "/8", "2", "3")) })
        // The day view posts type "1" with today's date under "day".
        assertEquals(listOf(mapOf("day" to today, "type" to "1")), sent("/api/Attendancestatistics/statisticsDay"))

        statistics.findViewById<View>(R.id.statistics_late_layout).performClick()
        val late = Host.next()!!
        assertTrue(Host.waitUntil { Host.texts(late).containsAll(listOf("日报", "王小明", "打卡时间：09:12", "打卡地址：天府软件园", "迟到",
            "李小红", "打卡时间：09:30", "打卡地址：环球中心")) })
        // The late tile asks the status list for status "2" with the same day and type.
        assertEquals(listOf(mapOf("type" to "1", "status" to "2", "day" to today)), sent("/api/Attendancestatistics/statisticsDayStatusDetail"))

        statistics.findViewById<View>(R.id.punch_the_clock_detail_layout).performClick()
        val day = Host.next()!!
        // Clock-in rows of type 1 are shown as 上班 and type 2 as 下班. A leave entry is shown as 临时
        // with its leave and return times.
        assertTrue(Host.waitUntil { Host.texts(day).containsAll(listOf("王小明", "上班 09:12", "下班 18:01", "李小红", "临时", "14:00-15:00")) })
        assertEquals(listOf(mapOf("date" to today)), sent("/api/Attendancestatistics/statisticsDayAllDetail"))

        statistics.findViewById<View>(R.id.statistics_team_moon_tv).performClick()
        // Switching to months asks the same path again with type "2".
        assertTrue(Host.waitUntil { sent("/api/Attendancestatistics/statisticsDay").last() == mapOf("day" to today, "type" to "2") })
        assertTrue("按月统计" in Host.texts(statistics))
        statistics.findViewById<View>(R.id.punch_the_clock_detail_layout).performClick()
        val month = Host.next()!!
        val label = SimpleDateFormat("yyyy年MM月", Locale.getDefault()).format(Date())
        assertTrue(Host.waitUntil { Host.texts(month).containsAll(listOf(label, "王小明", "20", "李小红", "18", "3")) })
        assertEquals(listOf(mapOf("date" to today)), sent("/api/Attendancestatistics/statisticsMonth"))
        tapText(month, "李小红")
        val person = Host.next()!!
        // A null rel_return_time is shown as "/".
        assertTrue(Host.waitUntil { Host.texts(person).containsAll(listOf("李小红", label, "2026-05-06", "上班 09:30", "2026-05-07", "10:00 - /")) })
        assertEquals(listOf(mapOf("datetime" to today, "staff_id" to "4")), sent("/api/Attendancestatistics/statisticsMonthAllDetail"))
        // A month picked on the person's screen is asked for with the same yyyyMMdd key.
        person.findViewById<View>(R.id.time_layout).performClick()
        // The month picker is confirmed without moving, so the same key as before is posted.
        tapText(person, "确定")
        assertTrue(Host.waitUntil { sent("/api/Attendancestatistics/statisticsMonthAllDetail").size == 2 })
        assertEquals(mapOf("datetime" to today, "staff_id" to "4"), sent("/api/Attendancestatistics/statisticsMonthAllDetail").last())
        // An earlier month from the list shows that month.
        val earlier = Host.route("/clockingIn/activity/AttendanceStatisticsSinglePersonMonthActivity") {
            withString("staffId", "4"); withString("staffName", "李小红"); withString("day", "20250301") }!!
        // The title is derived from the day extra, so 20250301 is shown as 2025年03月.
        assertTrue("2025年03月" in Host.texts(earlier))
    }

    @Test
    fun aStatusListWordsItsRowsByReportAndStatusAndSaysWhenItIsEmpty() {
        val path = "/api/Attendancestatistics/statisticsDayStatusDetail"
        // Opens the status list directly. type 1 stands for the day report (日报) and 2 for the
        // month report (月报), and day_str is the label shown for the day.
        fun open(type: Int, status: Int) = Host.route("/clockingIn/activity/AttendanceStatisticsDayOrMonthActivity") {
            withInt("status", status); withInt("type", type); withString("day", today); withString("day_str", "今天")
        }!!
        answer(path, ok("""[{"name":"王小明","attendance_time":"09:12","address":"天府软件园","year":"2026","month":"5","day":"6","status":4},
            {"name":"李小红","attendance_time":null,"address":null,"year":"2026","month":"5","day":"7","status":4}]"""))
        // For the month report, a row's time joins year-month-day with attendance_time. Null time
        // and address are both shown as 无.
        val month = open(2, 4)
        assertTrue(Host.waitUntil { Host.texts(month).containsAll(listOf("月报", SimpleDateFormat("yyyy年MM月", Locale.getDefault()).format(Date()),
            "打卡时间：2026-5-6 09:12", "打卡地址：天府软件园", "异常", "打卡时间：无", "打卡地址：无")) })
        assertEquals(mapOf("type" to "2", "status" to "4", "day" to today), sent(path).last())
        val missing = open(1, 5)
        // Status 5 rows are worded as missing cards (缺卡), each dated from its year, month and day
        // fields.
        assertTrue(Host.waitUntil { Host.texts(missing).containsAll(listOf("日报", "今天", "缺卡日期：2026-5-6", "缺卡日期：2026-5-7", "缺卡")) })

        answer(path, ok("[]"))
        val perfectDay = open(1, 6)
        // An empty day list shows the encouragement message. The test waits for the refresh to end
        // so that the message is the settled state.
        assertTrue(Host.waitUntil { "完美的一天，无缺勤异常，请继续保持!" in Host.texts(perfectDay) && !perfectDay.findViewById<SwipeRefreshLayout>(R.id.main_refreshlayout).isRefreshing })
        val emptyMonth = open(2, 6)
        assertTrue(Host.waitUntil { "本月暂无数据" in Host.texts(emptyMonth) && !emptyMonth.findViewById<SwipeRefreshLayout>(R.id.main_refreshlayout).isRefreshing })
        // Each of the four screens opened sends exactly one request.
        assertEquals(4, sent(path).size)
    }

    /**
     * With no departments, the add screen saves twice in a row without closing. A manager is then
     * edited from data_new and deleted, which triggers a relist.
     */
    @Test
    fun anEmptyListAddsDepartmentsOneAfterAnotherAndAManagerIsEditedAndDeleted() {
        answer("/api/Companyattendance/departmentManageList", ok("""{"data":[],"total":0,"pages":$pages}"""))
        // Saves are answered without a data block.
        answer("/api/Companyattendance/departmentManageSet", """{"code":200,"msg":"保存成功"}""")
        val departments = Host.route("/clockingIn/activity/AttendanceDepartmentSetActivity")!!
        assertTrue(Host.waitUntil { "暂无数据" in Host.texts(departments) })
        departments.findViewById<View>(R.id.add_btn).performClick()
        val add = Host.next()!!
        for (name in listOf("财务部", "行政部")) {
            add.findViewById<EditText>(R.id.attendance_department_et).setText(name)
            add.findViewById<View>(R.id.submit_add_btn).performClick()
            // After each save the field shows its hint again, which means it was cleared and is
            // ready for the next name.
            assertTrue(Host.waitUntil { "请输入部门名称" in Host.texts(add) })
        }
        assertTrue(!add.isFinishing)
        // Both names are posted in entry order with op save, and neither carries an id.
        assertEquals(listOf("财务部", "行政部").map { mapOf("op" to "save", "department_name" to it) }, sent("/api/Companyattendance/departmentManageSet"))

        val auth = "/api/Companyattendance/departmentAuth"
        // data_new holds the stored department_id and staff_id that the edit form is expected to
        // preselect.
        answer(auth, ok("""{"data":[{"id":5,"company_id":9,"department_name":"研发部","name":"张三","staff_id":"3"},
            {"id":6,"company_id":9,"department_name":"销售部","name":"李四","staff_id":"4"}],"pages":$pages,"total":2,
            "staff":[{"id":"3","name":"张三"},{"id":"4","name":"李四"}],"department":[{"id":1,"company_id":9,"department_name":"研发部","staff_id":""},
            {"id":2,"company_id":9,"department_name":"销售部","staff_id":""}],"data_new":{"id":5,"department_id":1,"staff_id":"3","company_id":9}}"""))
        val managers = Host.route("/clockingIn/activity/AttendanceDepartmentManageActivity")!!
        assertTrue(Host.waitUntil { "研发部-张三" in Host.texts(managers) })
        managers.findViewById<ViewGroup>(R.id.main_recycler_view).getChildAt(0)
            .findViewById<View>(R.id.item_attendance_department_manage_update_tv).performClick()
        val edit = Host.next()!!
        assertTrue(Host.waitUntil { Host.texts(edit).containsAll(listOf("研发部", "张三")) })
        // The edit screen loads with op get and the row's id, "5".
        assertEquals(mapOf("op" to "get", "id" to "5"), sent(auth).last())
        edit.findViewById<View>(R.id.submit_add_btn).performClick()
        assertTrue(Host.waitUntil { edit.isFinishing })
        // The save posts the loaded ids unchanged, id 5 with staff 3 and department 1, because
        // nothing was picked.
        assertEquals(mapOf("op" to "save", "id" to "5", "staff_id" to "3", "department_id" to "1"), sent(auth).last())
        managers.findViewById<ViewGroup>(R.id.main_recycler_view).getChildAt(1).performLongClick()
        Host.dialogs(managers).single().findViewById<View>(R.id.staff_update_delete_tv).performClick()
        // A delete posts op del for the second row, id 6, and then the list is asked for again
        // from page 1.
        assertTrue(Host.waitUntil { sent(auth).takeLast(2) == listOf(mapOf("op" to "del", "id" to "6"), mapOf("op" to "list", "page" to "1")) })
    }
}
