/*
 * Drives the company registration page through its pickers, form and register button against
 * canned server answers, then checks what was posted, what was stored and where the page went.
 * open caches an industry dictionary in the local Realm and answers the city request before it
 * routes to the page. It then waits until the city list has been requested and no dialog remains.
 * The pickers must be set before the form is sent, because the posted city and industry ids come
 * only from them. Each test queues its register answer before opening the page.
 */
package com.yz.enterprise.ui.login

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.elrovel.enterprise.ShellScreenBase
import com.yz.baselib.utils.SPUtils
import com.yz.enterprise.R
import com.yz.enterprise.ui.main.MainActivityV2
import com.yz.host.Host
import com.yz.realmelibrary.RealmManager
import com.yz.realmelibrary.bean.ConfigurationBean
import com.yz.realmelibrary.bean.ConfigurationChildBean
import com.yz.realmelibrary.saveCover
import io.realm.RealmList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Registering a company from the login page: the form sent, the token kept and the main screen opened. */
class RegisterActivityTest : ShellScreenBase() {

    /** The register page as the login page opens it, with the industry dictionary cached and the city list loaded. */
    private fun open(): RegisterActivity {
        // A single industry entry with id 7, so the picker's first choice is known and the posted
        // industry_id must read 7.
        val industry = ConfigurationBean().apply {
            name = "industry"
            data = RealmList<ConfigurationChildBean>().apply { add(ConfigurationChildBean().apply { id = 7; msg = "互联网" }) }
        }
        // Written to the local Realm before the page opens, so the industry picker has an entry to
        // offer without any request.
        RealmList<ConfigurationBean>().apply { add(industry) }.saveCover(RealmManager().getLocalInstance(), ConfigurationBean::class.java) {}
        // One province, one city and one district. Taking the first entry at each level gives the
        // text 浙江省-杭州市-西湖区 and posts the district's id, 111, as city.
        answer("api/index/city_mobile_three", """{"code":200,"msg":"成功","data":[{"id":1,"name":"浙江省","pid":0,"path":"",
            "datas":[{"id":11,"name":"杭州市","pid":1,"path":"","datas":[{"id":111,"name":"西湖区","pid":11,"path":""}]}]}]}""")
        val page = Host.route("/enterprise/activity/register") as RegisterActivity
        // Waiting for both the request and an empty dialog list means no picker is opened over a
        // dialog that is still showing.
        assertTrue(Host.waitUntil(advanceMs = 100) { sent("/api/index/city_mobile_three").isNotEmpty() && Host.dialogs(page).isEmpty() })
        return page
    }

    /** Opens the picker behind [layout] and confirms its first entry. */
    private fun pick(page: RegisterActivity, layout: Int) {
        page.findViewById<View>(layout).performClick()
        // Confirming without scrolling takes the picker's first entry, which is the only entry
        // loaded here.
        tapText(page, "确定")
        // The picker counts as closed once 确定 is gone from the page's texts; otherwise the next
        // pick could hit the old button.
        assertTrue(Host.waitUntil(advanceMs = 100) { "确定" !in Host.texts(page) })
    }

    /**
     * The defaults make a valid form. A test overrides one argument to break exactly one rule: an
     * empty company name, a repeat password that differs, or an unticked agreement.
     */
    private fun fill(page: RegisterActivity, company: String = "星海科技", repassword: String = "abc123", agreed: Boolean = true) {
        mapOf(R.id.company_name_et to company, R.id.name_et to "张三", R.id.tel_et to "057188886666", R.id.phone_et to "13800000000",
            R.id.user_name_et to "星海", R.id.password_et to "abc123", R.id.repassword_et to repassword, R.id.code_et to "AB12")
            .forEach { (id, text) -> page.findViewById<EditText>(id).setText(text) }
        page.findViewById<CheckBox>(R.id.agreement_checkbox).isChecked = agreed
    }

    /** Taps register after the 2 s (wall clock) the button's double-tap guard asks for. */
    private fun tapRegister(page: RegisterActivity) {
        // Every call pays this wait, so each tap in the refusal loop below is accepted even though
        // it comes right after the previous one.
        Thread.sleep(2100)
        page.findViewById<View>(R.id.register_btn).performClick()
        // Runs queued main-thread work, so the request or toast started by the tap has begun
        // before the caller checks.
        Host.idle()
    }

    @Test
    fun aFilledFormRegistersStoresTheTokenAndOpensTheMainScreen() {
        answer("api/reghr/postReg", """{"code":200,"msg":"注册成功","data":"tok-r"}""")
        val page = open()
        pick(page, R.id.city_layout)
        pick(page, R.id.industry_layout)
        // The shown city joins province, city and district with hyphens.
        assertEquals("浙江省-杭州市-西湖区", page.findViewById<TextView>(R.id.city_tv).text.toString())
        assertEquals("互联网", page.findViewById<TextView>(R.id.industry_tv).text.toString())
        fill(page)
        tapRegister(page)

        assertTrue(Host.waitUntil { page.isFinishing })
        // All ten fields are posted as strings, with city and industry as the picked ids. A
        // single-entry list proves that one tap sent exactly one request.
        assertEquals(listOf(mapOf("phone" to "13800000000", "username" to "星海", "password" to "abc123", "repassword" to "abc123",
            "city" to "111", "name" to "张三", "industry_id" to "7", "company_name" to "星海科技", "tel" to "057188886666", "code" to "AB12")),
            sent("/api/reghr/postReg"))
        assertEquals("tok-r", SPUtils["token", ""])
        assertEquals("注册成功", Host.lastToast())
        val main = Host.next()
        assertTrue(main is MainActivityV2)
        // The main screen must be started with a type extra of 2. Using -1 as the default makes a
        // missing extra fail the check.
        assertEquals(2, main!!.intent.getIntExtra("type", -1))
    }

    @Test
    fun aMissingOrWrongFieldSendsNothingAndARefusalIsShown() {
        // This refusal is queued from the start but is reached only by the last, valid tap; every
        // earlier tap must stop on the page.
        answer("api/reghr/postReg", """{"code":500,"msg":"该手机号已注册"}""")
        val page = open()
        fill(page, company = "")
        tapRegister(page)
        // Neither picker is set yet, but the company message is the one shown, so an empty name is
        // refused before the picks are checked.
        assertEquals("请输入公司名称", Host.lastToast())
        // Besides the toast, the tips line under the company field shows its own message.
        assertEquals("(企业名称不可为空)", page.findViewById<TextView>(R.id.company_name_tips_tv).text.toString())

        pick(page, R.id.city_layout)
        pick(page, R.id.industry_layout)
        // Each form refills every field, so each pass breaks only the one named rule.
        for ((form, message) in listOf({ fill(page, repassword = "abc124") } to "两次输入的密码不一致",
                { fill(page, agreed = false) } to "请先阅读并同意用户协议")) {
            form()
            tapRegister(page)
            assertEquals(message, Host.lastToast())
        }
        // None of the refused taps reached the server.
        assertTrue(sent("/api/reghr/postReg").isEmpty())

        fill(page)
        tapRegister(page)
        assertTrue(Host.waitUntil { Host.lastToast() == "该手机号已注册" })
        // A refused registration stores no token, and the page stays open.
        assertEquals("", SPUtils["token", ""])
        assertFalse(page.isFinishing)
    }
}
