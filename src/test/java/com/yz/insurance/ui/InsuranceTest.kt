/*
 * Drives the insurance screens under Robolectric. Each server path is answered before the click
 * that requests it, Host.next picks up the screen that a click starts, and sent reads back the
 * parameters each request carried. The long test follows one order from the product list, through
 * the region, insurance and plan pickers, the staff list, the order page and the cashier, to a
 * payment left unpaid. The other three tests route straight to the staff list or the order page
 * with the extras those screens take, and check the invite, total and insure-all paths on their
 * own.
 */
package com.yz.insurance.ui

import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elrovel.enterprise.ShellScreenBase
import com.elrovel.enterprise.pay.PayActivity
import com.yz.baselib.utils.SPUtils
import com.yz.host.Host
import com.yz.insurance.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Employer's insurance: a product chosen, the insured company's region and plan, the staff insured, the order paid. */
class InsuranceTest : ShellScreenBase() {

    /**
     * Wraps the given staff rows in a one-page list envelope whose total is the row count, so two
     * rows give "total":2 with last_page 1.
     */
    private fun staff(vararg rows: String) = ok("""{"current_page":1,"last_page":1,"per_page":10,"server_type":2,"total":${rows.size},"data":[${rows.joinToString(",")}]}""")

    /**
     * Builds one staff row whose id doubles as staff_id, and whose id card ends in three copies of
     * the id's last character plus X, so s1 gets 111X. isSafe 1 marks the row as insured this
     * month; serverType 2 or 3 shows 备注, while 1 shows 完善资料.
     */
    private fun person(id: String, name: String, isSafe: Int = 0, serverType: Int = 2) =
        """{"id":"$id","staff_id":"$id","id_card":"33010619900101${id.last()}${id.last()}${id.last()}X","insurances_max":0,"insurances_str":"","is_safe":$isSafe,"name":"$name","remake":"","is_select":false,"server_type":$serverType}"""

    /** getOrderlist's answer: two insured, base premium 100, add-ons at 10 and 5 percent. */
    private fun answerOrder() = answer("/api/Insurance/getOrderlist", ok("""{"count":2,"is_year_month":1,"company_money":0.0,"price":"方案A 60万","money":100.0,
        "data":[{"id":"s1","company_id":3,"id_card":"330106199001011111","money":"50.0","name":"张三","safe_type":2},
                {"id":"s3","company_id":3,"id_card":"330106199001013333","money":"50.0","name":"赵六","safe_type":2}],
        "increment":[{"id":31,"name":"附加猝死保障","des":"工作中猝死","is_select":false,"percent":10},
                     {"id":32,"name":"附加误工费用","des":"误工补贴","is_select":false,"percent":5}]}"""))

    /**
     * Every step registers its answers first, then clicks, then waits, because a screen sends its
     * request as it opens or is tapped.
     */
    @Test
    fun employersInsuranceForTwoStaffIsOrderedAndPaidUntilUnpaid() {
        // The stored token ends up as the token query parameter of the detail page's web address.
        SPUtils.put("token", "tk-1")
        answer("/api/Insurance/safehome", ok("""[{"id":1,"safeDetailExplain":{"age":[],"tag":[],"img":"{{url}}/img/wx.png","msg":"","name":"五险","switch":1,"type":"1"}},
            {"id":2,"safeDetailExplain":{"age":[],"tag":[],"img":"{{url}}/img/gz.png","msg":"","name":"雇主责任险","switch":1,"type":"2"}}]"""))
        val index = Host.route("/insurance/activity/insurance_index") as InsuranceIndexActivity
        val products = index.findViewById<RecyclerView>(R.id.insurance_index_recyclerview)
        // Waits for both products and for position 1 to be bound, since its view holder is null
        // until laid out.
        assertTrue(Host.waitUntil { products.adapter?.itemCount == 2 && products.findViewHolderForAdapterPosition(1) != null })
        // Position 1 is the type 2 product, whose image opens the employer's insurance detail.
        products.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.item_insurance_index_iv).performClick()

