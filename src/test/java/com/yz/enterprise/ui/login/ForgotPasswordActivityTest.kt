/*
 * Tests password recovery as reached from the login page. openFromLogin taps the login page's
 * forgot-password link and returns both pages, so the login page can later be checked for the
 * returned user name. fill sets all four fields at once. The first test goes through the code
 * request, the reset, the success page and the return. The second shows that local checks stop
 * every request and that server refusals are shown.
 */
package com.yz.enterprise.ui.login

import android.Manifest
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.elrovel.enterprise.ShellScreenBase
import com.elrovel.enterprise.WebActivity
import com.yz.baselib.utils.SPUtils
import com.yz.enterprise.R
import com.yz.host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Finding the password again from the login page: code by SMS, new password, the success page and back to login. */
class ForgotPasswordActivityTest : ShellScreenBase() {

    private fun openFromLogin(): Pair<LoginActivity, ForgotPasswordActivity> {
        // With the agreement flag stored as "true", the login page opens without needing its
        // agreement dialog clicked through.
        SPUtils.put("agreement_enterprise_whether_agree", "true")
        val login = Host.route("/enterprise/activity/login") as LoginActivity
        login.findViewById<View>(R.id.forget_pwd_tv).performClick()
        shadowOf(Host.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        return login to Host.next() as ForgotPasswordActivity
    }

    /**
     * All four fields are overwritten on every call, so a later fill never keeps text from an
     * earlier one.
     */
    private fun ForgotPasswordActivity.fill(phone: String, code: String, pwd: String, repwd: String) {
        mapOf(R.id.et_phone to phone, R.id.et_verification to code, R.id.et_pwd to pwd, R.id.et_repwd to repwd)
            .forEach { (id, text) -> findViewById<EditText>(id).setText(text) }
    }

    @Test
    fun resettingThePasswordLeadsBackToLoginWithTheUserName() {
        answer("/api/index/send", """{"code":200,"msg":"成功"}""")
        answer("/api/reghr/forget_pwd_hr", """{"code":200,"msg":"成功","data":{"username":"zhangsan"}}""")
        val (login, page) = openFromLogin()

        page.fill("13800138000", "", "", "")
        page.findViewById<View>(R.id.btn_verification).performClick()
        assertTrue(Host.waitUntil { "验证码已发送" in toasts() })
        // The code request sends type 7 with the phone number.
        assertEquals(listOf(mapOf("type" to "7", "phone" to "13800138000")), sent("/api/index/send"))
        // After the code is sent, the request button stays disabled.
        assertEquals(false, page.findViewById<TextView>(R.id.btn_verification).isEnabled)

        page.fill("13800138000", "1234", "abc123", "abc123")
        page.findViewById<View>(R.id.btn_sure).performClick()
        // A good answer opens the success page straight away and finishes the form page.
        val success = Host.next() as ResetPasswordSuccessActivity
        assertEquals(listOf(mapOf("phone" to "13800138000", "mark" to "1234", "pwd" to "abc123", "repwd" to "abc123")),
            sent("/api/reghr/forget_pwd_hr"))
        assertTrue(page.isFinishing)
        // The user name shown comes from the answer's data.
        assertTrue("登录名：zhangsan" in Host.texts(success))

        success.findViewById<View>(R.id.btn_back).performClick()
        Host.idle()
        assertTrue(success.isFinishing)
        // Going back must place the returned user name into the login page's account field.
        assertEquals("zhangsan", login.findViewById<EditText>(R.id.login_account_et).text.toString())
    }

    @Test
    fun aFieldLeftWrongSendsNothingAndTheServersRefusalIsShown() {
        answer("/api/reghr/forget_pwd_hr", """{"code":500,"msg":"验证码错误"}""")
        answer("/api/index/send", """{"code":444,"msg":"该账号已注销，请联系客服"}""")
        val (_, page) = openFromLogin()
        val sure = page.findViewById<View>(R.id.btn_sure)

        // With every field still empty, the code button yields the first toast, asking for the
        // phone number.
        page.findViewById<View>(R.id.btn_verification).performClick()
        page.fill("13800138000", "", "abc123", "abc123")
        sure.performClick()
        // "abc" is three characters, below the six the rule asks for, so it yields the length
        // toast.
        page.fill("13800138000", "1234", "abc", "abc")
        sure.performClick()
        page.fill("13800138000", "1234", "abc123", "abc124")
        sure.performClick()
        Host.idle()
        // Exactly these four toasts in this order, one per failed check, and no request at all.
        assertEquals(listOf("请输入手机号码", "请输入验证码", "6-12位，特殊字符除外，字母需区分大小写", "确认密码与新密码不一致"), toasts())
        assertTrue(api.requests().isEmpty())

        page.fill("13800138000", "1234", "abc123", "abc123")
        sure.performClick()
        // A server refusal shows its msg and leaves the page open, after exactly one post.
        assertTrue(Host.waitUntil { "验证码错误" in toasts() })
        assertEquals(1, sent("/api/reghr/forget_pwd_hr").size)
        assertTrue(!page.isFinishing)

        // The code request's 444 refusal appears in a dialog rather than a toast. Its actv_go
        // button opens WebActivity.
        page.findViewById<View>(R.id.btn_verification).performClick()
        assertTrue(Host.waitUntil { "该账号已注销，请联系客服" in Host.describe(page) })
        Host.dialogs(page).last().findViewById<View>(R.id.actv_go).performClick()
        assertTrue(Host.next() is WebActivity)
    }
}
