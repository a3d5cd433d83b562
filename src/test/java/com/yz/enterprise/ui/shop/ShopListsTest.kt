/*
 * Opens the shop's list screens by route. Each shows the tabs 今日, 昨日, 本月 and 上月 over a ViewPager,
 * and every period page asks its endpoint for its type's first page. The first test reads the
 * order, promotion and promotion-order pages. The second reads the earnings screens, the fans list
 * and the invitation posters, including copying and saving. The third decodes the shop home's
 * payment QR code from its bitmap with ZXing, saves it, and checks the refusal when the QR screen
 * is opened without a code.
 */
package com.yz.enterprise.ui.shop

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.elrovel.enterprise.ShellScreenBase
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.qmuiteam.qmui.widget.tab.QMUITabSegment
import com.yz.baselib.base.BaseTabAdapter
import com.yz.baselib.utils.SPUtils
import com.yz.enterprise.R
import com.yz.enterprise.ui.shop.userinvitation.ShopUserInvitationActivity
import com.yz.enterprise.ui.shop.userinvitation.ShopUserInvitationDetailActivity
import com.yz.host.Host
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The shop's lists (orders, promotion, earnings, fans and invitations, each by period tab) and its payment QR code. */
@Config(qualifiers = "h2000dp") // tall enough for every row of the lists
class ShopListsTest : ShellScreenBase() {


    /** Waits until [texts] shows every one of [expected]; on failure tells what it showed, what was asked and toasted. */
    private fun waitShows(texts: () -> List<String>, vararg expected: String) {
        if (!Host.waitUntil(advanceMs = 50) { texts().containsAll(expected.toList()) })
            throw AssertionError("${expected.toList()} not in ${texts()}; asked ${api.requests().map { it.path }}; toasts ${toasts()}")
    }

    /**
     * Returns the page as bare JSON, not wrapped by ok, so it can be nested inside a larger answer
     * as list or detailsList.
     */
    private fun page(items: String) = """{"total":2,"per_page":20,"current_page":1,"last_page":1,"data":$items}"""

