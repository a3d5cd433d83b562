/*
 * Covers the points pages and the deposit. The points page shows the price extra and the
 * activities list, opens an activity's detail, and has an overflow popup that leads to the rules
 * and the score records. The points park lists the same activities. The deposit page sums the
 * usable and frozen amounts. It validates the turn-out form before posting the card details. The
 * token is set before every test, so each page is reached as if logged in.
 */
package com.yz.enterprise.ui.center

import android.view.View
import android.widget.EditText
import com.elrovel.enterprise.ShellScreenBase
import com.yz.baselib.utils.SPUtils
import com.yz.enterprise.R
import com.yz.host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Points and deposits: the points page (as the Mine page opens it) with its activities, rules and score records, and the home menu's points park; the deposit turned out to a bank card. */
class InteractionPointBalanceActivityTest : ShellScreenBase() {


    @Before
    fun login() = SPUtils.put("token", "tk-1")

    @Test
    fun pointsShowTheActivitiesTheRulesAndTheScoreRecords() {
        answer("/api/index/activity", ok("""{"total":2,"last_page":1,"data":[{"id":7,"title":"签到送积分","abstract":"每日签到+1","img":""},
            {"id":8,"title":"邀请有礼","abstract":"邀请得10分","img":""}]}"""))
        answer("/api/index/activity_details", ok("""{"id":7,"title":"签到送积分","contents":"<p>每天签到一次</p>","url":""}"""))
        answer("/api/index/explain", ok("""{"id":2,"title":"积分规则","contents":"<p>积分一年有效</p>"}"""))
        answer("/api/Signhrlog/indexList", ok("""{"total":2,"per_page":20,"current_page":1,"last_page":1,"data":[
            {"flag":1,"score":5,"title":"签到","add_time":"1778198400"},{"flag":2,"score":3,"title":"兑换","add_time":"1778100000"}]}"""))
        // The price extra is shown as given, alongside the activities from the answer.
        val points = Host.route("/enterprise/activity/interaction_point_balance") { withString("price", "30") }!!
        assertTrue(Host.waitUntil { Host.texts(points).containsAll(listOf("30", "签到送积分", "每日签到+1", "邀请有礼")) })
        // The first row's commit_tv opens the detail of the first activity, id 7.
        points.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view).getChildAt(0).findViewById<View>(R.id.commit_tv).performClick()
        val detail = Host.next()!!
        assertTrue(Host.waitUntil { Host.texts(detail).containsAll(listOf("详情", "签到送积分", "每天签到一次")) })
        assertEquals(listOf(mapOf("id" to "7")), sent("/api/index/activity_details"))

        // The popup is opened again on each call, because choosing an item leaves for another
        // page. The item is then taken from the latest popup window.
        fun menu(item: Int): View {
            points.findViewById<View>(R.id.right_aciv).performClick()
            return shadowOf(Host.app).latestPopupWindow.contentView.findViewById(item)
        }
        menu(R.id.llc_rule_description).performClick()
        val rules = Host.next()!!
        assertTrue(Host.waitUntil { Host.texts(rules).containsAll(listOf("积分规则", "积分一年有效")) })
        // The rules page asks for type 2.
        assertEquals(listOf(mapOf("type" to "2")), sent("/api/index/explain"))
        menu(R.id.llc_score_small).performClick()
        val scores = Host.next()!!
        // The record with flag 1 must show as +5 and the one with flag 2 as -3.
        assertTrue(Host.waitUntil { Host.texts(scores).containsAll(listOf("+5", "签到", "-3", "兑换")) })

        // The home menu's 领取积分 entry lists the same activities.
        val park = Host.route("/enterprise/activity/receive_interaction_point")!!
        assertTrue(Host.waitUntil { Host.texts(park).containsAll(listOf("积分乐园", "签到送积分", "邀请有礼")) })
    }

    @Test
    fun theFrozenDepositIsTurnedOutToTheCardGiven() {
        answer("/api/safe_frozen/index", ok("""{"use_safe_money":20.0,"frozen_safe_money":50.0,"is_frozen":1}"""))
        answer("/api/safe_frozen/cashDrawal", """{"code":200,"msg":"提交成功"}""")
        val deposit = Host.route("/enterprise/activity/interaction_balance")!!
        // 70.0 is the sum of the usable 20.0 and the frozen 50.0.
        assertTrue(Host.waitUntil { Host.texts(deposit).containsAll(listOf("20.0", "50.0", "70.0")) })
        deposit.findViewById<View>(R.id.out_btn).performClick()
        val turnOut = Host.next()!!
        // The turn-out page carries the frozen 50.0.
        assertTrue("50.0" in Host.texts(turnOut))
        turnOut.findViewById<EditText>(R.id.name_et).setText("张三")
        turnOut.findViewById<EditText>(R.id.bank_card_et).setText("6222000011112222")
        // With the bank name empty, the commit must stop at a toast and post nothing.
        turnOut.findViewById<View>(R.id.commit_btn).performClick()
        assertTrue("请输入收款人银行卡所属银行" in toasts())
        assertTrue(sent("/api/safe_frozen/cashDrawal").isEmpty())
        turnOut.findViewById<EditText>(R.id.bank_name_et).setText("工商银行")
        turnOut.findViewById<View>(R.id.commit_btn).performClick()
        // Success is seen as a dialog holding a commit_btn.
        assertTrue(Host.waitUntil { Host.dialogs(turnOut).any { it.findViewById<View>(R.id.commit_btn) != null } })
        // Exactly one post is sent, with just the card, the name and the bank name.
        assertEquals(listOf(mapOf("bank_card" to "6222000011112222", "name" to "张三", "bank_name" to "工商银行")), sent("/api/safe_frozen/cashDrawal"))
    }
}
