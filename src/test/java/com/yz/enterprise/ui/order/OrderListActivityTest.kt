/*
 * Opens the order list by its route with canned answers for the order types, one page of orders,
 * one order's detail and its receipt, then works the screen as a user would. The answers are set
 * before the route opens because the list is asked for as soon as the screen starts. It checks the
 * form of the first list request, and that two filter taps each post that form again with one
 * field changed. It also checks that the pay, receipt and detail buttons on the rows open their
 * screens with the values taken from that row.
 */
package com.yz.enterprise.ui.order

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elrovel.enterprise.ShellScreenBase
import com.yz.baselib.utils.SPUtils
import com.yz.enterprise.R
import com.yz.host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** My orders (as the Mine page opens them): the state tabs and service types filter the list; an order's detail, receipt and payment; the search page. */
class OrderListActivityTest : ShellScreenBase() {


    @Test
    fun ordersAreFilteredAndEachOpensItsDetailReceiptOrPayment() {
        // The order screens are opened signed in, with this token stored.
        SPUtils.put("token", "tk-1")
        answer("/api/Order/getordertype", ok("""[{"id":6,"name":"保险","isSelect":false},{"id":10,"name":"网签","isSelect":false}]"""))
        // There are two orders: the first is finished (pay_stat 2) and the second is unpaid
        // (pay_stat 0). Rows 0 and 1 below rely on this order.
        answer("/api/Order/order", ok("""{"current_page":1,"last_page":1,"per_page":10,"total":2,"data":[
            {"id":81,"sn":"SN81","type":6,"type_name":"保险","type_det":"雇主责任险","money":120.0,"num":2,"pay_stat":2},
            {"id":82,"sn":"SN82","type":10,"type_name":"网签","type_det":"网签套餐","money":99.0,"num":1,"pay_stat":0}]}"""))
        answer("/api/Order/getordersdet", ok("""{"id":81,"sn":"SN81","type":6,"type_name":"保险","type_title":"雇主责任险","money":"120.00","num":2,
            "pay_stat":2,"pay_stat_name":"已完成","pay_type_name":"微信","remarks":"","list":{"current_page":1,"last_page":1,"data":[
            {"name":"李四","id_card":"510100199001011234","staff_id":"1"},{"name":"王五","id_card":"510100199202021234","staff_id":"2"}]}}"""))
        answer("/api/Insurance/getreturnorder", ok("""{"safe_name":"雇主责任险回单","username":"宜众科技","counter_time":0,"staff_list":{"data":[
            {"name":"李四","sex":1,"id_card":"510100199001011234","birthday":"","rise_time":"","stop_time":""}]}}"""))
        val orders = Host.route("/enterprise/activity/order_list")!!
        assertTrue(Host.waitUntil { Host.texts(orders).containsAll(listOf("[保险]雇主责任险", "[网签]网签套餐")) })
        // Every field is sent even when it is empty. The later list requests are this same form
        // with only the filter fields changed.
        val form = mapOf("pay_stat" to "", "sn" to "", "page" to "1", "type" to "", "emptytype" to "1")
        assertEquals(form, sent("/api/Order/order").first())

        // Tapping dzf_tv posts the form again with pay_stat 0 (request 2). Tapping title_tv opens
        // the type list, and picking 网签, which is id 10 in the answer, adds type 10 (request 3).
        orders.findViewById<View>(R.id.dzf_tv).performClick()
        orders.findViewById<View>(R.id.title_tv).performClick()
        assertTrue(Host.waitUntil { "网签" in Host.texts(orders) })
        tapText(orders, "网签")
        // That makes three list requests in all: the first load, then one for each filter change.
        assertTrue(Host.waitUntil { sent("/api/Order/order").size == 3 })
        assertEquals(form + ("pay_stat" to "0"), sent("/api/Order/order")[1])
        assertEquals(form + mapOf("pay_stat" to "0", "type" to "10"), sent("/api/Order/order")[2])

        val rows = orders.findViewById<RecyclerView>(R.id.order_list_recyclerview)
        fun row(i: Int) = rows.getChildAt(i)
        // Row 0 is the finished order, so it has no pay button shown.
        assertEquals(View.GONE, row(0).findViewById<View>(R.id.go_pay_tv).visibility)
        row(1).findViewById<View>(R.id.go_pay_tv).performClick()
        val pay = shadowOf(Host.app).nextStartedActivity
        assertEquals("com.elrovel.enterprise.pay.PayActivity", pay.component!!.className)
        // The pay screen gets the row's sn, its money as a Double (99.0) and buyType 3.
        assertEquals(listOf("SN82", 99.0, 3), listOf(pay.getStringExtra("insuranceOrderId"), pay.getDoubleExtra("payMoney", 0.0), pay.getIntExtra("buyType", 0)))

        row(0).findViewById<View>(R.id.receipt_tv).performClick()
        val receipt = Host.next()!!
        assertTrue(Host.waitUntil { Host.texts(receipt).containsAll(listOf("雇主责任险回单", "名称：宜众科技", "李四")) })
        // The receipt is asked for by the order's sn, while the detail below is asked for by its
        // id together with page 1.
        assertEquals(listOf(mapOf("sn" to "SN81")), sent("/api/Insurance/getreturnorder"))

        row(0).findViewById<View>(R.id.detail_tv).performClick()
        val detail = Host.next()!!
        // (共2人) counts the two staff in the detail's list. The money shows as the answer's string
        // "120.00" with a ¥ sign in front.
        assertTrue(Host.waitUntil { Host.texts(detail).containsAll(listOf("已完成", "¥120.00", "SN81", "(共2人)", "李四", "王五")) })
        assertEquals(listOf(mapOf("id" to "81", "page" to "1")), sent("/api/Order/getordersdet"))

        // right_layout opens the search screen.
        orders.findViewById<View>(R.id.right_layout).performClick()
        assertTrue(Host.next() is OrderSearchActivity)
    }
}
