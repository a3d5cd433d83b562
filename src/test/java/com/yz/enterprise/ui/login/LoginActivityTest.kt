/*
 * Covers the launcher and the login form. launcher answers the welcome screen's requests, launches
 * WelcomeActivity and returns the next page, which depends on whether a token is stored. open
 * grants the permissions the login page asks for, routes to it and agrees in its agreement dialog.
 * submit fills the form, sets the checkbox and taps login. The tests check a stored token after
 * success, and a toast and no request for each local check that fails.
 */
package com.yz.enterprise.ui.login

import android.Manifest
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.elrovel.enterprise.ShellScreenBase
import com.elrovel.enterprise.WelcomeActivity
import com.yz.baselib.utils.SPUtils
import com.yz.commonlib.dialog.AgreementDialogFragment
import com.yz.enterprise.R
import com.yz.enterprise.ui.main.MainActivityV2
import com.yz.host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The launcher on to login or the main screen, and the login itself. */
class LoginActivityTest : ShellScreenBase() {

    private fun launcher(): Any? {
        answer("api/company/getBanner", """{"code":200,"msg":"成功","data":[]}""")
        answer("api/index/edition", """{"code":200,"msg":"成功","data":{"number":1,"edition":"1.0.0","url":"","remarks":"","type":1}}""")
        answer("api/type/term_mobie", """{"code":200,"msg":"成功","data":[]}""")
        Host.launch(WelcomeActivity::class.java)
        // The result is null when no activity was started.
        return Host.next()
    }

    /** The login page, its privacy dialog agreed to, and the permissions it asks for granted. */
    private fun open(): LoginActivity {
        shadowOf(Host.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_NETWORK_STATE)
        val login = Host.route("/enterprise/activity/login") as LoginActivity
        // Idling lets the agreement dialog show. Without it the fragment lookup would be null and
        // the cast would fail.
        Host.idle()
        (login.supportFragmentManager.findFragmentByTag(AgreementDialogFragment::class.java.name) as DialogFragment)
            .dialog!!.findViewById<View>(R.id.btn_dialog_agreement_agree).performClick()
        return login
    }

    private fun submit(login: LoginActivity, account: String, password: String, agreed: Boolean = true) {
        login.findViewById<EditText>(R.id.login_account_et).setText(account)
        login.findViewById<EditText>(R.id.login_pwd_et).setText(password)
        login.findViewById<CheckBox>(R.id.agreement_checkbox).isChecked = agreed
        login.findViewById<View>(R.id.login_btn).performClick()
        // Idling lets the click's validation and toast run before the caller checks them.
        Host.idle()
    }

    @Test
    fun theLauncherOpensLoginWithoutATokenAndTheMainScreenWithOne() {
        assertTrue(launcher() is LoginActivity)
        // A stored token is all that changes between the two launches.
        SPUtils.put("token", "tok-1")
        assertTrue(launcher() is MainActivityV2)
    }

    @Test
    fun aGoodAnswerStoresTheTokenAndOpensTheMainScreen() {
        answer("api/reghr/postLogin", """{"code":200,"msg":"成功","data":"tok-9"}""")
        val login = open()
        submit(login, "hr01", "abc123")

        assertTrue(Host.waitUntil { login.isFinishing })
        assertEquals(listOf(mapOf("username" to "hr01", "password" to "abc123")), sent("/api/reghr/postLogin"))
        // The token stored is the answer's data string.
        assertEquals("tok-9", SPUtils["token", ""])
        assertEquals("登录成功", Host.lastToast())
        assertEquals(MainActivityV2::class.java.name, shadowOf(Host.app).nextStartedActivity.component!!.className)
    }

    @Test
    fun anEmptyFieldOrNoAgreementSendsNothingAndARefusalIsShown() {
        answer("api/reghr/postLogin", """{"code":500,"msg":"账号或密码错误"}""")
        val login = open()
        // Each case fails a different check (account, password, agreement), and each must show its
        // own toast.
        for ((fields, message) in listOf(Triple("", "abc123", true) to "请输入账号",
                Triple("hr01", "", true) to "请输入密码", Triple("hr01", "abc123", false) to "请先阅读并同意用户协议")) {
            submit(login, fields.first, fields.second, fields.third)
            assertEquals(message, Host.lastToast())
        }
        assertTrue(sent("/api/reghr/postLogin").isEmpty())

        submit(login, "hr01", "abc123")
        assertTrue(Host.waitUntil { Host.lastToast() == "账号或密码错误" })
        // After a refusal no token is stored, so the default empty string is read back.
        assertEquals("", SPUtils["token", ""])
        assertFalse(login.isFinishing)
    }
}
