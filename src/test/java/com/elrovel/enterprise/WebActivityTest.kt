/*
 * Opens the web screen by route with the same extras the withdraw record page passes, after
 * storing a login token. It then checks three things: the title, the address the WebView actually
 * loaded, and that the toolbar's back control finishes the screen when the page has no history.
 */
package com.elrovel.enterprise

import android.view.View
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.yz.baselib.utils.SPUtils
import com.yz.host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The in-app web page: loads the address with the login token added, shows the title, and back leaves it. */
class WebActivityTest : ShellScreenBase() {

    @Test
    fun loadsTheUrlWithTheTokenAndBackWithoutHistoryFinishes() {
        // The token is stored before routing so the screen can read it when it builds the address.
        // The expected URL joins it with & because the routed URL already carries a query.
        SPUtils.put("token", "tk-123")
        val url = "${api.url()}/h5/withdraw-rule?from=app"
        // As WithdrawRecordActivity opens its rule page.
        val activity = Host.route("/app/webActivity") {
            withString("title", "提现规则")
            withString("url", url)
            withBoolean("fixed_init_title", true)
            withInt("cache_mode", WebSettings.LOAD_NO_CACHE)
        }!!
        assertTrue(activity is WebActivity)
        assertTrue("提现规则" in Host.texts(activity))
        val web = activity.findViewById<WebView>(R.id.wv_web)
        assertEquals("$url&token=tk-123", web.url)

        // With no page history, back has nothing to step to inside the WebView, so the click must
        // finish the activity instead.
        assertFalse(web.canGoBack())
        activity.findViewById<View>(com.yz.viewlibrary.R.id.btn_toolbar_navigation_view).performClick()
        assertTrue(activity.isFinishing)
    }
}
