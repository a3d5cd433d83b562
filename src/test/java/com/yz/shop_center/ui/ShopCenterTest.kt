/*
 * Drives the shop-centre screens end to end on Robolectric. The server is answered per path
 * through answer(), and the requests are read back through sent(). Each test opens a screen by
 * route, or by tapping on another screen, and then waits on visible texts, because a page fills in
 * only after its request returns. Host.next() takes the activity launched last, while started()
 * only reads the Intent of a screen that was asked for, such as payment or the web page. index and
 * detail() build the mall home and product answers the tests share.
 */
package com.yz.shop_center.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.elrovel.enterprise.ShellScreenBase
import com.yz.baselib.utils.SPUtils
import com.yz.host.Host
import com.yz.shop_center.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

/** The shop centre: its home from the app's entries, all groups, a group's products, the search and a product's page. */
class ShopCenterTest : ShellScreenBase() {

    /**
     * Mall home answer: one common entry (id 31, 8 items) and two groups whose children carry ids,
     * pid and product counts. The tests look for these names and counts on screen; for example
     * product_num 3 becomes "3篇".
     */
    private val index = ok("""{"lastTime":"1778198400",
        "normal":[{"id":31,"product_num":8,"image":"","name":"入职登记","update_time":""}],
        "data":[{"id":1,"name":"劳动合同","update_time":"","data":[
                    {"id":11,"image":"","name":"劳务合同","pid":1,"update_time":"","product_num":12},
                    {"id":12,"image":"","name":"保密协议","pid":1,"update_time":"","product_num":3}]},
                {"id":2,"name":"人事制度","update_time":"","data":[{"id":21,"image":"","name":"考勤制度","pid":2,"update_time":"","product_num":5}]}]}""")

    /**
     * Product answer whose type and msg_all vary per test. With an empty msg_all the page shows
     * the purchase button, and with text it shows the full text and the download button, as the
     * purchase test traces.
     */
    private fun detail(type: Int, msgAll: String, url: String = "") = ok("""{"id":101,"title":"劳务派遣合同","type":$type,"hot":120,"img":"",
        "money_jf":0,"msg":"<p>合同摘要</p>","my_money_jf":0,"my_money":0,"money":9.9,"url":"$url","pdf_url":"https://files.example/c.pdf","msg_all":"$msgAll","des":""}""")


    /** The screen the app asked for last, not launched. */
    private fun started(): Intent { assertTrue(Host.awaitStarted()); return shadowOf(Host.app).nextStartedActivity }

    /**
     * Waits until 考勤制度, the last child in index, is listed, so every group has drawn before a test
     * taps.
     */
    private fun openShop(): Activity {
        answer("/api/Mall/getMallIndex", index)
        val shop = Host.route("/shopcenter/activity/main")!!
        assertTrue(Host.waitUntil { "考勤制度" in Host.texts(shop) })
        return shop
    }

    /**
     * Every test starts with a stored token, so the screens run for a logged-in user.
     */
    @Before
    fun login() = SPUtils.put("token", "tk-1")

    @Test
    fun theHomeEntriesOpenTheShopCentreWithItsGroups() {
        answer("/api/Mall/getMallIndex", index)
        val home = Host.route("/enterprise/activity/activity_container") { withString("fragment_key", "/enterprise/fragment/index_v3") }!!
        // The home fragment's 法律文书 entry launches the shop home; further down, view llc6 on the
        // fragment_yun_nan page does too.
        tapText(home, "法律文书")
        val shop = Host.next() as ShopMainActivity
        // The lastTime seconds from the answer appear formatted as a date after 最新更新时间.
        assertTrue(Host.waitUntil { Host.texts(shop).containsAll(listOf("精品商城", "常用", "最新更新时间：2026-05-08", "入职登记",
            "劳动合同", "劳务合同", "保密协议", "人事制度", "考勤制度")) })
        // The home asks for type 1, exactly once.
        assertEquals(listOf(mapOf("type" to "1")), sent("/api/Mall/getMallIndex"))

        val yunnan = Host.route("/enterprise/activity/activity_container") { withString("fragment_key", "/enterprise/fragment/fragment_yun_nan") }!!
        click(yunnan, com.yz.enterprise.R.id.llc6)
        assertTrue(Host.next() is ShopMainActivity)
    }

