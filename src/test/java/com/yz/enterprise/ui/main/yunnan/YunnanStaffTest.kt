/*
 * Covers the staff tiles of the Yunnan home. The joining and leaving hub opens two paged lists;
 * the joining list also searches, and each list's detail button asks for a web page whose address
 * names the row's id. The employment screen's tiles end in a toast, a web page or the notice
 * screen. Web pages are read back by popping the last started intent and taking its url extra. The
 * local tap helper idles the main looper after each click so that its effects are in place before
 * the asserts run.
 */
package com.yz.enterprise.ui.main.yunnan

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.elrovel.enterprise.ShellScreenBase
import com.yz.baselib.utils.SPUtils
import com.yz.enterprise.R
import com.yz.host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The Yunnan home's staff tiles: the joining/leaving hub with its two searchable lists, and the employment tiles. */
class YunnanStaffTest : ShellScreenBase() {

    /**
     * Wraps the given rows in a one-page answer of twenty per page, with a fixed total of 2.
     */
    private fun page(rows: String) = """{"code":200,"msg":"成功","data":{"total":2,"per_page":20,"current_page":1,"last_page":1,"data":[$rows]}}"""

    /** The address of the web page the app asked for last. */
    private fun webPage(): String? = shadowOf(Host.app).nextStartedActivity?.getStringExtra("url")

    /**
     * Clicks, then lets queued main-looper work run, so that started screens and toasts exist
     * before the asserts.
     */
    private fun tap(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        Host.idle()
    }

    @Test
    fun theHubOpensBothListsWhichSearchAndTheEmploymentTilesOpenTheirPages() {
        SPUtils.put("token", "tk-1")
        answer("/api/Helpshop/inductionListPage", page("""{"id":31,"name":"张三","mobile":"13800000001","induciton_time":1700000000},
            {"id":32,"name":"李四","mobile":"13800000002","induciton_time":1700086400}"""))
        answer("/api/Helpshop/quitListPage", page("""{"id":41,"name":"王五","account_city":"昆明","type":1},{"id":42,"name":"赵六","account_city":"大理","type":3}"""))
        val hub = Host.route("/enterprise/activity/activity_staff_management")!!
        assertTrue("入/离职管理" in Host.texts(hub))

        tap(hub, R.id.rl_blue)
        val joined = Host.next()!!
        // The list shows the screen title, both names and the first phone number.
        assertTrue(Host.waitUntil { Host.texts(joined).containsAll(listOf("员工入职列表", "张三", "13800000001", "李四")) })
        joined.findViewById<EditText>(R.id.acet_search).setText(" 张三 ")
        tap(joined, R.id.actv_search)
        assertTrue(Host.waitUntil { sent("/api/Helpshop/inductionListPage").size == 2 })
        // The first load sends an empty search; the padded text typed afterwards is sent trimmed.
        assertEquals(listOf(mapOf("page" to "1", "search" to ""), mapOf("page" to "1", "search" to "张三")), sent("/api/Helpshop/inductionListPage"))
        // findViewById on the activity finds the first row's detail button, so the page asked for
        // names id 31.
        tap(joined, R.id.actv_detail)
        assertEquals("http://h5.app.example/#/hrForm/resume?userId=31", webPage())

        tap(hub, R.id.rl_yellow)
        val left = Host.next()!!
        // The type decides the status text: type 1 reads 待审核 and type 3 reads 已拒绝.
        assertTrue(Host.waitUntil { Host.texts(left).containsAll(listOf("员工离职列表", "王五", "昆明", "待审核", "赵六", "大理", "已拒绝")) })
        tap(left, R.id.actv_detail)
        assertEquals("http://h5.app.example/#/hrForm/resignationDetail?userId=41", webPage())

        val employment = Host.route("/enterprise/activity/activity_employment_management")!!
        assertTrue("用工管理" in Host.texts(employment))
        tap(employment, R.id.rl_blue)
        // The blue tile only shows a toast and starts nothing.
        assertEquals("敬请期待", Host.lastToast())
        tap(employment, R.id.rl_orange)
        assertEquals("http://h5.app.example/#/hr-special/questions/3", webPage())
        tap(employment, R.id.rl_red)
        val notices = shadowOf(Host.app).nextStartedActivity
        assertEquals(NotificationActivityYN::class.java.name, notices.component?.className)
        // The red tile starts the notice screen with TYPE_WORK in the type_key extra.
        assertEquals(NotificationActivityYN.TYPE_WORK, notices.getIntExtra("type_key", -1))
    }
}
