/*
 * Base class of the Robolectric screen tests. Before each test, Host starts the app and a local
 * API that answers from a fresh temporary folder; after each test, all screens are closed and the
 * API is stopped. Tests prepare answers by writing JSON files into that folder, then drive screens
 * with the tap, click and tab helpers. Each helper ends with Host.idle so posted work finishes
 * before the next step. Afterwards tests read back what the app did from sent requests, toasts,
 * started screens and the payment WebView.
 */
package com.elrovel.enterprise

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.NumberPicker
import android.widget.TextView
import com.qmuiteam.qmui.widget.tab.QMUITabView
import com.yz.commonlib.oss.OssInit
import com.yz.host.Host
import com.yz.standin.ApiStandIn
import java.io.File
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Shared set-up of the app-shell screen tests: the app started, the API stand-in answering from a
 * folder the test fills ([answer]), and every screen closed afterwards.
 */
@RunWith(RobolectricTestRunner::class)
abstract class ShellScreenBase {

    @get:Rule
    val temp = TemporaryFolder()

    lateinit var data: File
    lateinit var api: ApiStandIn

    @Before
    fun startHost() {
        Host.startApp()
        // The API reads its answers from this folder, so the folder is made before the API starts,
        // and each test begins with it empty.
        data = temp.newFolder("api")
        api = Host.startApi(data)
    }

    @After
    fun stopHost() {
        Host.closeAll()
        Host.stopApi()
    }

    /** A successful answer carrying [data]. */
    fun ok(data: String) = """{"code":200,"msg":"成功","data":$data}"""

    /** Has the stand-in answer [path] (e.g. "/api/hr/get_order") with [json]. */
    fun answer(path: String, json: String) {
        // The request path becomes a file name by adding .json; for example /api/hr/get_order
        // becomes api/hr/get_order.json under data, with its folders made first.
        File(data, "$path.json").apply { parentFile!!.mkdirs() }.writeText(json)
    }

    /**
     * The OSS client is a process-wide singleton bound to the endpoint it was made with: start it at this test's
     * stand-in, which hands out the STS keys.
     */
    fun startOss() {
        // Clearing the cached instance by reflection makes the next use build the client again,
        // this time at this test's API address.
        OssInit::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // The path has no leading slash, which File resolves under data the same way as one with a
        // slash.
        answer("api/index/getAliyunSts", """{"StatusCode":200,"AccessKeyId":"STS.ak1","AccessKeySecret":"sk1","SecurityToken":"st1","Expiration":"2099-01-01T00:00:00Z"}""")
    }

    /** The form fields the app posted to [path], one map per request. */
    fun sent(path: String): List<Map<String, String>> = api.requests().filter { it.path == path }.map { it.form }

    /** A successful answer carrying only the message [m]. */
    fun msg(m: String) = """{"code":200,"msg":"$m"}"""

    /** The view under [root] that shows exactly [text]. */
    fun findText(root: View, text: String): View? = when {
        // The search is depth-first and returns the first match in child order. The match must be
        // exact, so a TextView showing "99.0 元" is not found for "99.0".
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { findText(root.getChildAt(it), text) }
        else -> null
    }

    /** Taps what shows [text] on [activity]: the nearest clickable view around that text (e.g. a list row). */
    fun tapText(activity: Activity, text: String) = tapText(activity.window.decorView, text)

    /** Taps what shows [text] under [root] (e.g. a dialog's window): the nearest clickable view around it. */
    fun tapText(root: View, text: String) {
        var v = findText(root, text) ?: error("nothing shows $text")
        // Climbs through the parents until one is clickable, as with a list row whose TextView is
        // not; running out of View parents fails the test.
        while (!v.isClickable) v = v.parent as? View ?: error("nothing clickable around $text")
        v.performClick()
        Host.idle()
    }

    /** Clicks the view [id] of [activity] and lets what the click started run. */
    fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        Host.idle()
    }

    /** The classes of the screens the app started since the last call (taken latest first), without launching them. */
    fun startedScreens() = generateSequence { shadowOf(Host.app).nextStartedActivity }.map { it.component!!.className.substringAfterLast('.') }.toList().reversed()

    /** The number wheels shown under [root] (a picker's), in their order. */
    fun wheels(root: View): List<NumberPicker> = when {
        // Only shown pickers count, so hidden wheels are left out; the order is depth-first.
        root is NumberPicker && root.isShown -> listOf(root)
        root is ViewGroup -> (0 until root.childCount).flatMap { wheels(root.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the tab at [index] of the QMUI tab segment [segment] (QMUI tabs answer touches, not clicks). */
    fun tapQmuiTab(segment: View, index: Int) {
        fun tabViews(v: View): List<View> = when (v) {
            is QMUITabView -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { tabViews(v.getChildAt(it)) }
            else -> emptyList()
        }
        // The index counts QMUITabView instances found depth-first, and an index out of range
        // fails with an exception.
        val tab = tabViews(segment)[index]
        val time = SystemClock.uptimeMillis()
        // Both events share one down time, and the UP comes 50 ms later at the same point, 5 px in
        // from the tab's top-left corner.
        tab.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        tab.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
        Host.idle()
    }

    /** The texts of every toast shown so far (utilcode's toasts carry their text in a custom view). */
    fun toasts(): List<String> = shadowOf(Host.app).shownToasts.map { t ->
        t.view?.let { Host.texts(it).joinToString(" ") }.orEmpty()
    }

    /** The hidden page a payment screen opens its H5 payment in: the address it loaded last. */
    fun paymentPage(root: ViewGroup): String? = (0 until root.childCount).map { root.getChildAt(it) }
        .filterIsInstance<WebView>().singleOrNull()?.let { shadowOf(it).lastLoadedUrl }
}
