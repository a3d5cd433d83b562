/*
 * Exercises the labour hiring screens from the contractor's side under Robolectric. Every test
 * signs in through the @Before hook, answers the server paths a screen will ask for, drives the
 * screen by clicks, routes or IME actions, and checks the parameter maps read back with sent.
 * Screens are chained through Host.next, so each answer must be registered before the action that
 * opens or reloads its screen. Picture picking is simulated in two ways: pick hands the last
 * started picker a result holding a generated PNG, and webChat feeds that same file through a web
 * page's file chooser. The profile test also checks the upload against the PUT requests that api
 * recorded.
 */
package com.yz.labour.ui

import android.Manifest
import android.app.Activity
import android.net.Uri
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.elrovel.enterprise.ShellScreenBase
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.yz.baselib.api.UserInfoHelp
import com.yz.baselib.utils.SPUtils
import com.yz.host.Host
import com.yz.labour.R
import com.yz.labour.ui.activity.*
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Labour hiring, the contractor's side: orders to take and applying, the contractor's profile, my orders and collections, messages and chat. */
class LabourContractorTest : ShellScreenBase() {

    /**
     * Wraps comma-joined rows in a one-page list envelope; its totals are fixed at 2 whatever the
     * row count.
     */
    private fun page(rows: String) = ok("""{"data":[$rows],"page":"1","pages":{"current_page":1,"last_page":1,"per_page":10,"total":2},"total":2}""")
    /**
     * Builds one demand row. The id doubles as demand_id, and status, flag and apply_id decide the
     * row's state label and buttons. ce and de set contract_evaluate and demand_evaluate; the rows
     * shown as evaluated carry 2.
     */
    private fun row(id: Int, status: Int, flag: Int, applyId: Int, des: String, ce: Int = 0, de: Int = 0) = """{"id":$id,"demand_id":$id,"company_name":"华西建筑劳务",
        "des":"$des","logo":"","refresh_time":"1778198400","status":$status,"flag":$flag,"apply_id":$applyId,"contract_evaluate":$ce,"demand_evaluate":$de,"state":2,"phone":"13800000001"}"""
    /**
     * Written on first use as a 40 by 30 RGB PNG, so it is a readable picture with a non-zero
     * length.
     */
    private val picture by lazy { temp.newFile("head.png").also { ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", it) } }

    /** Answers the picture picker [page] started with [picture]. */
    private fun pick(page: Activity) {
        // path and compressPath name the same file, and size is its length.
        val media = LocalMedia().apply { path = picture.path; compressPath = picture.path; size = picture.length() }
        // The picker is the last activity the page started; its result reaches the page as one
        // picked picture.
        shadowOf(page).receiveResult(shadowOf(Host.app).nextStartedActivity, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(media)))
        // Lets the page finish handling the result before the caller clicks on.
        Host.idle()
    }

    /** The page's web chat: the address it loaded, and the picture the page's file chooser is handed. */
    private fun webChat(page: Activity): Pair<String?, Uri?> {
        val web = page.findViewById<WebView>(R.id.baseweb_webview)
        // Stays null unless the chooser callback gets a list; that list must hold exactly one Uri.
        var chosen: Uri? = null
        // Cleared before each chooser; the profile test does the same before it picks a second
        // time.
        Host.resetPickerGuard()
        // The chooser is called directly on the page's chrome client with no params; the picker it
        // starts is then answered by pick.
        shadowOf(web).webChromeClient!!.onShowFileChooser(web, { chosen = it?.single() }, null)
        Host.idle()
        pick(page)
        // The address is the last one the web view loaded, read after the pick.
        return shadowOf(web).lastLoadedUrl to chosen
    }

    @Before
    fun login() {
        // The token and the stored hr user are set before every test. The company's hr_id 5
        // reappears as user_id 5 in the chat addresses.
        SPUtils.put("token", "tk-1")
        SPUtils.put("hr_user_info", """{"name":"张经理","phone":"13800000000","company":{"hr_id":5}}""")
        // Storage and camera permissions are granted up front, so picking is not held up by a
        // permission request.
        shadowOf(Host.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
    }

    @Test
    fun theContractorFindsAnOrderCollectsItAndAppliesForItFromTheChat() {
        // Row 31 is open with no application, while row 32 already has apply 6.
        answer("/api/Companycontract/demandPageList", page(row(31, 1, 0, 0, "木工十名") + "," + row(32, 2, 1, 6, "钢筋工五名")))
        answer("/api/Companycontract/getDemand", ok("""{"id":31,"company_name":"华西建筑劳务","des":"木工十名","money":"5000","contacts":"张经理","phone":"13800000001",
            "refresh_time":"1778198400","look_num":3,"status":1,"flag":0,"is_apply":2,"is_collect":2,"is_delete":1,"hr_id":5,"own_id":5,"logo":""}"""))
        answer("/api/Companycontract/collectDemand", """{"code":200,"msg":"收藏成功"}""")
        answer("/api/Companycontract/applyDemand", ok("""{"id":"9"}"""))
        answer("/api/Companycontract/getDemandApply", ok("""{"demandData":{"id":31,"name":"华西建筑劳务","des":"木工十名","money":"5000","refresh_time":"1778198400","look_num":3,"status":2,"flag":1,"hr_id":5,"phone":"13800000001"},
            "contractData":{"demand_id":31,"flag":1,"company_name":"","state":1,"hr_id":"0","work_id":"8","work_name":"李师傅","des":"专业木工班组","mark":"木工","contacts":"李师傅","phone":"13900000002"}}"""))
        val orders = Host.route("/labour/activity/labour_contractor")!! as ContractorActivity
        assertTrue(Host.waitUntil { Host.texts(orders).containsAll(listOf("木工十名", "钢筋工五名")) })
        // The search runs on the IME search action, not on typing.
        orders.findViewById<EditText>(R.id.serch_content_et).apply { setText("木工") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(Host.waitUntil { sent("/api/Companycontract/demandPageList").size == 2 })
        // The first load sends an empty search and the search sends the typed text, both from page
        // 1.
        assertEquals(listOf(mapOf("search" to "", "page" to "1"), mapOf("search" to "木工", "page" to "1")), sent("/api/Companycontract/demandPageList"))

        tapText(orders, "木工十名")
        val employer = Host.next() as ContractorSeeEmployerDetailActivity
        assertTrue(Host.waitUntil { Host.texts(employer).containsAll(listOf("木工十名", "张经理", "收藏")) })
        // The detail is fetched by the row's id with is_edit 1.
        assertEquals(listOf(mapOf("id" to "31", "is_edit" to "1")), sent("/api/Companycontract/getDemand"))
        click(employer, R.id.is_collect_layout)
        assertTrue(Host.waitUntil { "取消收藏" in Host.texts(employer) })
        // Collecting sends the demand id with type 1 and switches the label to 取消收藏.
        assertEquals(listOf(mapOf("id" to "31", "type" to "1")), sent("/api/Companycontract/collectDemand"))

        click(employer, R.id.chat_tv)
        val chat = Host.next() as ChatActivity
        assertTrue("木工十名" in Host.texts(chat))
        // Submit in chat opens the order-take page, whose initiate button the test waits to see.
        click(chat, R.id.submit_tv)
        val take = Host.next() as OrderTakeContractorActivity
        assertTrue(Host.waitUntil { take.findViewById<View>(R.id.initiate_tv).visibility == View.VISIBLE })
        click(take, R.id.initiate_tv)
        assertTrue(Host.waitUntil { Host.texts(take).containsAll(listOf("承包方：李师傅", "联系人：李师傅")) })
        // Applying sends demand id 31; the answered id 9 is then used to fetch the application.
        assertEquals(listOf(mapOf("id" to "31")), sent("/api/Companycontract/applyDemand"))
        assertEquals(listOf(mapOf("id" to "9")), sent("/api/Companycontract/getDemandApply"))
        // After applying to this status 2, flag 1 application, the waiting-for-confirmation view
        // is shown.
        assertEquals(View.VISIBLE, take.findViewById<View>(R.id.wait_confirmed_tv).visibility)
    }

    @Test
    fun anApplicationOpenedByItsIdShowsTheEvaluationsOfItsDemand() {
        answer("/api/Companycontract/getDemandApply", ok("""{"demandData":{"id":31,"name":"华西建筑劳务","des":"木工十名","money":"5000","refresh_time":"1778198400","look_num":3,
            "status":3,"flag":2,"hr_id":5,"phone":"13800000001","demand_evaluate":2,"contract_evaluate":2},
            "contractData":{"demand_id":31,"flag":2,"company_name":"","state":1,"hr_id":"0","work_id":"8","work_name":"李师傅","des":"专业木工班组","mark":"木工","contacts":"李师傅","phone":"13900000002"}}"""))
        answer("/api/Companycontract/getEvaluate", ok("""{"company_name":"华西建筑劳务","contacts":"李师傅","contacts_img":"","contract_evaluate":"合作愉快","contract_time":"1778198400",
            "demand_evaluate":"按时完工","demand_time":"1778198400","des":"木工十名","logo":"","refresh_time":"1778198400"}"""))
        // Opened straight by apply_id 9, with no list in between.
        val take = Host.route("/labour/activity/order_take_contractor") { withInt("apply_id", 9) }!!
        // Both evaluation flags are 2 here, and the button that shows them must become visible.
        assertTrue(Host.waitUntil { take.findViewById<View>(R.id.lock_evaluate_tv).visibility == View.VISIBLE })
        click(take, R.id.lock_evaluate_tv)
        val both = Host.next() as EvaluateDetailActivity
        assertTrue(Host.waitUntil { Host.texts(both).containsAll(listOf("按时完工", "合作愉快")) })
        // The evaluations are fetched by the demand's id 31, not by the apply id 9.
        assertEquals(listOf(mapOf("id" to "31")), sent("/api/Companycontract/getEvaluate"))
    }

    @Test
    fun theContractorProfileIsShownAndUpdatedWithAnUploadedPicture() {
        // The picture upload below is checked as a PUT recorded by api, which relies on this being
        // started first.
        startOss()
        answer("/api/Companycontract/getContract", ok("""{"id":21,"company_name":"蓉城劳务公司","contacts":"王经理","des":"承接各类土建劳务，施工队伍五十人以上，十年经验","phone":"13900000003","mark":"木工，瓦工","img":"","hr_id":"5","work_id":"","state":"2","is_collect":0,"name":""}"""))
        answer("/api/Companycontract/joinContract", ok("{}"))
        // The enterprise page takes the stored user from UserInfoHelp as its hrbean extra.
        val company = Host.route("/enterprise/activity/enterprise_message") { withSerializable("hrbean", UserInfoHelp.getUserInfo()) }!!
        // The contractor button is tapped only after both the contract request and the page's bean
        // have arrived.
        assertTrue(Host.waitUntil { sent("/api/Companycontract/getContract").isNotEmpty() && (company as com.yz.enterprise.ui.main.activity.EnterpriseMessageActivity).bean != null })
        click(company, com.yz.enterprise.R.id.contractor_msg_tv)
        val info = Host.next() as ContractorInfoActivity
        // The stored mark 木工，瓦工 shows as two tags, split at the full-width comma.
        assertTrue(Host.waitUntil { Host.texts(info).containsAll(listOf("蓉城劳务公司", "王经理", "木工", "瓦工")) })

        click(info, R.id.right_tv)
        val update = Host.next() as ContractorUpdateActivity
        // The form must be filled from the contract before it is edited.
        assertTrue(Host.waitUntil { update.findViewById<EditText>(R.id.contacts_et).text.toString() == "王经理" })
        update.findViewById<EditText>(R.id.des_et).setText("")
        click(update, R.id.right_tv)
        assertTrue("请输入承接业务介绍" in toasts())
        // The empty description is refused with a toast, and no joinContract request is sent.
        assertTrue(sent("/api/Companycontract/joinContract").isEmpty())
        update.findViewById<EditText>(R.id.des_et).setText("承接各类土建劳务，施工队伍五十人以上，十年经验，可开发票")
        click(update, R.id.head_img)
        pick(update)
        click(update, R.id.right_tv)
        // The 20 s wait covers the upload that comes before the save request.
        assertTrue(Host.waitUntil(20_000) { "操作成功" in toasts() })
        val join = sent("/api/Companycontract/joinContract").single()
        // mark is sent rejoined with an ASCII comma, code is empty and id is the contract's 21.
        // img is checked on its own because its value comes from the upload.
        assertEquals(mapOf("des" to "承接各类土建劳务，施工队伍五十人以上，十年经验，可开发票", "mark" to "木工,瓦工", "contacts" to "王经理",
            "phone" to "13900000003", "code" to "", "id" to "21"), join - "img")
        // img must be the last path segment of the last PUT, so the saved name is the uploaded
        // object's name.
        assertTrue(join["img"]!!.isNotEmpty() && api.requests().last { it.method == "PUT" }.path.endsWith("/" + join["img"]))

        // A picture picked then deleted is neither uploaded nor sent.
        Host.resetPickerGuard()
        click(info, R.id.right_tv)
        val again = Host.next() as ContractorUpdateActivity
        assertTrue(Host.waitUntil { again.findViewById<EditText>(R.id.contacts_et).text.toString() == "王经理" })
        again.findViewById<EditText>(R.id.des_et).setText("承接各类土建劳务，施工队伍五十人以上，十年经验，可开发票")
        click(again, R.id.head_img)
        pick(again)
        // Deleting the picked picture empties the slot before the save.
        click(again, R.id.delete_img)
        click(again, R.id.right_tv)
        assertTrue(Host.waitUntil(20_000) { toasts().count { it == "操作成功" } == 2 })
        // The second save sends an empty img, and the count of PUT requests stays at the first
        // upload's single one.
        assertEquals("", sent("/api/Companycontract/joinContract").last()["img"])
        assertEquals(1, api.requests().count { it.method == "PUT" })
    }

    @Test
    @Config(qualifiers = "h2000dp") // tall enough for every row of the lists
    fun myOrdersShowEachRowsButtonsByStateAndMyCollectionsBothKinds() {
        // My orders as contractor: status 2 with flag 1, status 3 with flag 2, and status 4 with
        // both evaluations done.
        answer("/api/Companycontract/demandPageList", page(row(41, 2, 1, 7, "木工十名") + "," + row(42, 3, 2, 8, "钢筋工五名") + "," + row(43, 4, 2, 9, "瓦工三名", ce = 2, de = 2)))
        // Applications to my demands: waiting with flag 1, refused with flag 3, and status 3 with
        // demand_evaluate 2.
        answer("/api/Companycontract/myDemandApply", page(row(51, 2, 1, 17, "水电工两名") + "," + row(52, 2, 3, 18, "油漆工四名") + "," + row(53, 3, 2, 19, "架子工六名", de = 2)))
        answer("/api/Companycontract/handleApply", """{"code":200,"msg":"已同意"}""")
        answer("/api/Companycontract/collectContractList", page("""{"id":1,"contract_id":21,"company_name":"","contacts":"李师傅","des":"专业木工班组","refresh_time":"1778198400","status":1,"state":"2"},
            {"id":2,"contract_id":22,"company_name":"蓉城劳务公司","contacts":"王经理","des":"承接各类土建劳务","refresh_time":"1778198400","status":1,"state":"2"}"""))
        answer("/api/Companycontract/collectDemandList", page("""{"id":31,"contract_id":0,"company_name":"华西建筑劳务","des":"木工十名","refresh_time":"1778198400","status":1,"state":"2"},
            {"id":32,"contract_id":0,"company_name":"锦江装饰","des":"油漆工四名","refresh_time":"1778198400","status":5,"state":"2"}"""))
        val mine = Host.route("/enterprise/activity/activity_container") { withString("fragment_key", "/enterprise/fragment/mine") }!!
        click(mine, com.yz.enterprise.R.id.mine_labour_tv)
        val labour = Host.next() as MyLabourActivity
        // Rows are the list children holding 查看详情, each taken as its list of texts; any other
        // children are dropped.
        fun rows() = labour.findViewById<RecyclerView>(R.id.recycler_view).let { l -> (0 until l.childCount).map { Host.texts(l.getChildAt(it)) }.filter { "查看详情" in it } }
        // The rows are the failure message, so a miss shows what was bound.
        Host.waitUntil { rows().size == 3 }.let { assertTrue(rows().toString(), it) }
        // My orders load with own 2 from page 1.
        assertEquals(mapOf("own" to "2", "page" to "1"), sent("/api/Companycontract/demandPageList").single())
        // Finds the one row containing des, asserts it shows every given text, and returns it for
        // further checks.
        fun shown(des: String, vararg texts: String) = rows().single { des in it }.let { assertTrue(it.toString(), it.containsAll(texts.toList())); it }
        // Status 2, flag 1 waits for the employer and offers contact.
        shown("木工十名", "待发包方确认", "联系发包方")
        assertTrue("查看评价" !in shown("钢筋工五名", "交易成功", "去评价"))
        // Status 4 with both evaluations at 2 offers 查看评价 instead of 去评价.
        assertTrue("去评价" !in shown("瓦工三名", "已评价", "查看评价"))

        click(labour, R.id.my_employer_tv)
        assertTrue(Host.waitUntil { rows().any { "水电工两名" in it } })
        assertEquals(listOf(mapOf("page" to "1")), sent("/api/Companycontract/myDemandApply"))
        // A pending application offers accept, refuse and contact.
        shown("水电工两名", "待确认", "同意", "拒绝", "联系承包方")
        assertTrue("同意" !in shown("油漆工四名", "拒绝合作"))
        assertTrue("查看评价" !in shown("架子工六名", "已评价"))
        val list = labour.findViewById<RecyclerView>(R.id.recycler_view)
        (0 until list.childCount).map { list.getChildAt(it) }.single { "水电工两名" in Host.texts(it) }.findViewById<View>(R.id.agree_tv).performClick()
        assertTrue(Host.waitUntil { "已同意" in toasts() })
        // handleApply sends the row's apply_id 17, not its id 51, with status 2 for accepting.
        assertEquals(listOf(mapOf("id" to "17", "status" to "2")), sent("/api/Companycontract/handleApply"))

        // Closing everything gives a fresh mine page for the collections.
        Host.closeAll()
        val mine2 = Host.route("/enterprise/activity/activity_container") { withString("fragment_key", "/enterprise/fragment/mine") }!!
        click(mine2, com.yz.enterprise.R.id.mine_collection_tv)
        val collection = Host.next() as MyCollectionActivity
        // The contractor tab loads first; the collected row with an empty company_name is still
        // found by its contact.
        assertTrue(Host.waitUntil { Host.texts(collection).containsAll(listOf("李师傅", "蓉城劳务公司", "承接各类土建劳务")) })
        click(collection, R.id.my_employer_tv)
        assertTrue(Host.waitUntil { Host.texts(collection).containsAll(listOf("华西建筑劳务", "锦江装饰", "油漆工四名")) })
        // Collected demands load with own 2 and page 1.
        assertEquals(listOf(mapOf("own" to "2", "page" to "1")), sent("/api/Companycontract/collectDemandList"))
        tapText(collection, "华西建筑劳务")
        // A collected demand opens the same employer detail as the order list.
        assertTrue(Host.next() is ContractorSeeEmployerDetailActivity)
    }

    @Test
    fun messagesAndChatOpenTheWebChatWithBothSidesAndHandItAPicture() {
        answer("/api/Companycontract/demandPageList", page(row(11, 1, 0, 0, "木工十名") + "," + row(12, 2, 0, 0, "钢筋工五名")))
        answer("/api/Companycontract/getContract", ok("""{"id":21,"hr_id":"0","work_id":"8","contacts":"李师傅","des":"专业木工班组","phone":"13900000002","mark":"","is_collect":2,"state":"1","company_name":"","name":"李师傅"}"""))
        answer("/api/Companycontract/contractList", page("""{"id":21,"company_name":"","contacts":"李师傅","des":"专业木工班组","hr_id":0,"img":"","mark":"","phone":"13900000002","state":1,"work_id":"8","company_logo":""},
            {"id":22,"company_name":"蓉城劳务公司","contacts":"王经理","des":"承接各类土建劳务","hr_id":9,"img":"","mark":"","phone":"13900000003","state":2,"work_id":"","company_logo":""}"""))
        val employer = Host.route("/labour/activity/labour_employer")!!
        assertTrue(Host.waitUntil { "钢筋工五名" in Host.texts(employer) })
        // Row 1's chat button opens the message list.
        employer.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(1).findViewById<View>(R.id.chat_tv).performClick()
        val messages = Host.next() as MessageListActivity
        val (listUrl, listPicture) = webChat(messages)
        // The list address carries the signed-in hr_id 5 as user_id, with user_type 2.
        assertEquals("https://im.chat-host.example/chat-list?user_id=5&user_type=2", listUrl)
        // The file chooser must hand the page the picked file as a file Uri.
        assertEquals(Uri.fromFile(picture), listPicture)

        Host.closeAll()
        val list = Host.route("/labour/activity/labour_contractor_list")!!
        assertTrue(Host.waitUntil { "李师傅" in Host.texts(list) })
        tapText(list, "李师傅")
        // Tapping the contractor opens its detail, filled from getContract.
        val contractor = Host.next()!!
        assertTrue(Host.waitUntil { "专业木工班组" in Host.texts(contractor) })
        click(contractor, R.id.message_layout)
        val chat = Host.next() as ChatActivity
        val (chatUrl, chatPicture) = webChat(chat)
        // The window address pairs the user's 5 and type 2 with the contract's work_id 8 as
        // admin_id and admin_type 1.
        assertEquals("https://im.chat.example/chat-window?user_id=5&admin_id=8&user_type=2&admin_type=1", chatUrl)
        assertEquals(Uri.fromFile(picture), chatPicture)
        // The chat page also shows the contractor's name.
        assertTrue("李师傅" in Host.texts(chat))
    }
}
