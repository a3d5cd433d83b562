package com.elrovel.enterprise

import android.view.View
import android.widget.EditText
import com.elrovel.enterprise.pay.RechargeActivity
import com.yz.host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Recharging: an Alipay recharge that is never paid ends with the order still unpaid. */
class RechargeActivityTest : ShellScreenBase() {

    @Test
    fun alipayWithNoWalletAppEndsUnpaid() {
        answer("/api/index/dk", """{"code":200,"msg":"成功","data":{"isshow":true,"kf":["4000000000"],"name":"客服","bx":false}}""")
        answer("/api/Order/recharge", """{"code":200,"msg":"成功","data":{"url":"{{url}}/h5pay/alipay?order=RC77","orderid":"RC77"}}""")
        answer("/api/hr/get_order", """{"code":200,"msg":"成功","data":{"pay_stat":0}}""")

        // As InteractionBalanceActivity opens it.
        val activity = Host.route("/app/recharge") { withInt("type", 14) }!!
        assertTrue(activity is RechargeActivity)
        assertTrue("充值" in Host.texts(activity))

        activity.findViewById<EditText>(R.id.price_et).setText("100")
        assertTrue("0.6" in Host.texts(activity))
        tapText(activity, "支付宝支付")
        activity.findViewById<View>(R.id.confirm_tv).performClick()
        val page = "${api.url()}/h5pay/alipay?order=RC77"
        assertTrue(Host.waitUntil { paymentPage(activity.findViewById(R.id.recharge_root_view)) == page })
        assertEquals(listOf(mapOf("type" to "1", "money" to "100.0", "pay_img" to "", "p_money" to "2")), sent("/api/Order/recharge"))

        // No Alipay app pays; the user comes back and the order is asked after until the screen gives up.
        Host.leaveAndReturn()
        assertTrue(Host.waitUntil(timeoutMs = 10_000) { "未付款" in toasts() })
        assertEquals(List(3) { mapOf("id" to "RC77") }, sent("/api/hr/get_order"))
        assertFalse(activity.isFinishing)
        assertNotEquals(111, shadowOf(activity).resultCode)
        assertFalse("支付成功" in toasts())
        assertTrue(Host.dialogs(activity).isEmpty())
    }
}
