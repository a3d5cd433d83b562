/*
 * Opens the scan-code login page with a scanned code and answers the save-token request. On
 * success it checks the posted fields, the success texts and that the page closes by itself; on
 * refusal it checks the toast and that the page stays open.
 */
package com.yz.enterprise.ui.login

import com.elrovel.enterprise.ShellScreenBase
import com.yz.baselib.utils.SPUtils
import com.yz.host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Logging in on the PC by the scanned code: the code and the user's token sent, then the page closes by itself. */
class ScanCodeLoginActivityTest : ShellScreenBase() {

    private fun scanned(pem: String): ScanCodeLoginActivity {
        // The stored token is posted with the code, together with token_type 1.
        SPUtils.put("token", "tk-42")
        return Host.route("/enterprise/activity/scan_code_login") { withString("pem", pem) } as ScanCodeLoginActivity
    }

    @Test
    fun theScannedCodeLogsInAndThePageClosesAfterItsCountdown() {
        answer("/api/Scanlogin/saveToken", """{"code":200,"msg":"成功"}""")
        val page = scanned("pc-7f3a")
        assertTrue(Host.waitUntil { "扫码登录成功" in Host.texts(page) })
        assertEquals(listOf(mapOf("pem" to "pc-7f3a", "token_type" to "1", "token" to "tk-42")), sent("/api/Scanlogin/saveToken"))
        assertTrue("将在10s后自动返回首页" in Host.texts(page))
        // The page announces a 10 s countdown, so this wait is raised to 15 s to let the countdown
        // run out.
        assertTrue(Host.waitUntil(timeoutMs = 15_000) { page.isFinishing })
    }

    @Test
    fun aRefusedCodeIsShownAndThePageStays() {
        answer("/api/Scanlogin/saveToken", """{"code":500,"msg":"二维码已失效"}""")
        val page = scanned("pc-old")
        assertTrue(Host.waitUntil { "二维码已失效" in toasts() })
        assertTrue("扫码登录成功" !in Host.texts(page))
        assertTrue(!page.isFinishing)
    }
}
