/*
 * Walks the attendance staff screens against canned answers: departments and their managers, one
 * staff member from the enterprise staff list, the invitation list, the day statistics and the
 * leave records. Each step clicks through the UI, then checks both the shown texts and the form
 * fields the screen sent. Results between screens are passed by hand with callOnActivityResult,
 * using the request and result codes each receiving screen reads.
 */
package com.yz.attend.ui

import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.amap.api.maps.MapView
import com.elrovel.enterprise.ShellScreenBase
import com.yz.attend.R
import com.yz.baselib.utils.SPUtils
import com.yz.host.Host
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Departments and their managers, a staff member seen, edited, tracked and others invited, and the day and leave reports. */
class AttendanceStaffTest : ShellScreenBase() {

    private val pages = """{"current_page":1,"last_page":1,"per_page":10,"total":2}"""
    /**
     * A getter, so each use formats the current date as yyyyMMdd, the form the screens send as
     * times.
     */
    private val today get() = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())

    /**
     * Builds a staff list answer from name and id pairs. The phone is 138000000 followed by the id
     * (id 3 gives 1380000003), and total is the number of pairs.
     */
    private fun staff(vararg people: Pair<String, Int>) = ok("""{"data":[${people.joinToString(",") { (n, id) -> """{"id":$id,"name":"$n",
        "phone":"138000000$id","position":"店员","department_name":"","test_time":"","is_auth":1,"type":1}""" }}],
        "page":"1","pages":$pages,"total":${people.size}}""")

    @Before
    fun login() = SPUtils.put("token", "tk-1")

    @Test
    fun departmentsAreListedAddedAndDeletedAndAManagerIsGivenADepartment() {
        answer("/api/Attendanceset/index", ok("""{"is_department":1,"is_auth":1,"is_time":0,"is_address":0,"is_week":0,"is_day":0}"""))
        answer("/api/Attendanceset/departmentGet", ok("""{"data":[{"id":1,"department_name":"研发部","type":1},{"id":2,"department_name":"销售部","type":2}],
            "total":2,"pages":$pages}"""))
        answer("/api/Attendanceset/departmentSet", msg("保存成功"))
        answer("/api/Attendanceset/departmentDel", msg("删除成功"))
        answer("/api/Attendanceset/authList", ok("""{"data":[{"department_id":1,"department_name":"研发部","staff_ids":[5],"staff_names":"王小明"},
            {"department_id":2,"department_name":"销售部","staff_ids":[6,7],"staff_names":"李小红,赵六"}],"total":2,"pages":$pages}"""))
        answer("/api/Attendanceset/authSet", msg("保存成功"))
        answer("/api/Kqstaff/staffList", staff("张三" to 3, "李四" to 4, "王五" to 8))
        val set = Host.route("/attend/activity/AttendanceSetActivity")!!
        set.findViewById<View>(R.id.attendance_department_set_layout).performClick()
        val departments = Host.next()!!
        // Department type 1 shows as 内勤 and type 2 as 外勤.
        assertTrue(Host.waitUntil { Host.texts(departments).containsAll(listOf("研发部", "内勤", "销售部", "外勤")) })
        // The first load asks for page 1 only.
        assertEquals(mapOf("page" to "1"), sent("/api/Attendanceset/departmentGet").single())

        departments.findViewById<View>(R.id.right_tv).performClick()
        val add = Host.next()!!
        add.findViewById<View>(R.id.save_tv).performClick()
        assertEquals("请输入部门名称", Host.lastToast())
        assertTrue(sent("/api/Attendanceset/departmentSet").isEmpty())
        add.findViewById<EditText>(R.id.department_name_et).setText("财务部")
        // Choosing radioButton2 sends type 1, as the form below shows.
        add.findViewById<RadioButton>(R.id.radioButton2).performClick()
        add.findViewById<View>(R.id.save_tv).performClick()
        assertTrue(Host.waitUntil { add.isFinishing })
        assertEquals(listOf(mapOf("department_name" to "财务部", "type" to "1")), sent("/api/Attendanceset/departmentSet"))
        // Result 111 makes the list reload. The wait also covers the spinner, so 删除 hits the
        // reloaded rows, the first being id 1.
        shadowOf(departments).callOnActivityResult(111, 111, null)
        assertTrue(Host.waitUntil { sent("/api/Attendanceset/departmentGet").size == 2 && !departments.findViewById<SwipeRefreshLayout>(R.id.main_refreshlayout).isRefreshing })
        tapText(departments, "删除")
        assertTrue(Host.waitUntil { sent("/api/Attendanceset/departmentDel") == listOf(mapOf("id" to "1")) })

        set.findViewById<View>(R.id.permissions_set_layout).performClick()
        val permissions = Host.next()!!
        assertTrue(Host.waitUntil { Host.texts(permissions).containsAll(listOf("研发部", "王小明", "销售部", "李小红,赵六")) })
        permissions.findViewById<View>(R.id.add_right_tv).performClick()
        val grant = Host.next()!!
        grant.findViewById<View>(R.id.add_department_name_tv).performClick()
        val pick = Host.next()!!
        assertTrue(Host.waitUntil { "销售部" in Host.texts(pick) })
        tapText(pick, "销售部")
        // The department pick returns under request 111 and the staff choice under 112, both with
        // result 222. The grant screen tells them apart by request code.
        shadowOf(grant).callOnActivityResult(111, 222, shadowOf(pick).resultIntent)
        grant.findViewById<View>(R.id.add_staff_name_tv).performClick()
        val choose = Host.next()!!
        assertTrue(Host.waitUntil { Host.texts(choose).containsAll(listOf("张三", "李四", "王五")) })
        tapText(choose, "张三")
        tapText(choose, "李四")
        choose.findViewById<View>(R.id.choose_employees_right_tv).performClick()
        shadowOf(grant).callOnActivityResult(112, 222, shadowOf(choose).resultIntent)
        // The names show as 李四,张三 and go out as 4,3, the reverse of both the tap order and the
        // list order.
        assertTrue(Host.texts(grant).containsAll(listOf("销售部", "李四,张三")))
        grant.findViewById<View>(R.id.save_tv).performClick()
        assertTrue(Host.waitUntil { grant.isFinishing })
        // department_id 2 comes from the picked department, as listed by departmentGet.
        assertEquals(listOf(mapOf("staff_ids" to "4,3", "department_id" to "2")), sent("/api/Attendanceset/authSet"))
    }

    @Test
    fun aStaffRowIsSeenEditedAndTrackedAndOthersAreInvited() {
        answer("/api/hr/hr", ok("""{"username":"张经理","company":{"name":"宜众科技","state":2,"hr_id":7}}"""))
        answer("/api/Kqstaff/staffList", staff("王小明" to 5, "李小红" to 6))
        answer("/api/Kqstaff/staffGet", ok("""{"department":[{"id":1,"department_name":"研发部"}],"belong":"张经理","staff":{"id":5,"name":"王小明",
            "sex":1,"department_id":1,"department_name":"研发部","position":"店员","phone":"13800000000","join_time":"1740801600","test_num":3,
            "contact_num":2,"type":1}}"""))
        answer("/api/Kqstaff/staffSet", msg("保存成功"))
        answer("/api/Kqstaff/footHistory", ok("""[{"id":1,"uid":5,"ydm":0,"address":"天府软件园","create_time":"09:02","lat":"30.55","lnt":"104.07"},
            {"id":2,"uid":5,"ydm":0,"address":"环球中心","create_time":"12:30","lat":"30.57","lnt":"104.06"}]"""))
        answer("/api/Kqstaff/staffInvite", msg("已邀请"))
        val page = Host.route("/enterprise/activity/activity_container") { withString("fragment_key", "/enterprise/fragment/staff_management") }!!
        assertTrue(Host.waitUntil { Host.texts(page).containsAll(listOf("王小明", "李小红")) })

        tapText(page, "王小明")
        val staff = Host.next() as StaffAddActivity
        // join_time is shown as the date asserted, test_num 3 as 三个月, type 1 as 内勤, and belong as
        // given.
        assertTrue(Host.waitUntil { Host.texts(staff).containsAll(listOf("王小明", "研发部", "店员", "13800000000", "2025-03-01", "三个月", "内勤", "张经理", "编辑")) })
        // Opening a row asks staffGet with the row's id and type 2.
        assertEquals(mapOf("id" to "5", "type" to "2"), sent("/api/Kqstaff/staffGet").single())
        staff.findViewById<View>(R.id.add_right_tv).performClick()
        // After the first click, the right button reads 保存, the 解除劳务关系 action appears, and the
        // loaded values stay in the fields.
        assertTrue(Host.waitUntil { Host.texts(staff).containsAll(listOf("保存", "解除劳务关系", "店员", "2025-03-01")) })
        staff.add_name_et!!.setText("")
        staff.findViewById<View>(R.id.add_right_tv).performClick()
        // An empty name is refused and nothing is sent.
        assertEquals("请输入姓名", Host.lastToast())
        assertTrue(sent("/api/Kqstaff/staffSet").isEmpty())
        staff.add_name_et!!.setText("王晓明")
        staff.findViewById<View>(R.id.add_right_tv).performClick()
        assertTrue(Host.waitUntil(advanceMs = 100) { staff.isFinishing })
        val saved = sent("/api/Kqstaff/staffSet").single()
        // Only the name changed. join_time goes back as the shown date text, and the numbers are
        // sent as strings.
        assertEquals(listOf("5", "王晓明", "1", "1", "店员", "13800000000", "2025-03-01", "3", "2", "1"),
            listOf("id", "name", "sex", "department_id", "position", "phone", "join_time", "test_num", "contact_num", "type").map { saved[it] })

        tapText(page, "轨迹查询")
        val track = Host.next()!!
        assertTrue(Host.waitUntil { Host.texts(track).containsAll(listOf("王小明", "09:02", "天府软件园", "12:30", "环球中心")) })
        // The track screen asks for the member's id and today's date.
        assertEquals(listOf(mapOf("id" to "5", "times" to today)), sent("/api/Kqstaff/footHistory"))
        track.findViewById<View>(R.id.right_tv).performClick()
        val map = track.findViewById<MapView>(R.id.map_view_footprint_map)
        assertTrue(map.isShown)
        // The map marks each footprint with a title of time then address, and joins them with one
        // polyline of two points.
        assertEquals(listOf("09:02 天府软件园", "12:30 环球中心"), map.map.mapScreenMarkers.map { it.title })
        assertEquals(2, map.map.polylines.single().points.size)

        page.findViewById<View>(com.yz.enterprise.R.id.right_tv).performClick()
        // The staff page's add dialog has an invitation entry that opens the invite list.
        Host.dialogs(page).single().findViewById<View>(com.yz.enterprise.R.id.dialog_staff_add_insurance_invitation_tv).performClick()
        val invite = Host.next()!!
        assertTrue(Host.waitUntil { Host.texts(invite).containsAll(listOf("王小明", "李小红")) })
        tapText(invite, "李小红")
        invite.findViewById<View>(R.id.commit_tv).performClick()
        assertTrue(Host.waitUntil { invite.isFinishing })
        // Only the tapped row's id goes out. The toast asserted is 成功, not the msg text of the
        // answer.
        assertEquals(listOf(mapOf("ids" to "6")), sent("/api/Kqstaff/staffInvite"))
        assertEquals("成功", Host.lastToast())
    }

    @Test
    fun theDayStatisticsOpenTheLateListAndALeaveRecordItsDetails() {
        answer("/api/Attendancecompany/dimCount", ok("""{"absent":0,"address_abnormal":1,"all_full":8,"early":1,"facility_abnormal":0,"free":1,"full":5,
            "holiday":1,"late":2,"miss":0}"""))
        answer("/api/Attendancecompany/dimDetail", ok("""[{"all":2,"isEnd":true,"start_time":0,"end_time":0,"name":"王小明","position":"店员","department_name":"",
            "record":[{"type":1,"flag":1,"status":2,"attendance_time":1778029200,"address":"天府软件园"},
            {"type":2,"flag":1,"status":1,"attendance_time":1778061600,"address":"环球中心"}]},
            {"all":2,"isEnd":true,"start_time":0,"end_time":0,"name":"李小红","position":"收银员","department_name":"",
            "record":[{"type":1,"flag":1,"status":2,"attendance_time":1778032800,"address":"天府大道"}]}]"""))
        val statistics = Host.route("/attend/activity/AttendStatisticsActivity")!!
        // 5 and /8 are full over all_full, and 2 is the late count.
        assertTrue(Host.waitUntil { Host.texts(statistics).containsAll(listOf("5", "/8", "2")) })
        assertEquals(listOf(mapOf("times" to today)), sent("/api/Attendancecompany/dimCount"))
        statistics.findViewById<View>(R.id.punch_the_clock_detail_layout).performClick()
        assertEquals("今日休假，无打卡明细", Host.lastToast())
        // The detail row only shows the holiday toast and starts no activity.
        assertNull(shadowOf(Host.app).peekNextStartedActivity())

        statistics.findViewById<View>(R.id.statistics_late_layout).performClick()
        val late = Host.next()!!
        assertTrue(Host.waitUntil { Host.texts(late).containsAll(listOf("迟到", "今日迟到:2/8", "王小明", "天府软件园", "环球中心", "李小红", "天府大道", "缺卡")) })
        // The late list asks with status 2. The person with a single record also shows 缺卡 for the
        // missing punch.
        assertEquals(listOf(mapOf("times" to today, "status" to "2")), sent("/api/Attendancecompany/dimDetail"))

        answer("/api/Attendancevacate/vacateList", ok("""{"waitCount":1,"list":{"total":2,"page":"1","pages":$pages,"data":[
            {"id":41,"type":1,"create_time":"2026-05-06 09:00","start_time":1893456000,"end_time":1893542400,"staff_name":"王小明","department_name":"研发部"},
            {"id":42,"type":3,"create_time":"2026-05-05 18:00","start_time":1778029200,"end_time":1778115600,"staff_name":"李小红","department_name":""}]}}"""))
        answer("/api/Attendancevacate/vacateGet", ok("""{"id":42,"type":3,"create_time":"2026-05-05 18:00","start_time":1778029200,"end_time":1778115600,
            "details":"家中有事","refuse_details":"","audit_time":1778032800,"apply_name":"李小红","position":"收银员","audit_name":"张经理","img":"",
            "department_name":"","leaves_img":""}"""))
        val leave = Host.route("/attend/activity/LeaveRecordActivity")!!
        // waitCount shows as (1). A department name is joined to the applicant with a dash when
        // present and omitted when empty. Type 1 shows 待审批 and type 3 shows 已同意.
        assertTrue(Host.waitUntil { Host.texts(leave).containsAll(listOf("(1)", "申请人：研发部-王小明", "待审批", "申请人：李小红", "已同意")) })
        assertEquals(mapOf("type" to ""), sent("/api/Attendancevacate/vacateList").first())
        tapText(leave, "待审批")
        // The first load sends an empty type for all records. Tapping 待审批 reloads with type 1.
        assertTrue(Host.waitUntil { sent("/api/Attendancevacate/vacateList").last() == mapOf("type" to "1") })
        tapText(leave, "申请人：李小红")
        val detail = Host.next()!!
        assertTrue(Host.waitUntil { Host.texts(detail).containsAll(listOf("李小红", "收银员", "已同意", "申请时间:2026-05-05 18:00", "家中有事", "张经理")) })
        // The department and position stand under the name; the application time carries its own label.
        assertEquals(listOf("李小红", "收银员", "已同意"), Host.texts(detail.findViewById<View>(R.id.name_tv).parent as View))
        // This detail shows no 请假时长 row.
        assertTrue("请假时长" !in Host.texts(detail))
        // The detail asks vacateGet with the tapped record's id only.
        assertEquals(listOf(mapOf("id" to "42")), sent("/api/Attendancevacate/vacateGet"))
    }
}
