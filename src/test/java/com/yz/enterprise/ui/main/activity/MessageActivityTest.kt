/*
 * Opens the message page the way the app hosts a page route, inside the container activity keyed
 * by a fragment route, then follows taps from its category tiles into a message list, a detail
 * screen and the labour message list. Each step waits for the expected texts and then checks the
 * parameters that reached each endpoint. The hook marked Before stores a token before every test.
 * The first test closes every screen between the detail and the delete checks, so that the delete
 * part starts from a newly opened page and list.
 */
package com.yz.enterprise.ui.main.activity

import android.view.View
import com.elrovel.enterprise.ShellScreenBase
import com.yz.baselib.utils.SPUtils
import com.yz.enterprise.R
import com.yz.enterprise.ui.labour.LabourMessageDetailActivity
import com.yz.host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** The message page (hosted as the app hosts a page route, in ContainerActivity): a kind's list, a message's detail, deleting one, and labour messages. */
class MessageActivityTest : ShellScreenBase() {


    /**
     * Runs before each test so that every screen opens with a stored token.
     */
    @Before
    fun login() = SPUtils.put("token", "tk-1")

    /**
     * The container picks its fragment from the fragment_key extra; the !! makes the test fail at
     * once if the route opens nothing.
     */
    private fun messagePage() = Host.route("/enterprise/activity/activity_container") { withString("fragment_key", "/enterprise/fragment/message") }!!

    @Test
    fun aKindListsItsMessagesOpensOneAndDeletesOne() {
        // Both rows carry types 4; the list request asserted below must ask for type 4, page 1,
        // which ties the tapped tile to that kind.
        answer("/api/Insure_Msg/companymsglist", ok("""{"current_page":1,"last_page":1,"per_page":10,"total":2,"data":[
            {"id":31,"title":"五一放假通知","create_time":"2026-04-30","types":"4","is_type":"1"},
            {"id":32,"title":"系统升级公告","create_time":"2026-05-08","types":"4","is_type":"2"}]}"""))
        // The remark is HTML, and the detail screen has to show its paragraph text as plain text.
        answer("/api/Insure_Msg/msgdet", ok("""{"id":32,"title":"系统升级公告","c_time":1778198400,"remark":"<p>今晚十点升级</p>"}"""))
        answer("/api/Insure_Msg/msgdelete", """{"code":200,"msg":"删除成功"}""")
        val page = messagePage()
        tapText(page, "公告")
        val list = Host.next()!! as MessageActivity
        assertTrue(Host.waitUntil { Host.texts(list).containsAll(listOf("公告", "五一放假通知", "系统升级公告")) })
        assertEquals(mapOf("type" to "4", "page" to "1"), sent("/api/Insure_Msg/companymsglist").first())

        tapText(list, "系统升级公告")
        val detail = Host.next()!!
        assertTrue(Host.waitUntil { Host.texts(detail).containsAll(listOf("系统升级公告", "今晚十点升级")) })
        assertEquals(listOf(mapOf("id" to "32")), sent("/api/Insure_Msg/msgdet"))
        // Closing everything means the delete check runs against a new page and list rather than
        // the list left under the detail screen.
        Host.closeAll()

        val again = messagePage().let { tapText(it, "公告"); Host.next()!! }
        assertTrue(Host.waitUntil { "五一放假通知" in Host.texts(again) })
        val row = again.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.message_list_recyclerview).getChildAt(0)
        // A long press, not a tap, opens the dialog that holds the delete button.
        row.findViewById<View>(R.id.item_message_layout).performLongClick()
        Host.dialogs(again).single().findViewById<View>(R.id.delete_tv).performClick()
        assertTrue(Host.waitUntil { "删除成功" in toasts() })
        // The long-pressed row is the first one, so id 31 is the one sent for deletion.
        assertEquals(listOf(mapOf("id" to "31")), sent("/api/Insure_Msg/msgdelete"))
    }

    @Test
    fun labourMessagesComeFromTheirOwnListAndOpenTheirOrder() {
        // Labour rows carry create_times as a millisecond string here, while the detail answer
        // gives it in seconds.
        answer("/api/Demandhrmsg/getDenandList", ok("""{"current_page":1,"last_page":1,"per_page":10,"total":2,"data":[
            {"id":41,"title":"有新的应标","create_times":"1778198400000","is_type":"0"},
            {"id":42,"title":"合同已签署","create_times":"1778198500000","is_type":"1"}]}"""))
        answer("/api/Demandhrmsg/getDenadndMsgDet", ok("""{"id":41,"title":"有新的应标","type":1,"apply_id":9,"create_times":1778198400,
            "demand":{"id":77,"company_name":"华西建筑劳务","des":"木工十名","logo":""}}"""))
        val page = messagePage()
        tapText(page, "劳务外包")
        val list = Host.next()!!
        assertTrue(Host.waitUntil { Host.texts(list).containsAll(listOf("劳务外包", "有新的应标", "合同已签署")) })
        // Unlike the other kinds, the labour list request sends only the page, with no type.
        assertEquals(mapOf("page" to "1"), sent("/api/Demandhrmsg/getDenandList").first())

        tapText(list, "有新的应标")
        val detail = Host.next()!! as LabourMessageDetailActivity
        assertTrue(Host.waitUntil { Host.texts(detail).containsAll(listOf("华西建筑劳务", "木工十名")) })
        // Tapping the detail's info block starts the employer order screen from the labour module.
        detail.findViewById<View>(R.id.info_layout).performClick()
        assertTrue(Host.next() is com.yz.labour.ui.activity.OrderTakeEmployerActivity)
    }
}
