/*
 * Runs WelcomeActivity under Robolectric against a local API that serves JSON files from a
 * temporary folder, then follows the chain to the screen started next. Each test shapes the
 * answers before launching. The edition answer decides between no offer, an update dialog and the
 * update screen. The configuration answer decides between the landing page and the error dialog
 * followed by the retry view. Assertions read the recorded request paths, the open dialogs and the
 * Realm cache.
 */
package com.elrovel.enterprise

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.yz.baselib.utils.SPUtils
import com.yz.host.Host
import com.yz.realmelibrary.RealmManager
import com.yz.realmelibrary.RealmUtils
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start chain of the launcher: banner, update check, configuration into the cache, then the next screen.
 */
@RunWith(RobolectricTestRunner::class)
class WelcomeActivityTest {

    /**
     * TemporaryFolder gives each test a fresh root, so answers written in one test never reach
     * another.
     */
    @get:Rule
    val data = TemporaryFolder()

    private val configuration = """{"code":200,"msg":"成功","data":[{"name":"sex","data":[{"id":1,"msg":"男"},{"id":2,"msg":"女"}]}]}"""

    /**
     * Writes the answer to the path plus .json under the folder root, creating parent folders
     * first. writeText replaces an existing file, which is how a test changes an answer between
     * launches.
     */
    private fun answer(path: String, json: String) =
        File(data.root, "$path.json").apply { parentFile.mkdirs() }.writeText(json)

    /**
     * In these tests number 1 lets the chain go straight on. Number 5 with type 1 brings the
     * update dialog, and type 2 goes to the update screen.
     */
    private fun edition(number: Int, type: Int) = answer("api/index/edition",
        """{"code":200,"msg":"成功","data":{"number":$number,"edition":"2.0.0","url":"{{url}}/app.apk","remarks":"修复","type":$type}}""")

    private fun paths() = Host.api!!.requests().map { it.path }

    /**
     * Waits for at least one dialog on the activity, then casts the first one. The nullable cast
     * leaves a missing dialog to fail at the caller's !!.
     */
    private fun showingDialog(activity: WelcomeActivity): AlertDialog? {
        Host.waitUntil { Host.dialogs(activity).isNotEmpty() }
        return Host.dialogs(activity).firstOrNull() as AlertDialog?
    }

    @Before
    fun start() {
        answer("api/company/getBanner", """{"code":200,"msg":"成功","data":[{"name":"春季招聘","img_m":"{{url}}/landing.png","url_m":""}]}""")
        edition(1, 1)
        answer("api/type/term_mobie", configuration)
        Host.startApp()
        Host.startApi(data.root)
    }

    @After
    fun stop() {
        Host.closeAll()
        Host.stopApi()
    }

    @Test
    fun theChainGoesThroughBannerUpdateAndConfigurationToTheLandingPage() {
        Host.launch(WelcomeActivity::class.java)
        val next = Host.next()

        assertTrue(next is LandingPagesActivity)
        // take(3) pins only the order of the first three calls, so requests made later by the
        // landing page do not affect the check.
        assertEquals(listOf("/api/company/getBanner", "/api/index/edition", "/api/type/term_mobie"), paths().take(3))
        assertEquals(listOf("男", "女"), RealmUtils.getSexList(RealmManager().getLocalInstance()).map { it.msg })
    }

    @Test
    fun aNewerVersionOffersTheUpdateAndARefusalIsRemembered() {
        edition(5, 1)
        val welcome = Host.launch(WelcomeActivity::class.java)
        val dialog = showingDialog(welcome)!!
        assertEquals(listOf("提示", "发现新版本是否前往更新", "取消", "前往"), Host.texts(dialog.window!!.decorView))

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertTrue(Host.next() is LandingPagesActivity)
        // -1 is the default passed to the lookup, so the check fails unless the declined number 5
        // was actually stored.
        assertEquals(5, SPUtils["ignore_apk_update_version", -1])

        // The declined number is not offered again.
        val again = Host.launch(WelcomeActivity::class.java)
        assertTrue(Host.next() is LandingPagesActivity)
        assertTrue(Host.dialogs(again).isEmpty())
    }

    @Test
    fun aCancelledOfferOrAnAnswerWithNoUpdateStillGoesOnToTheLandingPage() {
        // Back or a tap outside cancels the offer: the chain goes on as a refusal would.
        edition(5, 1)
        showingDialog(Host.launch(WelcomeActivity::class.java))!!.cancel()
        assertTrue(Host.next() is LandingPagesActivity)

        answer("api/index/edition", """{"code":200,"msg":"成功","data":null}""")
        Host.launch(WelcomeActivity::class.java)
        assertTrue(Host.next() is LandingPagesActivity)
    }

    @Test
    fun anUpdateOfTypeTwoGoesStraightToTheUpdateScreen() {
        edition(5, 2)
        Host.launch(WelcomeActivity::class.java)
        assertTrue(Host.next() is ApkUpDateActivity)
        // Type 2 leaves the chain before the configuration step, so term_mobie is never requested.
        assertTrue("/api/type/term_mobie" !in paths())
    }

    @Test
    fun aFailedConfigurationWithAnEmptyCacheShowsTheErrorThenTheRetryView() {
        answer("api/type/term_mobie", """{"code":500,"msg":"服务器繁忙"}""")
        val welcome = Host.launch(WelcomeActivity::class.java)
        val dialog = showingDialog(welcome)!!
        // startsWith is used because the message begins with the configuration error string and
        // may carry more text after it.
        assertTrue(Host.texts(dialog.window!!.decorView).any { it.startsWith(welcome.getString(R.string.http_error_configuration)) })

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Host.idle()
        val retry = welcome.findViewById<TextView>(R.id.tv_view_network_unusual)
        assertTrue(retry.isShown)
        assertTrue(retry.text.startsWith(welcome.getString(R.string.http_error_welcome_configuration_retry)))

        // The retry starts again from the update check, and with the configuration back the chain goes on.
        answer("api/type/term_mobie", configuration)
        (retry.parent as? View ?: retry).performClick()
        assertTrue(Host.next() is LandingPagesActivity)
        // Two edition requests show that the retry restarts at the update check rather than only
        // repeating the configuration request.
        assertEquals(2, paths().count { it == "/api/index/edition" })
    }
}
