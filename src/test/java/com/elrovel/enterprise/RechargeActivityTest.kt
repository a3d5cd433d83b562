/*
 * Covers two recharge flows of the same screen, opened with type 14. The Alipay test mirrors the
 * cashier test: after 100 is entered the screen shows 0.6, and the recharge request carries type
 * 1, the amount and p_money 2. The hidden WebView loads the returned H5 address, and after the
 * user returns, three order queries end with 未付款 and no success. The transfer test chooses 对公账户
 * and adds a voucher image through PictureSelector. Confirming then posts type 3 with p_money 4,
 * after which a dialog with commit_btn appears; this flow needs the OSS client started at the
 * local API.
 */
package com.elrovel.enterprise

import android.Manifest
import android.app.Activity
import android.view.View
import android.widget.EditText
import com.elrovel.enterprise.pay.RechargeActivity
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.yz.baselib.utils.SPUtils
import com.yz.host.Host
import java.awt.image.BufferedImage
import javax.imageio.ImageIO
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
        // Typing updates the screen at once: 0.6 must appear among its texts after 100 is entered.
        assertTrue("0.6" in Host.texts(activity))
        tapText(activity, "支付宝支付")
        activity.findViewById<View>(R.id.confirm_tv).performClick()
        val page = "${api.url()}/h5pay/alipay?order=RC77"
        assertTrue(Host.waitUntil { paymentPage(activity.findViewById(R.id.recharge_root_view)) == page })
        // money goes out as 100.0, the entry read as a number, and pay_img stays empty because no
        // voucher was added in this flow.
        assertEquals(listOf(mapOf("type" to "1", "money" to "100.0", "pay_img" to "", "p_money" to "2")), sent("/api/Order/recharge"))

        // No Alipay app pays; the user comes back and the order is asked after until the screen gives up.
        Host.leaveAndReturn()
        assertTrue(Host.waitUntil(timeoutMs = 10_000) { "未付款" in toasts() })
        // Three order queries here, against ten in the cashier, come before the same 未付款 toast.
        assertEquals(List(3) { mapOf("id" to "RC77") }, sent("/api/hr/get_order"))
        assertFalse(activity.isFinishing)
        // The screen must not set result 111 for its caller.
        assertNotEquals(111, shadowOf(activity).resultCode)
        assertFalse("支付成功" in toasts())
        assertTrue(Host.dialogs(activity).isEmpty())
    }

    @Test
    fun aTransferWithAVoucherIsSentAsType3() {
        // The OSS client is reset before the screen opens, so the voucher is handled against this
        // test's API.
        startOss()
        answer("/api/Order/recharge", """{"code":200,"msg":"成功","data":{"url":"","orderid":"RC78"}}""")
        SPUtils.put("token", "tk-1")
        shadowOf(Host.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // A 40 by 30 black PNG is enough as a voucher; its content is never checked.
        val voucher = temp.newFile("voucher.png").also { ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", it) }

        val activity = Host.route("/app/recharge") { withInt("type", 14) }!!
        activity.findViewById<EditText>(R.id.price_et).setText("100")
        tapText(activity, "对公账户")
        click(activity, R.id.add_img)
        // The picker is a library screen, so only its package prefix is checked on the started
        // intent.
        assertTrue(shadowOf(Host.app).nextStartedActivity.component!!.className.startsWith("com.luck.picture.lib."))
        // The same file is given as path and androidQToPath with its real size, as the picker
        // would return it.
        val media = LocalMedia().apply { path = voucher.path; androidQToPath = voucher.path; size = voucher.length() }
        // The picker's answer goes straight to onActivityResult, built by PictureSelector's own
        // result intent.
        shadowOf(activity).callOnActivityResult(2561, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(media)))
        click(activity, R.id.confirm_tv)
        // Up to 20 s is allowed for the voucher and the recharge request, and the closing dialog
        // is recognized by its commit_btn.
        assertTrue(Host.waitUntil(20_000) { Host.dialogs(activity).any { it.findViewById<View>(R.id.commit_btn) != null } })
        // Only type and p_money are compared: a transfer goes out as type "3" with p_money "4".
        assertEquals(listOf("3" to "4"), sent("/api/Order/recharge").map { it["type"] to it["p_money"] })
    }
}
