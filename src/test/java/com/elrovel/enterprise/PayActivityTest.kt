/*
 * Drives the cashier opened for a signing package through an Alipay payment that the server
 * reports as unpaid. Three endpoints are answered: the hr account, the package purchase, which
 * returns an H5 pay address built from the local API's url, and the order state with pay_stat 0.
 * The test chooses Alipay, confirms, and waits for the hidden WebView to load that address. After
 * the user leaves and comes back, it expects ten order queries, then the 未付款 toast, with the
 * screen still open and no success result, toast or dialog.
 */
package com.elrovel.enterprise

import android.view.View
import com.elrovel.enterprise.pay.PayActivity
import com.yz.host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The cashier: an Alipay payment that is never made ends with the order still unpaid. */
class PayActivityTest : ShellScreenBase() {

    @Test
    fun alipayWithNoWalletAppEndsUnpaid() {
        answer("/api/hr/hr", """{"code":200,"msg":"成功","data":{"id":1,"company_id":3,"money_bl":10.0,"grade":1}}""")
        answer("/api/fadadacompany/signPriceBuy", """{"code":200,"msg":"成功","data":{"url":"{{url}}/h5pay/alipay?order=NS2024","orderid":"NS2024"}}""")
        answer("/api/hr/get_order", """{"code":200,"msg":"成功","data":{"pay_stat":0}}""")

        // As NetSignServicePackageActivity opens it for a signing package.
        val activity = Host.route("/app/pay") {
            withInt("signId", 5)
            withInt("buyType", 3)
            withDouble("payMoney", 99.0)
            withString("title", "网签套餐")
        }!!
        assertTrue(activity is PayActivity)
        assertTrue(Host.texts(activity).containsAll(listOf("收银台", "网签套餐", "99.0", "互动币支付")))

        tapText(activity, "支付宝支付")
        activity.findViewById<View>(R.id.confirm_pay_tv).performClick()
        val page = "${api.url()}/h5pay/alipay?order=NS2024"
        // The purchase answer's address, with {{url}} filled in, must end up loaded in the
        // screen's hidden WebView.
        assertTrue(Host.waitUntil { paymentPage(activity.findViewById(R.id.pay_root_view)) == page })
        // There is exactly one purchase request, carrying signId 5 as id and p_money "2"; the
        // price 99.0 is not part of it.
        assertEquals(listOf(mapOf("id" to "5", "p_money" to "2")), sent("/api/fadadacompany/signPriceBuy"))

        // No Alipay app pays; the user comes back and the order is asked after until the screen gives up.
        Host.leaveAndReturn()
        // Up to 10 s is allowed for every order query to run before the toast.
        assertTrue(Host.waitUntil(timeoutMs = 10_000) { "未付款" in toasts() })
        // Ten identical queries use the orderid from the purchase answer; pay_stat 0 in each keeps
        // the screen asking until that count.
        assertEquals(List(10) { mapOf("id" to "NS2024") }, sent("/api/hr/get_order"))
        assertFalse(activity.isFinishing)
        // The screen stays open and its result is not PayActivity.RESULT_CODE, so the caller is
        // not told of a payment.
        assertNotEquals(PayActivity.RESULT_CODE, shadowOf(activity).resultCode)
        assertFalse("支付成功" in toasts())
        assertTrue(Host.dialogs(activity).isEmpty())
    }
}