    @Test
    fun allGroupsListTheirNamesOnTheLeftAndTheirEntriesOnTheRight() {
        val shop = openShop()
        tapText(shop, "更多")
        val all = Host.next() as ShopMainAllActivity
        // The group preselected on the all-groups page is 常用, the common entries.
        assertEquals("常用", all.intent.getStringExtra("select_name"))
        // four-character names are set on two lines
        assertTrue(Host.waitUntil { Host.texts(all).containsAll(listOf("常用", "劳动\n合同", "人事\n制度", "入职登记", "8篇", "保密协议", "3篇")) })
        // The all-groups page asks the same path with type 2; it is the last request because
        // openShop sent the first one.
        assertEquals(mapOf("type" to "2"), sent("/api/Mall/getMallIndex").last())
        tapText(all, "保密协议")
        val list = Host.next() as ShopListActivity
        // Tapping a child passes its id and name: 保密协议 is id 12 in index.
        assertEquals(listOf(12, "保密协议"), listOf(list.intent.getIntExtra("classId", 0), list.intent.getStringExtra("title")))
    }

    @Test
    fun aGroupListsItsProductsAndOpensOne() {
        answer("/api/Mall/productList", ok("""{"current_page":1,"last_page":1,"per_page":10,"total":2,"data":[
            {"des":"适用于劳务派遣","hot":120,"id":101,"title":"劳务派遣合同","type":3},
            {"des":"员工离职交接讲解","hot":45,"id":102,"title":"离职交接视频","type":2}]}"""))
        val shop = openShop()
        tapText(shop, "保密协议")
        val list = Host.next() as ShopListActivity
        assertTrue(Host.waitUntil { Host.texts(list).containsAll(listOf("保密协议", "劳务派遣合同", "适用于劳务派遣", "120人浏览",
            "离职交接视频", "员工离职交接讲解", "45人浏览")) })
        // Page numbers start at 1, and class_id is the tapped child's id; both are sent as
        // strings.
        assertEquals(listOf(mapOf("page" to "1", "class_id" to "12")), sent("/api/Mall/productList"))
        // Rows follow the answer: row 0 is type 3 and row 1 is type 2, so the badge check expects
        // visible and then gone.
        val rows = list.findViewById<RecyclerView>(R.id.shop_list_recyclerview)
        // only the e-sign product carries the e-sign badge
        assertEquals(listOf(View.VISIBLE, View.GONE), (0..1).map { rows.getChildAt(it).findViewById<View>(R.id.is_can_net_sign_iv).visibility })
        tapText(list, "劳务派遣合同")
        assertEquals(101, (Host.next() as ProductDetailActivity).intent.getIntExtra("id", 0))
    }

    @Test
    fun aListOfTwoPagesAsksForTheSecondAtItsEndAndAddsItThenStops() {
        // One answer serves every page, so page 2 brings ids 101 and 102 again; last_page 2 is
        // what ends the loading.
        answer("/api/Mall/productList", ok("""{"current_page":1,"last_page":2,"per_page":2,"total":4,"data":[
            {"des":"","hot":1,"id":101,"title":"劳务派遣合同","type":1},{"des":"","hot":2,"id":102,"title":"离职交接视频","type":2}]}"""))
        val list = Host.route("/shopcenter/activity/shop_list") { withInt("classId", 12); withString("title", "保密协议") }!! as ShopListActivity
        // Four rows mean the second page was requested and appended after the first.
        assertTrue(Host.waitUntil { list.data.size == 4 })
        // A full second passes with no third request, so nothing beyond last_page is asked for.
        assertFalse(Host.waitUntil(1000) { sent("/api/Mall/productList").size > 2 })
        assertEquals(listOf("1", "2"), sent("/api/Mall/productList").map { it["page"] })
        assertEquals(listOf(101, 102, 101, 102), list.data.map { it.id })
    }

    @Test
    fun theSearchAsksForAWordThenListsWhatItFindsOrNothing() {
        val shop = openShop()
        click(shop, R.id.search_layout)
        val search = Host.next() as ShopSearchActivity
        val field = search.findViewById<EditText>(R.id.serch_content_et)
        // Two spaces count as no input: a toast asks for a search word and no request is sent.
        field.setText("  ")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        Host.idle()
        assertEquals("请输入搜索内容", Host.lastToast())
        assertTrue(sent("/api/Mall/searchProduct").isEmpty())

        answer("/api/Mall/searchProduct", ok("""[{"hot":120,"id":101,"title":"劳务派遣合同","type":3},{"hot":9,"id":103,"title":"劳动合同范本","type":1}]"""))
        field.setText("合同")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The header quotes the searched word, and each row shows hot as N人浏览.
        assertTrue(Host.waitUntil { Host.texts(search).containsAll(listOf("“合同”搜索相关结果", "劳务派遣合同", "120人浏览", "劳动合同范本", "9人浏览")) })
        assertEquals(listOf(mapOf("keyword" to "合同")), sent("/api/Mall/searchProduct"))
        tapText(search, "劳动合同范本")
        assertEquals(103, (Host.next() as ProductDetailActivity).intent.getIntExtra("id", 0))

        // An empty array shows the empty-state text and removes the previous results.
        answer("/api/Mall/searchProduct", ok("[]"))
        field.setText("社保")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(Host.waitUntil { Host.texts(search).containsAll(listOf("“社保”搜索相关结果", "暂无数据")) })
        assertFalse("劳务派遣合同" in Host.texts(search))
    }

