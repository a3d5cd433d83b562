/*
 * Drives the settings, about and feedback screens, each opened by its route with canned answers.
 * The first test checks the two loads settings makes on opening and that each text row starts its
 * activity. It then checks that the push switch posts and toasts the server's message, and that
 * logging out posts the token, clears it, sets result 111 and starts login. The other tests check
 * the about screen's version check both ways, and that feedback refuses empty content before
 * posting.
 */
package com.yz.enterprise.ui.setting

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.blankj.utilcode.util.AppUtils
import com.elrovel.enterprise.ApkUpDateActivity
import com.elrovel.enterprise.ShellScreenBase
import com.yz.baselib.utils.SPUtils
import com.yz.enterprise.R
import com.yz.enterprise.ui.authentication.IdentityAuthenticationActivity
import com.yz.enterprise.ui.login.LoginActivity
import com.yz.enterprise.ui.main.activity.AccountSetActivity
import com.yz.host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The settings page and what it leads to: its rows, the push switch, logout, about us and feedback. */
class SettingsTest : ShellScreenBase() {

    /**
     * Each call takes one intent off the app's started-activity queue, so a check never sees an
     * intent that an earlier check already took.
     */
    private fun nextStarted() = shadowOf(Host.app).nextStartedActivity

    @Test
    fun eachRowOpensItsScreenAndLogoutGoesBackToLogin() {
        answer("api/Companystaff/staffPageList", """{"code":200,"msg":"成功","data":{"companyData":{"name":"宜众科技","server_type":3}}}""")
        // With is_push 1, the switch is expected to show iv_switch_un once loaded. Tapping it
        // posts updatePush, and the screen toasts the message answered here.
        answer("api/Companystaff/getIsPush", """{"code":200,"msg":"成功","data":{"id":1,"is_push":1}}""")
        answer("api/Companystaff/updatePush", """{"code":200,"msg":"已关闭推送"}""")
        answer("api/reghr/logout", """{"code":200,"msg":"退出成功"}""")
        SPUtils.put("token", "tk-1")
        // As the 我的 tab's settings icon opens it.
        val set = Host.route("/enterprise/activity/set")!!
        assertTrue(Host.waitUntil { sent("/api/Companystaff/getIsPush").isNotEmpty() && sent("/api/Companystaff/staffPageList").isNotEmpty() &&
            shadowOf(set.findViewById<ImageView>(R.id.push_iv).drawable).createdFromResId == R.mipmap.iv_switch_un })
        assertEquals(listOf(mapOf("page" to "1")), sent("/api/Companystaff/staffPageList"))

        // Each row is tapped in turn, and the next started intent must name that row's activity.
        // The row text serves as the assertion message.
        for ((row, screen) in listOf("账号设置" to AccountSetActivity::class.java, "身份认证" to IdentityAuthenticationActivity::class.java,
                "关于我们" to AboutUsActivity::class.java)) {
            tapText(set, row)
            assertEquals(row, screen.name, nextStarted().component!!.className)
        }
        set.findViewById<View>(R.id.push_iv).performClick()
        assertTrue(Host.waitUntil { Host.lastToast() == "已关闭推送" })

        tapText(set, "退出登录")
        // The screen finishes after the logout call, so the test waits for that before checking
        // what was sent and stored.
        assertTrue(Host.waitUntil { set.isFinishing })
        assertEquals(listOf(mapOf("token" to "tk-1", "tokentype" to "1")), sent("/api/reghr/logout"))
        // Whether the token was cleared or removed, it reads back here as an empty string.
        assertEquals("", SPUtils["token", ""])
        // Result 111 is set on the settings screen for whatever opened it, and login is started
        // with login_close_main true.
        assertEquals(111, shadowOf(set).resultCode)
        val login = nextStarted()
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertTrue(login.getBooleanExtra("login_close_main", false))
    }

    @Test
    fun aboutUsShowsTheVersionAndChecksForANewOne() {
        // This first answer, number 1 with no url, must end in the up-to-date toast. The later
        // answer, number 2 with a url, must start ApkUpDateActivity instead.
        answer("api/index/edition", """{"code":200,"msg":"成功","data":{"number":1,"edition":"1.0.0","url":"","remarks":"","type":1}}""")
        val about = Host.route("/enterprise/activity/aboutUs")!!
        assertTrue(AppUtils.getAppVersionName() in Host.texts(about))
        tapText(about, "检测更新")
        assertTrue(Host.waitUntil { Host.lastToast() == "当前已是最新版本了" })
        assertEquals(listOf(mapOf("type" to "2")), sent("/api/index/edition"))

        answer("api/index/edition", """{"code":200,"msg":"成功","data":{"number":2,"edition":"1.1.0","url":"{{url}}/app.apk","remarks":"修复问题","type":1}}""")
        tapText(about, "检测更新")
        // The update screen is started as an intent, so the test waits for a start rather than for
        // a shown screen.
        assertTrue(Host.awaitStarted())
        assertEquals(ApkUpDateActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun feedbackIsSentWithItsContactAndAnEmptyOneRefused() {
        answer("api/index/feedback", """{"code":200,"msg":"成功"}""")
        SPUtils.put("token", "tk-1")
        // As the help centre's feedback entry opens it.
        val page = Host.route("/enterprise/activity/feedback")!!
        // At first only the contact is filled. The empty content must stop the submit with a toast
        // and no request.
        page.findViewById<EditText>(R.id.et_feedback_tel).setText("13800000000")
        tapText(page, "提交")
        assertEquals("请输入反馈内容", Host.lastToast())
        assertTrue(sent("/api/index/feedback").isEmpty())

        page.findViewById<EditText>(R.id.et_feedback_content).setText("考勤导出希望能按部门筛选")
        tapText(page, "提交")
        assertTrue(Host.waitUntil { page.isFinishing })
        // A good submit posts type 1 with the contact and content, then toasts success and
        // finishes the page.
        assertEquals(listOf(mapOf("type" to "1", "mobile" to "13800000000", "content" to "考勤导出希望能按部门筛选")), sent("/api/index/feedback"))
        assertEquals("反馈成功", Host.lastToast())
    }
}
