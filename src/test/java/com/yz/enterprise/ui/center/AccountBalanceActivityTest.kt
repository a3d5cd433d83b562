/*
 * Opens the balance page with a price extra and follows it to the recharge screen, the list of
 * recharge records and one record's detail. Both the shown texts and the parameters of each
 * request are checked. Both answers are registered before routing, because the record pages load
 * as they open.
 */
package com.yz.enterprise.ui.center

import android.view.View
import com.elrovel.enterprise.ShellScreenBase
import com.elrovel.enterprise.pay.RechargeActivity
import com.yz.baselib.utils.SPUtils
import com.yz.enterprise.R
import com.yz.host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The balance (as the Mine page opens it with the balance it shows): recharging, and the recharge records with a record's detail. */
class AccountBalanceActivityTest : ShellScreenBase() {


    @Test
    fun theBalanceLeadsToRechargeAndToTheRecordsAndTheirDetail() {
        SPUtils.put("token", "tk-1")
        // The second record must show as 退款 in the list. The detail answer repeats record 61 and
        // adds its sn, CZ61.
        answer("/api/Order/getrechargelist", ok("""{"current_page":1,"last_page":1,"per_page":10,"total":2,"data":[
            {"id":61,"money":"100.00","type":3,"pay_stat":1,"pay_type":3,"pay_time":1778198400},
            {"id":62,"money":"30.00","type":9,"pay_stat":1,"pay_type":5,"pay_time":1778100000}]}"""))
        answer("/api/Order/getrechargedet", ok("""{"id":61,"sn":"CZ61","money":"100.00","type":3,"pay_stat":1,"pay_type":3,"pay_time":1778198400}"""))
        val balance = Host.route("/enterprise/activity/account_balance") { withString("price", "128.00") }!!
        // 128.00 is shown straight from the price extra, since no balance request is answered.
        assertTrue("128.00" in Host.texts(balance))

        balance.findViewById<View>(R.id.recharge_btn).performClick()
        // The recharge button only starts RecharegeActivity, which is checked through its class
        // name.
        assertEquals(RechargeActivity::class.java.name, shadowOf(Host.app).nextStartedActivity.component!!.className)

        balance.findViewById<View>(R.id.recharge_list_tv).performClick()
        val records = Host.next()!!
        assertTrue(Host.waitUntil { Host.texts(records).containsAll(listOf("微信充值", "充值成功", "100.00", "退款", "30.00")) })
        // The list's first request asks for page 1 only.
        assertEquals(mapOf("page" to "1"), sent("/api/Order/getrechargelist").first())
        // Tapping the first record's text opens its detail, which must ask for id 61.
        tapText(records, "微信充值")
        val detail = Host.next()!!
        assertTrue(Host.waitUntil { Host.texts(detail).containsAll(listOf("CZ61", "100.00", "充值", "充值成功", "微信")) })
        // Each value stands beside its own label: the pay method beside 充值方式：, the record's kind beside 类型：.
        assertEquals(listOf("充值方式：", "微信"), Host.texts(detail.findViewById<View>(R.id.company_name_tv).parent as View))
        assertEquals(listOf("类型：", "充值"), Host.texts(detail.findViewById<View>(R.id.type_tv).parent as View))
        // Exactly one detail request is sent, so opening the detail does not fetch twice.
        assertEquals(listOf(mapOf("id" to "61")), sent("/api/Order/getrechargedet"))
    }
}