    /**
     * Stores a token and grants camera, storage and network permissions before each test.
     */
    @Before
    fun setUp() {
        SPUtils.put("token", "tk-1")
        shadowOf(Host.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * The titles of the tab segment ts_top, in order.
     */
    private fun tabs(page: Activity): List<String> {
        val segment = page.findViewById<QMUITabSegment>(R.id.ts_top)
        return (0 until segment.tabCount).map { segment.getTab(it).text.toString() }
    }

    /** The texts of the period page at [index] of [page]'s pager. */
    private fun pageTexts(page: Activity, index: Int) =
        Host.texts((page.findViewById<ViewPager>(R.id.vp_content).adapter as BaseTabAdapter<*>).getItem(index).requireView())

    /** Taps the tab at [index] and checks its page is shown. */
    private fun tapTab(page: Activity, index: Int) {
        // The pager's current item must follow the tapped tab.
        tapQmuiTab(page.findViewById(R.id.ts_top), index)
        assertEquals(index, page.findViewById<ViewPager>(R.id.vp_content).currentItem)
    }

    /** Each of the four period pages asked [path] for its type's first page. */
    private fun askedEachPeriod(path: String) = Host.waitUntil {
        // Compares the requests as a set of (type, page) pairs: types 1 to 4, each on page 1.
        // Repeated requests pass, but any other type or page fails.
        sent(path).map { it["type"] to it["page"] }.toSet() == setOf("1" to "1", "2" to "1", "3" to "1", "4" to "1")
    }

    @Test
    fun theOrderAndPromotionListsShowEachPeriodUnderItsTab() {
        answer("api/Helpshop/shopOrderDetails", ok("""{"money":"30.00","xse_money":"36.00","list":${page("""[
            {"sn":"SO1001","money_all":"20.00","pay_time":1700000000,"money":"18.00"},{"sn":"SO1002","money_all":"16.00","pay_time":1700003600,"money":"12.00"}]""")}}"""))
        answer("api/Helpshop/getRecommendList", ok("""{"recommendCount":5,"recommendMoney":"8.00","recommendMoneyAll":"80.00","detailsList":${page("""[
            {"typeName":"招聘推广","num":3,"recommend_money":"6.00","money_all":"60.00"},{"typeName":"保险推广","num":2,"recommend_money":"2.00","money_all":"20.00"}]""")}}"""))
        answer("api/Helpshop/getRecommendDateList", ok("""{"money":"4.00","xse_money":"40.00","list":${page("""[
            {"sn":"PO2001","money_all":"30.00","pay_time":1700000000,"money":"27.00","recommend_money":"3.00","type_name":"招聘推广"},
            {"sn":"PO2002","money_all":"10.00","pay_time":1700000000,"money":"9.00","recommend_money":"1.00","type_name":"保险推广"}]""")}}"""))

        val orders = Host.route("/enterprise/activity/shop_order")!!
        assertEquals(listOf("今日", "昨日", "本月", "上月"), tabs(orders))
        assertTrue(askedEachPeriod("/api/Helpshop/shopOrderDetails"))
        // On page 0, money_all is the sales amount and money is the amount received; for example,
        // SO1002 gives 到账金额：¥12.00.
        waitShows({ pageTexts(orders, 0) }, "SO1001", "SO1002", "销售金额：¥20.00", "到账金额：¥12.00")
        tapTab(orders, 2)
        // All four periods get the same answer, so page 2 shows the same rows.
        assertTrue(Host.waitUntil { pageTexts(orders, 2).containsAll(listOf("SO1001", "SO1002")) })

        val promote = Host.route("/enterprise/activity/shop_promote")!!
        assertEquals(listOf("今日", "昨日", "本月", "上月"), tabs(promote))
        assertTrue(askedEachPeriod("/api/Helpshop/getRecommendList"))
        // Page 3 shows recommendCount, recommendMoney, recommendMoneyAll and each row's money_all.
        waitShows({ pageTexts(promote, 3) }, "5", "8.00", "80.00", "招聘推广", "保险推广", "60.00")

        val promoteOrders = Host.route("/enterprise/activity/shop_promote_order")!!
        assertTrue(askedEachPeriod("/api/Helpshop/getRecommendDateList"))
        // On page 1, 付款金额 is money_all and 推广收益 is recommend_money, here ¥1.00 from the second
        // row.
        waitShows({ pageTexts(promoteOrders, 1) }, "PO2001", "PO2002", "付款金额：¥30.00", "推广收益：¥1.00", "保险推广")
    }

    @Test
    fun theEarningsFansAndInvitationPostersAreShown() {
        answer("api/Helpshop/shopOrderDetails", ok("""{"money":"45.00","xse_money":"50.00","list":${page("""[
            {"sn":"SE3001","money_all":"30.00","pay_time":1700000000,"money":"27.00"},{"sn":"SE3002","money_all":"20.00","pay_time":1700000000,"money":"18.00"}]""")}}"""))
        answer("api/Helpshop/shopHrCount", ok("""{"sum_money":"520.00","money":"66.00"}"""))
        answer("api/Helpshop/getFansList", ok(page("""[{"id":1,"mobile":"138****0001","create_times":1700000000},{"id":2,"mobile":"139****0002","create_times":1700000000}]""")))
        answer("api/Helpshop/getCodeUrl", ok("""[{"id":1,"name":"春季海报","img":"https://img.example/p1.png","url":"","loginUrl":"https://h5.example/join?c=YQ001","code":"YQ001"},
            {"id":2,"name":"夏季海报","img":"https://img.example/p2.png","url":"","loginUrl":"https://h5.example/join?c=YQ002","code":"YQ002"}]"""))

        val earnings = Host.route("/enterprise/activity/shop_earnings_v2")!!
        assertEquals(listOf("今日", "昨日", "本月", "上月"), tabs(earnings))
        assertTrue(askedEachPeriod("/api/Helpshop/shopOrderDetails"))
        // The 2 matches both the row count and the total in the answer. 45.00 and 50.00 are money
        // and xse_money.
        waitShows({ pageTexts(earnings, 0) }, "2", "45.00", "50.00", "SE3001", "SE3002", "到账金额：¥18.00")
        val earningsV1 = Host.route("/enterprise/activity/shop_earnings")!!
        // The other earnings screen shows shopHrCount's sum_money and money, and its page 3 holds
        // the shared order rows.
        assertTrue(Host.waitUntil { Host.texts(earningsV1).containsAll(listOf("520.00", "账户余额:¥66.00")) && "SE3002" in pageTexts(earningsV1, 3) })

        val fans = Host.route("/enterprise/activity/shop_fans")!!
        waitShows({ Host.texts(fans) }, "138****0001", "139****0002")
        tapText(fans, "去推广")
        val invitation = Host.next()!!
        assertTrue(invitation is ShopUserInvitationActivity)
        val poster = invitation.findViewById<View>(R.id.rl_root_image) // (the banner's pages hold views of the same ids)
        // The first poster's code, YQ001, fills actv_code once getCodeUrl answers. The QR image is
        // then expected to be set as well.
        assertTrue(Host.waitUntil { poster.findViewById<TextView>(R.id.actv_code).text.toString() == "YQ001" })
        assertTrue(poster.findViewById<ImageView>(R.id.aciv_qr_code).drawable != null)
        tapText(invitation, "复制链接")
        // Copying puts the first poster's loginUrl on the clipboard.
        assertEquals("https://h5.example/join?c=YQ001",
            Host.app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())
        assertTrue("链接已复制" in toasts()) // (a poster that fails to load may toast meanwhile)
        tapText(invitation, "保存图片")
        // The save toast carries the file path after a newline, and that file must hold data.
        val saved = toasts().single { it.startsWith("用户邀请图片保存成功") }
        assertTrue(File(saved.substringAfter("\n")).length() > 0)

        // Opens the second poster's detail, so the banner position passed is 1.
        tapText(invitation, "YQ002") // the second poster in the banner
        val detail = Host.next()!!
        assertTrue(detail is ShopUserInvitationDetailActivity)
        assertEquals(1, detail.intent.getIntExtra("shop_user_invitation_banner_position", -1))
        assertTrue(Host.waitUntil { "YQ002" in Host.texts(detail) })
    }

    @Test
    fun theShopHomeMakesThePaymentQrCodeWhichIsSaved() {
        // With code 200, the shop home shows shopOrderCount's sumMoney and countOrder.
        answer("api/Helpshop/shopHr", """{"code":200,"msg":"已入驻"}""")
        answer("api/index/getThemeBanner", ok("[]"))
        answer("api/Helpshop/shopOrderCount", ok("""{"id":3,"sumMoney":"88.80","countOrder":6,"title":"宜众小店","examine":1,"stat":1,
            "codeImg":"https://h5.example/pay?shop=3"}"""))

        val shop = Host.route("/enterprise/activity/shop")!!
        waitShows({ Host.texts(shop) }, "88.80", "6")
        shop.findViewById<View>(R.id.llc_qr_code).performClick()
        val qr = Host.next()!!
        assertTrue(qr is ShopQRCodeActivity)
        val bitmap = (qr.findViewById<ImageView>(R.id.aciv_qr_code).drawable as BitmapDrawable).bitmap
        // The pixels are copied out as ARGB ints, which is what RGBLuminanceSource takes.
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        val code = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))),
            mapOf(DecodeHintType.PURE_BARCODE to true))
        // The code must hold codeImg from the answer as its text.
        assertEquals("https://h5.example/pay?shop=3", code.text)

        tapText(qr, "保存二维码")
        val saved = Host.lastToast()!!
        assertTrue(saved.startsWith("店铺收款码保存成功"))
        // The file name is 店铺收款码.jpeg, with the path read from after the toast's newline.
        assertTrue(File(saved.substringAfter("\n")).run { name == "店铺收款码.jpeg" && length() > 0 })

        // Opened with no code to show: refused and closed.
        val empty = Host.route("/enterprise/activity/shop_qr_code")!!
        assertEquals("获取店铺收款码失败", Host.lastToast())
        assertTrue(empty.isFinishing)
    }
}