    @Test
    fun aLockedProductIsBoughtThenItsFullTextStartsAContract() {
        answer("/api/Mall/productDetail", detail(3, ""))
        val page = Host.route("/shopcenter/activity/product_detail") { withInt("id", 101) }!!
        // Type 3 with an empty msg_all: the summary from msg shows, the button reads 立即购买 and the
        // e-sign button is hidden.
        assertTrue(Host.waitUntil { Host.texts(page).containsAll(listOf("劳务派遣合同", "120人浏览", "合同摘要", "立即购买")) })
        assertEquals(listOf(mapOf("id" to "101")), sent("/api/Mall/productDetail"))
        assertEquals(View.GONE, page.findViewById<View>(R.id.use_model_net_sign_btn).visibility)

        click(page, R.id.preduct_detail_download_btn)
        val pay = started()
        // The pay screen gets buyType 5, the product id, and money as payMoney.
        assertEquals(listOf(5, 101, 9.9), listOf(pay.getIntExtra("buyType", 0), pay.getIntExtra("product_id", 0), pay.getDoubleExtra("payMoney", 0.0)))
        answer("/api/Mall/productDetail", detail(3, "<p>合同全文</p>"))
        // Returning request code 111 from payment makes the page ask for the product again, now
        // answered with the full text.
        shadowOf(page).receiveResult(pay, 111, null)
        assertTrue(Host.waitUntil { Host.texts(page).containsAll(listOf("合同全文", "立即下载", "使用模板发起网签")) })
        // One request on opening and one after payment.
        assertEquals(2, sent("/api/Mall/productDetail").size)

        click(page, R.id.use_model_net_sign_btn)
        // Starting an e-sign from the template hands over the product's pdf_url.
        assertEquals("https://files.example/c.pdf", started().getStringExtra("upload_url"))
    }

    @Test
    fun eachProductTypeShowsItsOwnLayoutAndButton() {
        // a video not yet bought: its picture and plays, and a tap on it goes to pay
        answer("/api/Mall/productDetail", detail(2, ""))
        val video = Host.route("/shopcenter/activity/product_detail") { withInt("id", 101) }!!
        assertTrue(Host.waitUntil { "120人播放" in Host.texts(video) })
        // Type 2 swaps the document layout for the video one and shows hot as 120人播放.
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(R.id.product_detail_type_1_layout, R.id.product_detail_type_2_layout).map { video.findViewById<View>(it).visibility })
        click(video, R.id.product_detail_video_layout)
        // A locked video goes to payment with the same buyType 5 as a document.
        assertEquals(5, started().getIntExtra("buyType", 0))

        // a customised product, unlocked: the button asks customer service, with the login
        answer("/api/Mall/productDetail", detail(4, "<p>定制说明</p>"))
        val custom = Host.route("/shopcenter/activity/product_detail") { withInt("id", 101) }!!
        assertTrue(Host.waitUntil { Host.texts(custom).containsAll(listOf("定制说明", "联系客服告知诉求")) })
        click(custom, R.id.preduct_detail_download_btn)
        val web = started()
        // Type 4 opens a web page at the customer-service link with need_token true.
        assertEquals(listOf("https://www.service.example/index/index/kfUrl?id=2", true), listOf(web.getStringExtra("url"), web.getBooleanExtra("need_token", false)))

        // A file product, unlocked, whose link is empty: downloading it leaves the earlier downloads in storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        shadowOf(Host.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // A file from an earlier download sits at the storage root and must still exist after the
        // tap on a product whose url is empty.
        val earlier = File(Environment.getExternalStorageDirectory(), "保密协议.pdf").apply { parentFile!!.mkdirs(); writeText("pdf") }
        answer("/api/Mall/productDetail", detail(5, "<p>文件说明</p>"))
        val file = Host.route("/shopcenter/activity/product_detail") { withInt("id", 101) }!!
        assertTrue(Host.waitUntil { Host.texts(file).containsAll(listOf("文件说明", "立即下载")) })
        click(file, R.id.preduct_detail_download_btn)
        assertTrue(earlier.exists())
    }
}
