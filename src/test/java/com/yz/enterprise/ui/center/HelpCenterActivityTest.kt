/*
 * Checks the help centre and the company service page. In the help centre, sections expand into
 * their questions when tapped. A question's detail content is shown as text, or opened as a web
 * page when it is an address. The feedback button opens FeedbackActivity. webViewIn searches a
 * view tree for its WebView, so the shadow's last loaded URL can be read.
 */
package com.yz.enterprise.ui.center

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.elrovel.enterprise.ShellScreenBase
import com.yz.baselib.utils.SPUtils
import com.yz.enterprise.R
import com.yz.enterprise.ui.setting.FeedbackActivity
import com.yz.host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The help centre (as About us opens it): sections with their questions, a question's text or page, and the feedback button; the service page. */
class HelpCenterActivityTest : ShellScreenBase() {


    /**
     * Depth-first: a view that is itself a WebView is returned, otherwise the first WebView found
     * among its children. The result is null when there is none.
     */
    private fun webViewIn(v: View): WebView? = when (v) {
        is WebView -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { webViewIn(v.getChildAt(it)) }
        else -> null
    }

    @Test
    fun aSectionOpensToItsQuestionsAndAQuestionToItsAnswer() {
        SPUtils.put("token", "tk-1")
        // The test expects the normal list as section "1.常见" and the data section numbered after
        // it as "2.账户问题".
        answer("/api/fadadacompany/signHelp", ok("""{"normal":[{"id":1,"title":"如何发起签署"}],"data":[{"name":"账户问题","itemDates":[
            {"class_id":2,"id":5,"name":"","title":"如何修改手机号"},{"class_id":2,"id":6,"name":"","title":"如何注销账户"}]}]}"""))
        answer("/api/fadadacompany/SignHelpDetail", ok("""{"class_id":2,"id":5,"title":"如何修改手机号","content":"<p>在设置里修改</p>"}"""))
        val help = Host.route("/enterprise/activity/help_center")!!
        assertTrue(Host.waitUntil { Host.texts(help).containsAll(listOf("1.常见", "2.账户问题")) })
        // Questions stay hidden until their section is tapped.
        assertTrue("如何修改手机号" !in Host.texts(help))
        tapText(help, "2.账户问题")
        assertTrue(Host.waitUntil(advanceMs = 50) { Host.texts(help).containsAll(listOf("如何修改手机号", "如何注销账户")) })

        tapText(help, "如何修改手机号")
        val detail = Host.next()!!
        // The HTML content must appear as plain text on the detail page.
        assertTrue(Host.waitUntil { Host.texts(detail).containsAll(listOf("帮助中心", "如何修改手机号", "在设置里修改")) })
        assertEquals(listOf(mapOf("id" to "5")), sent("/api/fadadacompany/SignHelpDetail"))

        // Answering the detail again with an address as content makes the next question open a web
        // page. The help page is still behind, so its texts can still be tapped.
        answer("/api/fadadacompany/SignHelpDetail", ok("""{"class_id":2,"id":6,"title":"如何注销账户","content":"https://help.example/6"}"""))
        tapText(help, "如何注销账户")
        val page = Host.next()!!
        // The view with this id may be the WebView itself or hold it, and webViewIn covers both.
        assertTrue(Host.waitUntil { shadowOf(webViewIn(page.findViewById(R.id.baseweb_webview))).lastLoadedUrl == "https://help.example/6" })

        help.findViewById<View>(R.id.commit_btn).performClick()
        assertEquals(FeedbackActivity::class.java.name, shadowOf(Host.app).nextStartedActivity.component!!.className)
    }

    @Test
    fun theServicePageLoadsTheCompanyServiceAddress() {
        val service = Host.route("/enterprise/activity/enterprise_service") { withString("from", "mine") }!!
        assertTrue("企业服务" in Host.texts(service))
        // This is read without waiting, so the service page must start loading during creation. It
        // needs no answers.
        assertEquals("https://m.hr-portal.example/company-service", shadowOf(webViewIn(service.findViewById(R.id.wv_web))).lastLoadedUrl)
    }
}