        val detail = Host.next() as EmployersInsuranceActivity
        assertTrue("雇主责任险" in Host.texts(detail))
        assertEquals("https://portal.example/#/special/spe-guzhu?token=tk-1", shadowOf(detail.findViewById<WebView>(R.id.baseweb_webview)).lastLoadedUrl)

        answer("/api/Insurance/safeList", ok("""[{"cityName":"杭州市","id":33,"number":"","safeArr":[
            {"id":2,"safeName":"雇主责任险","safeInfo":[{"id":7,"quota_type":"方案A 60万","pension":"","safeDetail":"身故伤残60万"},{"id":8,"quota_type":"方案B 80万","pension":"","safeDetail":"身故伤残80万"}]},
            {"id":1,"safeName":"五险","safeInfo":[]}]}]"""))
        // safeList is answered before the next button is clicked, so the info page's first request
        // finds it.
        detail.findViewById<View>(R.id.next_iv).performClick()
        val info = Host.next() as InsuredInfoActivity
        // The pickers read dataList, so none may open before the answer has been parsed.
        assertTrue(Host.waitUntil { sent("/api/Insurance/safeList").isNotEmpty() && info.dataList != null })
        // Each picker is confirmed untouched, so the first entry at each level is taken: region
        // 33, then insurance 2 (listed before 1), then plan 7.
        for (field in listOf(R.id.insured_address_tv, R.id.insured_name_tv, R.id.insured_plan_tv)) {
            info.findViewById<View>(field).performClick()
            tapText(info, "确定")
            // A confirmed picker closes and its 确定 disappears; stepping 100 ms at a time lets the
            // dismissal run.
            assertTrue(Host.waitUntil(advanceMs = 100) { "确定" !in Host.texts(info) })
        }
        assertTrue(Host.texts(info).containsAll(listOf("杭州市", "雇主责任险", "方案A 60万", "身故伤残60万")))

        // The four rows cover the later cases: s2 has serverType 3, and s4 is already insured this
        // month.
        answer("/api/Insurance/companyStaff", staff(person("s1", "张三"), person("s2", "李四", serverType = 3), person("s3", "赵六"), person("s4", "王五", isSafe = 1)))
        info.findViewById<View>(R.id.commit_tv).performClick()
        val persons = Host.next() as PersonListActivity
        assertTrue(Host.waitUntil { "王五" in Host.texts(persons) })
        // The staff request carries the chosen insurance id 2 and page 1.
        assertEquals(listOf(mapOf("safe_id" to "2", "page" to "1")), sent("/api/Insurance/companyStaff"))
        // Only children that bind type_tv are counted, in list order; s1 to s3 show 备注 and the
        // insured s4 shows 本月已投.
        assertEquals(listOf("备注", "备注", "备注", "本月已投"), persons.findViewById<RecyclerView>(R.id.person_list_recyclerview).let { list ->
            (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView?>(R.id.type_tv)?.text?.toString() } })

        // Nobody chosen: the code's message, and nothing asked of the server.
        persons.findViewById<View>(R.id.commit_tv).performClick()
        assertTrue("请选择邀请人员" in toasts())
        assertTrue(sent("/api/Insurance/isInsurance").isEmpty())

