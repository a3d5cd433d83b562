/*
 * Opens the company message page with a user record passed as hrbean and checks its contractor
 * prompt. It then opens the company info page, picks the missing scale and saves. The numbers and
 * companyType dictionaries are written to the local Realm, so the page can show type 4 as 外资企业 and
 * offer scale 2. The contract, company and save requests are answered before routing. A save with
 * no scale is tried first, to prove nothing is sent until a scale is chosen.
 */
package com.yz.enterprise.ui.main.activity

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.elrovel.enterprise.ShellScreenBase
import com.google.gson.Gson
import com.yz.baselib.api.HrBean
import com.yz.baselib.utils.SPUtils
import com.yz.enterprise.R
import com.yz.host.Host
import com.yz.realmelibrary.RealmManager
import com.yz.realmelibrary.bean.ConfigurationBean
import com.yz.realmelibrary.bean.ConfigurationChildBean
import com.yz.realmelibrary.saveCover
import io.realm.RealmList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The company page from the 我的 tab's header: the contractor prompt, then the company's fields loaded, edited and saved. */
class EnterpriseInfoTest : ShellScreenBase() {

    /**
     * Builds a named dictionary whose entries carry the given ids and messages.
     */
    private fun config(name: String, vararg items: Pair<Int, String>) = ConfigurationBean().apply {
        this.name = name
        data = RealmList<ConfigurationChildBean>().apply { items.forEach { (i, m) -> add(ConfigurationChildBean().apply { id = i; msg = m }) } }
    }

    @Test
    fun theCompanyIsLoadedEditedAndSaved() {
        RealmList<ConfigurationBean>().apply { add(config("numbers", 2 to "20-99人", 3 to "100-499人")); add(config("companyType", 1 to "民营企业", 4 to "外资企业")) }
            .saveCover(RealmManager().getLocalInstance(), ConfigurationBean::class.java) {}
        // The contract answer holds only id 0; with it, tapping the contractor row shows a prompt.
        answer("api/Companycontract/getContract", """{"code":200,"msg":"成功","data":{"id":0}}""")
        // numbers 0 matches no dictionary entry, and the first save is refused for lacking a
        // scale.
        answer("api/hr/company", """{"code":200,"msg":"成功","data":{"name":"宜众科技","numbers":0,"type":4,"names":"张三","mobile":"13800000000",
            "tel":"02888886666","email":"hr@company.example","address_reg":"成都市高新区","address":"天府大道100号","latitude":"30.5",
            "longitude":"104.06","house_number":"8栋","intro":"人力资源服务","logo":"uploads/logo.png","logo_name":"","img":"","goods":"招聘,外包"}}""")
        answer("api/hr/set_company", """{"code":200,"msg":"保存成功"}""")
        SPUtils.put("token", "tk-1")

        // As MineFragment's company header opens it, with the user info it holds.
        val hr = Gson().fromJson("""{"username":"张经理","company":{"name":"宜众科技","state":2}}""", HrBean::class.java)
        val message = Host.route("/enterprise/activity/enterprise_message") { withSerializable("hrbean", hr) }!!
        // The name from hrbean shows at once, before any request returns.
        assertTrue("宜众科技" in Host.texts(message))
        // Waits until the page holds bean, so the row tap below runs after the contract answer.
        assertTrue(Host.waitUntil { sent("/api/Companycontract/getContract").isNotEmpty() && (message as EnterpriseMessageActivity).bean != null })
        tapText(message, "承包商信息")
        val prompt = Host.dialogs(message).filterIsInstance<AlertDialog>().single()
        assertTrue(Host.texts(prompt.window!!.decorView).any { it.startsWith("抱歉，您尚未完善当前账户信息") })
        // Dismissed with the negative button, so the page stays open for the next row.
        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()

        tapText(message, "企业资料")
        val info = Host.next() as EnterpriseInfoActivity
        assertTrue(Host.waitUntil(advanceMs = 100) { "宜众科技" in Host.texts(info) })
        // Type 4 shows as its dictionary message, and goods appears as two separate labels split
        // at the comma.
        assertTrue(Host.texts(info).containsAll(listOf("外资企业", "张三", "13800000000", "02888886666", "天府大道100号", "8栋", "招聘", "外包")))

        // No company scale yet: saving is refused with the scale's message.
        info.findViewById<View>(R.id.save_btn).performClick()
        assertEquals("请选择公司规模", Host.lastToast())
        assertTrue(sent("/api/hr/set_company").isEmpty())

        info.findViewById<View>(R.id.numbers_layout).performClick()
        // Confirming the picker's first entry sets scale 2, 20-99人.
        tapText(info, "确定")
        assertTrue("20-99人" in Host.texts(info))
        info.findViewById<EditText>(R.id.names_et).setText("李四")
        info.findViewById<View>(R.id.save_btn).performClick()
        assertTrue(Host.waitUntil { info.isFinishing })
        // Every field is sent as a string: the edited contact name among the loaded values, and
        // the picked scale as its id.
        assertEquals(listOf(mapOf("numbers" to "2", "names" to "李四", "mobile" to "13800000000", "type" to "4", "address_reg" to "成都市高新区",
            "address" to "天府大道100号", "latitude" to "30.5", "longitude" to "104.06", "house_number" to "8栋", "email" to "hr@company.example",
            "intro" to "人力资源服务", "logo" to "uploads/logo.png", "tel" to "02888886666", "goods" to "招聘,外包")),
            sent("/api/hr/set_company"))
        assertEquals("保存成功", Host.lastToast())
    }
}
