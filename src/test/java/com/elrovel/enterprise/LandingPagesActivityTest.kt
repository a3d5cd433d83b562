/*
 * Builds the landing screen from an AllBannerBean with a chosen url_m and checks both ways out of
 * it. With an address, tapping the image opens WebActivity, showing the banner name and loading
 * that address. With an empty address, skip finishes the screen and starts login.
 */
package com.elrovel.enterprise

import android.view.View
import com.tencent.smtt.sdk.WebView
import com.yz.baselib.api.AllBannerBean
import com.yz.host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The landing page on to the next screen: the banner's page when it has one, else past it by skipping. */
class LandingPagesActivityTest : ShellScreenBase() {

    private fun landing(urlM: String) = Host.route("/app/landingPages") {
        // Gson fills the bean from JSON field names; the image address points at the local API,
        // and only url_m changes between calls.
        val banner = com.google.gson.Gson().fromJson(
            """{"name":"春季招聘","img_m":"${api.url()}/landing.png","url_m":"$urlM","is_token":1}""",
            AllBannerBean::class.java)
        withParcelable("parameter_banner_bean", banner)
    }!!

    @Test
    fun tappingTheBannerOpensItsPageAndSkippingGoesOnToLogin() {
        val page = landing("https://h5.example/fair")
        page.findViewById<View>(R.id.iv_landing_pages).performClick()
        // Host.next returns the screen the tap started, already created, so its texts and WebView
        // can be read.
        val web = Host.next()!!
        assertTrue(web is WebActivity)
        assertTrue("春季招聘" in Host.texts(web))
        assertEquals("https://h5.example/fair", web.findViewById<WebView>(R.id.wv_web).url)

        val plain = landing("")
        plain.findViewById<View>(R.id.btn_landing_pages_skip).performClick()
        Host.idle()
        assertTrue(plain.isFinishing)
        assertEquals("com.yz.enterprise.ui.login.LoginActivity", org.robolectric.Shadows.shadowOf(Host.app).nextStartedActivity.component!!.className)
    }
}