        // Three chosen and one taken off again; the insured-this-month row cannot be chosen; a remark for 张三.
        for (name in listOf("张三", "李四", "赵六", "李四", "王五")) tapText(persons, name)
        // tapText hits the first 备注, which belongs to s1, so the dialog edits s1's remark.
        tapText(persons, "备注")
        // The remark is typed with spaces around it; addOrder's mark carries it trimmed.
        Host.dialogs(persons).single().apply { findViewById<EditText>(R.id.remark_et).setText(" 夜班 "); findViewById<View>(R.id.confirm_tv).performClick() }
        answer("/api/Insurance/isInsurance", """{"code":200,"msg":"可以投保","data":null}""")
        answer("/api/Insurance/addOrder", ok("""{"order":"IN2024"}"""))
        Thread.sleep(1100) // the commit button's own 1 s guard (wall clock)
        answerOrder()
        persons.findViewById<View>(R.id.commit_tv).performClick()
        val order = Host.next() as SubmitOrderActivity
        assertTrue(Host.waitUntil { "赵六" in Host.texts(order) })
        // The check sends the region as city_id and the insurance as safe, with type 1.
        assertEquals(listOf(mapOf("city_id" to "33", "safe" to "2", "type" to "1")), sent("/api/Insurance/isInsurance"))
        // addOrder sends plan 7 as price_id and every time field empty. mark is a JSON array of
        // the chosen staff in list order: s1 with its trimmed remark and s3 with an empty one.
        assertEquals(listOf(mapOf("city" to "33", "safe" to "2", "price_id" to "7", "yl_time" to "", "sy_time" to "", "yls_time" to "", "gs_time" to "", "sys_time" to "",
            "mark" to """[{"id":"s1","remark":"夜班"},{"id":"s3","remark":""}]""")), sent("/api/Insurance/addOrder"))
        // The order number returned by addOrder is the id used to fetch the order list.
        assertEquals(listOf(mapOf("id" to "IN2024")), sent("/api/Insurance/getOrderlist"))
        assertTrue(Host.texts(order).containsAll(listOf("新增2人，小计：", "方案A 60万", "张三", "¥50.0")))

        tapText(order, "猝死保障")
        // Choosing the 10 percent add-on on a base of 100 gives 100 + 100 × 10 / 100 = 110.0.
        assertEquals("110.0", order.findViewById<TextView>(R.id.count_money_tv).text.toString())
        answer("/api/Order/submitOrder", ok("""{"order_id":"IN2024"}"""))
        answer("/api/Order/cashier", ok("""{"company_money":0.0,"order_money":110.0,"order_name":"雇主责任险"}"""))
        answer("/api/hr/hr", ok("""{"id":1,"company_id":3,"money_bl":10.0,"grade":1}"""))
        order.findViewById<View>(R.id.submit_order_btn).performClick()
        val pay = Host.next() as PayActivity
        // Only the chosen add-on's id 31 goes with the submit.
        assertEquals(listOf(mapOf("id" to "IN2024", "increment_id" to "31")), sent("/api/Order/submitOrder"))
        assertTrue(Host.waitUntil { Host.texts(pay).containsAll(listOf("雇主责任险", "110.0", "保币支付")) })
        assertEquals(listOf(mapOf("id" to "IN2024")), sent("/api/Order/cashier"))

