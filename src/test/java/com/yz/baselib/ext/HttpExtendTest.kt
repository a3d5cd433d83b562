/*
 * Checks how httpResult handles each answer code, end to end. Each test writes a JSON answer for
 * the cashier path into a temporary folder, which Host serves as the API. It then opens the pay
 * route and reads back the toasts, dialogs and requests the server received. start and stop run
 * around every test, so each test gets a new app and a new server. The answer file must be written
 * before openPay, because opening the route sends the request.
 */
package com.yz.baselib.ext

import android.app.Dialog
import androidx.appcompat.app.AlertDialog
import com.yz.baselib.utils.SPUtils
import com.yz.host.Host
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The answer codes of httpResult, through the cashier request of the pay screen (an insurance order, buyType 2).
 */
@RunWith(RobolectricTestRunner::class)
class HttpExtendTest {

    /**
     * A new folder for each test, which start makes the server's root, so an answer written in one
     * test never reaches another.
     */
    @get:Rule
    val data = TemporaryFolder()

    /**
     * Requests to /api/Order/cashier are answered from this file under the folder root. mkdirs
     * creates the api/Order directories on first use, and a later call overwrites the earlier
     * answer.
     */
    private fun cashierAnswers(json: String) =
        File(data.root, "api/Order/cashier.json").apply { parentFile.mkdirs() }.writeText(json)

    /**
     * buyType 2 with an insuranceOrderId makes the pay screen send the cashier request, and the
     * first test checks that 88 goes out as form field id. The !! fails the test at once if the
     * route opens no screen.
     */
    private fun openPay() = Host.route("/app/pay") { withInt("buyType", 2); withString("insuranceOrderId", "88") }!!

    @Before
    fun start() {
        Host.startApp()
        Host.startApi(data.root)
    }

    @After
    fun stop() {
        // Closes every screen the test opened before the server stops, so nothing carries over to
        // the next test.
        Host.closeAll()
        Host.stopApi()
    }

    @Test
    fun aCodeOtherThan200ShowsTheServersMessage() {
        // Because 500 is not 200, the toast shows the msg field of the answer word for word.
        cashierAnswers("""{"code":500,"msg":"订单已失效"}""")
        openPay()
        assertTrue(Host.waitUntil { Host.lastToast() == "订单已失效" })
        // single also proves that the cashier path was requested exactly once.
        assertEquals("88", Host.api!!.requests().single { it.path == "/api/Order/cashier" }.form["id"])
    }

    @Test
    fun offlineTheRequestIsNotSentAndTheErrorIsReportedOnce() {
        cashierAnswers("""{"code":500,"msg":"订单已失效"}""")
        Host.setOnline(false)
        openPay()
        // Long enough for the request to be sent and its answer shown, were it not dropped.
        assertFalse(Host.waitUntil(3000) { Host.api!!.requests().any { it.path == "/api/Order/cashier" } })
        // Runs the pending main-thread work so that the error toast is shown before it is read.
        Host.idle()
        assertEquals("网络连接异常", Host.lastToast())
        // A count of 1 proves the offline error produced one toast and no second one.
        assertEquals(1, ShadowToast.shownToastCount())
    }

    @Test
    fun code401OpensTheReLoginDialogOnceAndItLogsOut() {
        cashierAnswers("""{"code":401,"msg":"登录失效"}""")
        // A token is stored first so that the logout can be seen to clear it.
        SPUtils.put("token", "t1")
        openPay()
        assertTrue(Host.waitUntil { ShadowDialog.getLatestDialog() is AlertDialog })
        // A second 401 while the dialog shows opens no other dialog.
        openPay()
        // Waiting for the second request and then idling lets its 401 be handled before the
        // dialogs are counted.
        Host.waitUntil { Host.api!!.requests().count { it.path == "/api/Order/cashier" } == 2 }
        Host.idle()
        // Only AlertDialogs still showing are counted, so a size of 1 means the second 401 did not
        // open a dialog of its own.
        val dialogs = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().filter(Dialog::isShowing)
        assertEquals(1, dialogs.size)
        assertTrue("您的账号已在其他设备上登录" in Host.texts(dialogs[0].window!!.decorView))

        // Confirming clears the token to an empty string and starts the login screen, which is
        // read from the application's started activities.
        dialogs[0].getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Host.idle()
        assertEquals("", SPUtils["token", ""])
        assertEquals("com.yz.enterprise.ui.login.LoginActivity", org.robolectric.Shadows.shadowOf(Host.app).nextStartedActivity.component!!.className)
    }
}
