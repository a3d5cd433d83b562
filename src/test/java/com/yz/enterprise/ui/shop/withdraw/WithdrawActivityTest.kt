/*
 * Drives the withdrawal screen through two visits against scripted API answers. On the first visit
 * the binding answer has an empty is_binding flag, so withdrawing is refused until an Alipay
 * account is bound on the bind screen, which needs a name, an account and a code. Host.closeAll
 * then clears the screens, so the second route opens a fresh screen. That screen reads the bound
 * answer, rejects an amount above the balance, sends a valid one and opens the result and record
 * screens. Each answer must be registered before the screen that requests it is opened or tapped.
 */
package com.yz.enterprise.ui.shop.withdraw

import android.widget.EditText
import com.elrovel.enterprise.ShellScreenBase
import com.yz.baselib.utils.SPUtils
import com.yz.enterprise.R
import com.yz.host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Withdrawing earnings (as the income page opens it): an Alipay account bound, the amount checked against the balance, the result and the records. */
class WithdrawActivityTest : ShellScreenBase() {

    @Test
    fun anAccountIsBoundThenAWithdrawalWithinTheBalanceIsMade() {
        SPUtils.put("token", "tk-1")
        // An empty is_binding marks no account as bound. The withdraw tap further down is
        // therefore refused with a toast and sends no postMoney request.
        answer("/api/Helpshop/withdrawalBindingGet", ok("""{"money":"50.00","recommendMoney":"8.00","is_binding":"","today":true,"recommendToday":true}"""))
        // The bind screen shows this phone number, and the code request sends it. The user never
        // types it.
        answer("/api/hr/hr", ok("""{"username":"张经理","phone":"13800000000","company":{"name":"宜众科技"}}"""))
        answer("/api/index/send", """{"code":200,"msg":"发送成功"}""")
        answer("/api/Helpshop/bindingWithdrawal", """{"code":200,"msg":"绑定成功"}""")
        val withdraw = Host.route("/enterprise/activity/withdraw")!!
        // The balance of 50.00 is the limit that the amount entered on the second visit is checked
        // against.
        assertTrue(Host.waitUntil { Host.texts(withdraw).containsAll(listOf("50.00", "提现支付宝")) })
        withdraw.findViewById<EditText>(R.id.acet_withdraw).setText("20")
        click(withdraw, R.id.actv_withdraw_now)
        assertTrue("请先绑定支付宝" in toasts())

        click(withdraw, R.id.actv_bind_now)
        val bind = Host.next()!!
        assertTrue(Host.waitUntil { "13800000000" in Host.texts(bind) })
        click(bind, R.id.actv_bind_now)
        // The name is checked first, so the tap with every field empty stops at the name toast
        // before any code or bind request is made.
        assertTrue("请填写支付宝的真实姓名" in toasts())
        bind.findViewById<EditText>(R.id.acet_name).setText("张三")
        bind.findViewById<EditText>(R.id.acet_alipay).setText("zhang@example.com")
        click(bind, R.id.actv_get_code)
        assertTrue(Host.waitUntil { sent("/api/index/send").isNotEmpty() })
        // The code request carries the phone taken from the hr answer, not anything entered on the
        // bind screen.
        assertEquals(mapOf("type" to "10", "phone" to "13800000000"), sent("/api/index/send").single())
        bind.findViewById<EditText>(R.id.acet_code).setText("2468")
        Thread.sleep(1100) // the button takes one tap a second
        click(bind, R.id.actv_bind_now)
        // A successful bind closes the bind screen on its own, and the test waits for that before
        // checking what was sent.
        assertTrue(Host.waitUntil { bind.isFinishing })
        // The bind request carries the entered name, account and code together with the phone from
        // the hr answer.
        assertEquals(listOf(mapOf("name" to "张三", "username" to "zhang@example.com", "phone" to "13800000000", "code" to "2468")),
            sent("/api/Helpshop/bindingWithdrawal"))

        // With every screen destroyed, Host.current is null, so the next route navigates from the
        // application context and opens a new withdraw screen.
        Host.closeAll()
        // is_binding of "1" together with bindingDetails makes the screen show the bound account
        // instead of the bind prompt.
        answer("/api/Helpshop/withdrawalBindingGet", ok("""{"money":"50.00","recommendMoney":"8.00","is_binding":"1","today":true,"recommendToday":true,
            "bindingDetails":{"id":3,"name":"张三","username":"zhang@example.com"}}"""))
        answer("/api/Helpshop/postMoney", ok("""{"money":"20.0","type":2,"details":"金额将于24小时内到账"}"""))
        answer("/api/Helpshop/withdrawalLog", ok("""{"total":2,"per_page":10,"current_page":1,"last_page":1,"data":[
            {"type":1,"withdrawal_type":1,"money":"20.0","create_times":1778198400,"arrive_times":1778200000},
            {"type":1,"withdrawal_type":2,"money":"5.0","create_times":1778100000,"arrive_times":1778110000}]}"""))
        val again = Host.route("/enterprise/activity/withdraw")!!
        assertTrue(Host.waitUntil { Host.texts(again).containsAll(listOf("到账支付宝", "zhang@example.com", "张三")) })
        // 60 is more than the 50.00 balance, so the screen shows the over-balance toast and opens
        // no result screen.
        again.findViewById<EditText>(R.id.acet_withdraw).setText("60")
        click(again, R.id.actv_withdraw_now)
        assertTrue("您输入的提现金额大于可提现余额,请重新输入." in toasts())
        again.findViewById<EditText>(R.id.acet_withdraw).setText("20")
        click(again, R.id.actv_withdraw_now)
        val result = Host.next()!!
        // The request carries the amount as "20.0", although "20" was typed.
        assertEquals(listOf(mapOf("money" to "20.0", "pay_type" to "2")), sent("/api/Helpshop/postMoney"))
        // The result screen shows the details text and the amount from the postMoney answer, with
        // the amount prefixed by ¥.
        assertTrue(Host.texts(result).containsAll(listOf("提现中", "¥20.0", "金额将于24小时内到账")))

        // The record button is tapped on the withdraw screen even though the result screen is now
        // on top. Host.next then launches whatever screen that tap starts.
        click(again, R.id.actv_withdraw_record)
        val records = Host.next()!!
        // Both log rows appear, each amount shown with a leading minus and the 元 suffix.
        assertTrue(Host.waitUntil { Host.texts(records).containsAll(listOf("店铺收益提现", "推广收益提现", "-20.0元", "-5.0元")) })
    }
}
