/*
 * Checks two account screens against canned server answers. The mobile page sends a code to a new
 * number, then posts the number with that code and hands it back to its caller. The account page
 * shows the login and email and leads to the password page, where a mismatched repeat is refused
 * before a matching one is saved. Each test stores a token before routing, and the account request
 * is checked to carry it.
 */
package com.yz.enterprise.ui.main.activity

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

/** The account: a new mobile number with its SMS code, and the account page on to a new password. */
class AccountTest : ShellScreenBase() {

    @Test
    fun aNewMobileGoesWithItsSmsCodeAndBackToTheCaller() {
        answer("api/hr/get_mobile_code", """{"code":200,"msg":"验证码已发送"}""")
        answer("api/hr/edit_mobile", """{"code":200,"msg":"修改成功"}""")
        SPUtils.put("token", "tk-1")
        // As the company page's 联系电话 row opens it.
        val page = Host.route("/enterprise/activity/update_mobile")!!
        page.findViewById<EditText>(R.id.mobile_et).setText("13900001111")
        page.findViewById<View>(R.id.send_tv).performClick()
        assertTrue(Host.waitUntil { Host.lastToast() == "验证码已发送" })
        // Asking for a code posts only the new number.
        assertEquals(listOf(mapOf("phone" to "13900001111")), sent("/api/hr/get_mobile_code"))

        // Committing with no code entered is refused before any request is sent.
        page.findViewById<View>(R.id.commit_btn).performClick()
        assertEquals("请输入验证码", Host.lastToast())
        assertTrue(sent("/api/hr/edit_mobile").isEmpty())

        page.findViewById<EditText>(R.id.code_et).setText("4821")
        page.findViewById<View>(R.id.commit_btn).performClick()
        assertTrue(Host.waitUntil { page.isFinishing })
        // The commit posts the number together with the entered code.
        assertEquals(listOf(mapOf("phone" to "13900001111", "code" to "4821")), sent("/api/hr/edit_mobile"))
        // The page finishes with result code 112 and the new number as its mobile extra.
        assertEquals(112, shadowOf(page).resultCode)
        assertEquals("13900001111", shadowOf(page).resultIntent.getStringExtra("mobile"))
    }

    @Test
    fun theAccountShowsItsLoginAndANewPasswordIsSent() {
        answer("api/hr/hr", """{"code":200,"msg":"成功","data":{"username":"yzhr01","company":{"name":"宜众科技","email":"hr@company.example","state":2}}}""")
        answer("api/hr/pwd", """{"code":200,"msg":"密码修改成功"}""")
        SPUtils.put("token", "tk-1")
        // As the settings' 账号设置 row opens it.
        val account = Host.route("/enterprise/activity/account_set")!!
        assertTrue(Host.waitUntil { Host.texts(account).containsAll(listOf("yzhr01", "hr@company.example")) })
        // The only field sent is the stored token.
        assertEquals(listOf(mapOf("token" to "tk-1")), sent("/api/hr/hr"))

        tapText(account, "修改密码")
        val password = Host.next() as UpdatePasswordActivity
        // The new password is the same in both passes: a different repeat is refused, then a
        // matching one is saved and the page closes.
        for ((repeat, message) in listOf("abc124" to "两次输入的密码不一致", "abc123" to "密码修改成功")) {
            password.findViewById<EditText>(R.id.new_pwd_et).setText("abc123")
            password.findViewById<EditText>(R.id.re_new_pwd_et).setText(repeat)
            password.findViewById<View>(R.id.save_btn).performClick()
            assertTrue(Host.waitUntil { Host.lastToast() == message })
        }
        assertTrue(password.isFinishing)
        // Only the matching pass reached the server.
        assertEquals(listOf(mapOf("pwd" to "abc123", "repwd" to "abc123")), sent("/api/hr/pwd"))
    }
}