        answer("/api/Order/orderPay", ok("""{"url":"{{url}}/h5pay/alipay?order=IN2024","orderid":"IN2024"}"""))
        answer("/api/hr/get_order", ok("""{"pay_stat":0}"""))
        tapText(pay, "支付宝支付")
        pay.findViewById<View>(R.id.confirm_pay_tv).performClick()
        // The {{url}} in the orderPay answer must reach the payment page as the mock server's
        // address.
        assertTrue(Host.waitUntil { paymentPage(pay.findViewById(R.id.pay_root_view)) == "${api.url()}/h5pay/alipay?order=IN2024" })
        // Choosing 支付宝支付 sends p_money 2.
        assertEquals(listOf(mapOf("id" to "IN2024", "p_money" to "2")), sent("/api/Order/orderPay"))
        // On return, the status check is answered with pay_stat 0, which yields the 未付款 toast.
        Host.leaveAndReturn()
        assertTrue(Host.waitUntil(timeoutMs = 10_000) { "未付款" in toasts() })
        // An unpaid order leaves both the pay page and the order page open.
        assertFalse(pay.isFinishing || order.isFinishing)
    }

    /**
     * Type 3 opens the staff list in invite mode, filled from getstaffinvlist.
     */
    @Test
    fun invitingAllSendsEveryListedStaff() {
        answer("/api/Insurance/getstaffinvlist", staff(person("s1", "张三"), person("s2", "李四")))
        answer("/api/Companystaff/sendInvitationMsg", msg("邀请成功"))
        val invite = Host.route("/insurance/activity/person_list") { withInt("type", 3) }!!
        assertTrue(Host.waitUntil { "李四" in Host.texts(invite) })
        invite.findViewById<View>(R.id.all_select_tv).performClick()
        assertTrue(Host.waitUntil { sent("/api/Companystaff/sendInvitationMsg").isNotEmpty() })
        // Select-all sends at once, with every listed id joined by commas and no row tapped.
        assertEquals(listOf(mapOf("ids" to "s1,s2")), sent("/api/Companystaff/sendInvitationMsg"))
    }

    @Test
    fun theTotalIsTheBasePremiumPlusEachChosenAddOnsShare() {
        answerOrder()
        // Opened by route with type 1; the order list for IN2024 comes from answerOrder.
        val order = Host.route("/insurance/activity/submit_order") { withString("order", "IN2024"); withInt("type", 1) } as SubmitOrderActivity
        assertTrue(Host.waitUntil { "猝死保障" in Host.texts(order) })
        val total = order.findViewById<TextView>(R.id.count_money_tv)
        assertEquals("100.0", total.text.toString())
        tapText(order, "猝死保障")
        tapText(order, "误工费用")
        // Both add-ons give 100 + 10 + 5 = 115.0, each share taken from the base rather than from
        // the running total.
        assertEquals("115.0", total.text.toString())
        tapText(order, "猝死保障")
        // Removing the 10 percent add-on leaves 100 + 5 = 105.0.
        assertEquals("105.0", total.text.toString())

        answer("/api/Order/submitOrder", ok("""{"order_id":"IN2024"}"""))
        order.findViewById<View>(R.id.submit_order_btn).performClick()
        assertTrue(Host.waitUntil { sent("/api/Order/submitOrder").isNotEmpty() })
        // increment_id names only the add-on still chosen, 32.
        assertEquals(listOf(mapOf("id" to "IN2024", "increment_id" to "32")), sent("/api/Order/submitOrder"))
    }

    @Test
    fun aProfileToCompleteOpensTheStaffFormAndInsuringAllSendsNoList() {
        answer("/api/Insurance/companyStaff", staff(person("s1", "张三"), person("s5", "孙七", serverType = 1)))
        // As InsuredInfoActivity opens it for region 33, insurance 2, plan 7.
        val persons = Host.route("/insurance/activity/person_list") {
            // These are the region, insurance and plan ids that addOrder sends as city, safe and
            // price_id.
            withInt("addressId", 33); withInt("safeId", 2); withInt("planId", 7); withInt("type", 1) } as PersonListActivity
        assertTrue(Host.waitUntil { "完善资料" in Host.texts(persons) })
        tapText(persons, "完善资料")
        val form = shadowOf(Host.app).nextStartedActivity
        assertEquals("StaffManagementAddActivity", form.component!!.className.substringAfterLast('.'))
        // The form gets the row's staff id s5, server_type 2 rather than the row's 1, and
        // editOrSee 1.
        assertEquals(listOf("s5", 2, 1), listOf(form.getStringExtra("staff_id"), form.getIntExtra("server_type", 0), form.getIntExtra("editOrSee", 0)))

        answer("/api/Insurance/isInsurance", """{"code":200,"msg":"可以投保","data":null}""")
        answer("/api/Insurance/addOrder", ok("""{"order":"IN2025"}"""))
        // 全投 checks, orders and opens the order page with no staff chosen and no commit click.
        tapText(persons, "全投")
        assertTrue(Host.awaitStarted())
        // Insuring all sends no mark key at all, unlike the order for chosen staff.
        assertEquals(listOf(mapOf("city" to "33", "safe" to "2", "price_id" to "7", "yl_time" to "", "sy_time" to "", "yls_time" to "", "gs_time" to "", "sys_time" to "")),
            sent("/api/Insurance/addOrder"))
        // The order page is started with the returned order number.
        assertEquals("IN2025", shadowOf(Host.app).nextStartedActivity.getStringExtra("order"))
    }
}
