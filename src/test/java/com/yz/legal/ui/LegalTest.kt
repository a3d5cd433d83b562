/*
 * Drives the legal-counsel screens end to end under Robolectric, each test stubbing server answers
 * by path, opening a screen by route and then checking shown texts, started activities and the
 * fields each request carried. The private builders produce the JSON those stubs return, and rows
 * reads a list back as the texts of each row. Every test first stores a login token, and within a
 * test a stub has to be set before the screen that asks for it is opened or tapped; a later stub
 * for the same path replaces the answer that following requests get.
 */
package com.yz.legal.ui

import android.Manifest
import android.app.Activity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.location.APSService
import com.elrovel.enterprise.ShellScreenBase
import com.elrovel.enterprise.WebActivity
import com.yz.baselib.ext.LAWYER_PHONE_KEY
import com.yz.baselib.utils.SPUtils
import com.yz.enterprise.ui.main.MainActivityV2
import com.yz.host.Host
import com.yz.legal.R
import com.yz.legal.dialog.CounselInputDialogFragment
import com.yz.legal.ui.attorney.AttorneyListActivity
import com.yz.legal.ui.detail.LawyerDetailActivity
import com.yz.legal.ui.record.VisitRecordActivity
import com.yz.legal.ui.record.VisitRecordDetailsActivity
import com.yz.legal.ui.writ.AgencyWritActivity
import com.yz.legal.ui.writ.AgencyWritSuccessActivity
import com.yz.shop_center.ui.ProductDetailActivity
import com.yz.shop_center.ui.ShopMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Legal counsel: the entries, lawyers and a lawyer's detail, the visit records with their follow-ups, a drafted writ ordered. */
class LegalTest : ShellScreenBase() {

    /** The texts of each row of the list [id] on [a], the load-more row left out. */
    private fun rows(a: Activity, id: Int) = a.findViewById<RecyclerView>(id).let { l ->
        (0 until l.childCount).map { l.getChildAt(it) }.filter { it.tag != "load_more_row" }.map { Host.texts(it) } }
    /**
     * Builds one lawyer object for the list answer; tags is spliced raw between the brackets of
     * tags_id, so the caller passes comma-joined tag objects, and detail may hold HTML that the
     * detail page shows as plain text.
     */
    private fun lawyer(id: Int, name: String, tags: String, detail: String) = """{"id":$id,"name":"$name","avatar":"","company_name":"蓉城律师事务所",
        "start_year":"2012年","end_year":"至今","details":"$detail","tags_id":[$tags]}"""
    /**
     * Wraps the given lawyers as a single page, current and last page both 1, with total set to
     * the number passed, so the list never asks for a second page.
     */
    private fun lawyers(vararg rows: String) = ok("""{"current_page":1,"last_page":1,"per_page":20,"total":${rows.size},"data":[${rows.joinToString(",")}]}""")
    /**
     * Builds a record's details: quType and type go into the question's info, and lastFollowUpType
     * is the type of the only follow-up in w_list. That follow-up carries one answer of its own,
     * so the details list shows four rows: the question, its answer, the follow-up and the
     * follow-up's answer.
     */
    private fun details(quType: Int, type: Int, lastFollowUpType: Int) = ok("""{
        "info":{"content":"员工旷工三天如何处理？","create_time":"2026-12-01 10:00:00","id":31,"imgs":[],"qa_type":1,"qa_type_name":"劳动纠纷","qu_type":$quType,"type":$type,"types":"1"},
        "q_info":{"content":"可按公司规章制度处理","create_time":"2026-12-01 11:00:00","id":31,"name":"李律师","qa_type":1,"qa_type_name":"劳动纠纷","type":1,"types":"1"},
        "w_list":[{"content":"需要提前通知员工吗？","create_time":1764558000,"hr_id":5,"id":41,"img":"","mobile":"","q_id":31,"qa_type":1,"qa_type_name":"","qu_type":1,"status":1,"type":$lastFollowUpType,"type_id":1,"types":"1","update_time":0,"z_id":0,
          "q_list":[{"content":"需要书面通知","create_time":1764561600,"id":42,"img":"","q_id":31,"qa_type":1,"qa_type_name":"","qu_type":1,"status":1,"type":1,"types":"1","update_time":0,"z_id":0}]}]}""")

    /**
     * Runs before every test, so each screen starts with a stored token.
     */
    @Before
    fun login() = SPUtils.put("token", "tk-1")

    /**
     * Without the tall screen qualifier the home page would not lay out its lower entries, and the
     * legal entry tapped at the end of this test would not be there.
     */
    @Test
    @Config(qualifiers = "h2000dp") // the home page's lower entries laid out
    fun theLegalButtonAndTheHomeEntryOpenTheLegalEntriesAndTheLawyersPhoneIsKept() {
        answer("/api/index/lawyer", ok("""{"user_tel":"400-100","qy_tel":"400-200"}"""))
        answer("/api/index/getCity", ok("""{"id":11,"pid":1,"name":"成都市"}"""))
        answer("/api/index/cityTheme", ok("""{"isTheme":false,"title":""}"""))
        // One entry in service (stat 1) with a url and one out of service (stat 0); only the first
        // is expected among the entries.
        answer("/api/Lawyernavigation/getLawyerNavigations", ok("""[{"id":5,"title":"劳动仲裁","details":"仲裁流程指引","url":"https://law.example/arbitration","stat":1},
            {"id":6,"title":"合同审查","details":"暂停服务","url":"","stat":0}]"""))
        // Permissions are granted and a binding is served for the location service class before
        // the main screen is routed to.
        shadowOf(Host.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_NETWORK_STATE)
        Host.serveBinding(APSService::class.java)
        val main = Host.route("/enterprise/activity/main_v2") as MainActivityV2
        // The main screen stores the lawyer phone asynchronously, so the clock is advanced in 200
        // ms steps for up to 30 seconds until the value appears.
        assertTrue(Host.waitUntil(30_000, advanceMs = 200) { SPUtils.getStringValue(LAWYER_PHONE_KEY) == "400-100" })

        click(main, com.yz.enterprise.R.id.btn_go_to_legal)
        val legal = Host.next() as LegalMainActivity
        // the first built-in entry, the server's entries in service, then the other built-in ones
        assertTrue(Host.waitUntil { rows(legal, R.id.rv_main_legal).map { it.first() } == listOf("律师在线", "劳动仲裁", "代拟文书", "寻访记录") })
        assertTrue("律师团队咨询答疑" in Host.texts(legal))
        tapText(legal, "劳动仲裁")
        assertEquals("https://law.example/arbitration", (Host.next() as WebActivity).intent.getStringExtra("url"))
        tapText(legal, "律师在线")
        assertTrue(Host.next() is AttorneyListActivity)

        tapText(main, "法务服务")
        val again = Host.next() as LegalMainActivity
        assertEquals(listOf("律师在线", "劳动仲裁", "代拟文书", "寻访记录"), rows(again, R.id.rv_main_legal).map { it.first() })
    }

    /**
     * The lawyer list is first loaded with an empty keyword, then filtered, then reset by cancel,
     * and each reload is read back through the last recorded request.
     */
    @Test
    fun theLawyersAreSearchedByKeywordAndALawyersDetailCallsTheLawyersPhone() {
        // The phone is stored directly, since no main screen runs in this test; the detail page
        // dials this stored number.
        SPUtils.put(LAWYER_PHONE_KEY, "400-100")
        val zhang = lawyer(8, "张律师", """{"id":"1","tag":"劳动纠纷"},{"id":"2","tag":"工伤赔偿"}""", "")
        val li = lawyer(9, "李律师", """{"id":"3","tag":"合同审查"}""", "<p>十年合同纠纷代理经验</p>")
        answer("/api/lawyer/lawyerlist", lawyers(zhang, li))
        val list = Host.route("/legal/activity/attorneyList") as AttorneyListActivity
        fun names() = rows(list, R.id.rv_attorney_list).map { it.first() }
        assertTrue(Host.waitUntil { names() == listOf("张律师", "李律师") })
        assertTrue(rows(list, R.id.rv_attorney_list)[0].containsAll(listOf("执业年限：2012年至今", "蓉城律师事务所", "劳动纠纷", "工伤赔偿")))
        assertEquals(View.VISIBLE, list.findViewById<View>(R.id.sl_bottom).visibility)
        // The first load sends page 1 with an empty keyword.
        assertEquals(listOf(mapOf("page" to "1", "keyword" to "")), sent("/api/lawyer/lawyerlist"))

        answer("/api/lawyer/lawyerlist", lawyers(li))
        list.findViewById<EditText>(R.id.acet_search).apply { setText(" 合同 ") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(Host.waitUntil { names() == listOf("李律师") })
        assertEquals(mapOf("page" to "1", "keyword" to "合同"), sent("/api/lawyer/lawyerlist").last())
        answer("/api/lawyer/lawyerlist", lawyers(zhang, li))
        // Cancelling the search reloads with an empty keyword, and the stub has been reset to both
        // lawyers so the full list comes back.
        click(list, R.id.actv_search_cancel)
        assertTrue(Host.waitUntil { names() == listOf("张律师", "李律师") })
        assertEquals(mapOf("page" to "1", "keyword" to ""), sent("/api/lawyer/lawyerlist").last())

        tapText(list, "李律师")
        val detail = Host.next() as LawyerDetailActivity
        assertTrue(Host.texts(detail).containsAll(listOf("律师详情", "李律师", "执业年限：2012年至今", "蓉城律师事务所", "合同审查", "十年合同纠纷代理经验")))
        click(detail, R.id.btn_immediately_consult)
        assertEquals("tel:400-100", shadowOf(Host.app).nextStartedActivity.data.toString())
    }

    /**
     * The records screen is reached from the mine fragment, which is hosted in the container
     * activity chosen by fragment_key.
     */
    @Test
    fun minesSearchRecordsListTheVisitsMarkOneSolvedAndOpenItsDetails() {
        // Row 31 has type 1 and an answer in list, so it shows the answer and both buttons; row 32
        // has qu_type 2 and type 0, so it shows the writ mark and the waiting label, with no
        // buttons.
        answer("/api/Lawyer/questuonList", ok("""{"current_page":1,"last_page":1,"per_page":10,"total":2,"data":[
            {"id":31,"content":"员工旷工三天如何处理？","create_time":"2026-12-01 10:00","hr_id":5,"img":"","lawyer_id":"8","q_id":1,"qu_type":1,"status":1,"type":1,"update_time":"",
             "list":{"content":"可按公司规章制度处理","create_time":1764554400,"qa_type":1}},
            {"id":32,"content":"请代拟一份劳动合同","create_time":"2026-12-02 09:00","hr_id":5,"img":"https://img.example/a.png,https://img.example/b.png","lawyer_id":"8","q_id":2,"qu_type":2,"status":1,"type":0,"update_time":""}]}"""))
        answer("/api/Lawyer/updatetype", """{"code":200,"msg":"成功"}""")
        answer("/api/Lawyer/lawyerdetails", details(quType = 1, type = 1, lastFollowUpType = 1))
        val mine = Host.route("/enterprise/activity/activity_container") { withString("fragment_key", "/enterprise/fragment/mine") }!!
        click(mine, com.yz.enterprise.R.id.mine_search_tv)
        val records = Host.next() as VisitRecordActivity
        assertTrue(Host.waitUntil { rows(records, R.id.rv_visit_record).size == 2 })
        assertEquals(listOf("?", "员工旷工三天如何处理？", "咨询时间：2026-12-01 10:00", "可按公司规章制度处理", "继续咨询", "已解决"), rows(records, R.id.rv_visit_record)[0])
        assertEquals(listOf("文", "请代拟一份劳动合同", "咨询时间：2026-12-02 09:00", "待回复"), rows(records, R.id.rv_visit_record)[1])
        assertEquals(listOf(mapOf("page" to "1")), sent("/api/Lawyer/questuonList"))

        tapText(records, "已解决")
        // Marking the record solved sends only its id; once the answer comes, the row's first text
        // changes to 已完成.
        assertTrue(Host.waitUntil { sent("/api/Lawyer/updatetype") == listOf(mapOf("id" to "31")) && rows(records, R.id.rv_visit_record)[0].first() == "已完成" })

        tapText(records, "员工旷工三天如何处理？")
        val details = Host.next() as VisitRecordDetailsActivity
        // The details screen needs the clock advanced in 100 ms steps before its four rows are
        // bound.
        assertTrue(Host.waitUntil(advanceMs = 100) { rows(details, R.id.rv_visit_record_details).size == 4 })
        assertEquals(listOf(mapOf("id" to "31")), sent("/api/Lawyer/lawyerdetails"))
        assertEquals(listOf("?", "员工旷工三天如何处理？", "2026-12-01 10:00:00"), rows(details, R.id.rv_visit_record_details)[0])
        assertEquals(listOf("答" to "可按公司规章制度处理", "追" to "需要提前通知员工吗？", "答" to "需要书面通知"),
            rows(details, R.id.rv_visit_record_details).drop(1).map { it[0] to it[1] })
        assertEquals(View.VISIBLE, details.findViewById<View>(R.id.btn_visit_record_details_edit_input).visibility)
    }

    @Test
    fun theVisitRecordsLoadTheNextPageUpToTheLastAndAddItsRows() {
        answer("/api/Lawyer/questuonList", ok("""{"current_page":1,"last_page":2,"per_page":1,"total":2,"data":[
            {"id":31,"content":"员工旷工三天如何处理？","create_time":"2026-12-01 10:00","hr_id":5,"img":"","lawyer_id":"8","q_id":1,"qu_type":1,"status":1,"type":0,"update_time":""}]}"""))
        val records = Host.route("/legal/activity/visitRecord")!!
        // Two rows show once page 2 has loaded, because the stubbed body is returned again for
        // page 2.
        assertTrue(Host.waitUntil { rows(records, R.id.rv_visit_record).size == 2 })
        // Waiting a full second for a third request must time out, so the list stops after the
        // last page.
        assertFalse(Host.waitUntil(1000) { sent("/api/Lawyer/questuonList").size > 2 })
        assertEquals(listOf(mapOf("page" to "1"), mapOf("page" to "2")), sent("/api/Lawyer/questuonList"))
    }

    @Test
    fun aNextPageThatFailedOfflineIsAskedForAgainFromTheFootersRetry() {
        // Twelve rows fill the first page (per_page 12), so scrolling to the end asks for page 2
        // of 3.
        val page = (1..12).joinToString(",") { """{"id":$it,"content":"问题$it","create_time":"2026-12-01 10:00","hr_id":5,"img":"","lawyer_id":"8","q_id":1,"qu_type":1,"status":1,"type":0,"update_time":""}""" }
        answer("/api/Lawyer/questuonList", ok("""{"current_page":1,"last_page":3,"per_page":12,"total":36,"data":[$page]}"""))
        val records = Host.route("/legal/activity/visitRecord")!!
        assertTrue(Host.waitUntil { rows(records, R.id.rv_visit_record).isNotEmpty() })
        Host.setOnline(false)
        val list = records.findViewById<RecyclerView>(R.id.rv_visit_record)
        // The list is scrolled on every check until the footer shows its failure text.
        assertTrue(Host.waitUntil(advanceMs = 100) { list.scrollBy(0, 10000); "加载失败，请点我重试" in Host.texts(records) })
        Host.setOnline(true)
        tapText(records, "加载失败，请点我重试")
        // Only two requests are recorded, pages 1 and 2, so the attempt made offline is not among
        // them; the tap on the footer sends page 2 again.
        assertTrue(Host.waitUntil { sent("/api/Lawyer/questuonList").size == 2 })
        assertEquals(listOf("1", "2"), sent("/api/Lawyer/questuonList").map { it["page"] })
    }

    @Test
    fun aFollowUpIsAskedInTheInputDialogOfARecordsDetails() {
        answer("/api/Lawyer/lawyerdetails", details(quType = 1, type = 1, lastFollowUpType = 1))
        answer("/api/Lawyer/questioning", """{"code":200,"msg":"成功"}""")
        // The route passes the record id and question type as extras; the details request then
        // sends that id.
        val details = Host.route("/legal/activity/visitRecordDetails") { withInt("parameter_id", 31).withInt("parameter_qu_type", 1) }!!
        assertTrue(Host.waitUntil(advanceMs = 100) { sent("/api/Lawyer/lawyerdetails").size == 1 && rows(details, R.id.rv_visit_record_details).size == 4 })
        // Opens the input dialog, which is looked up by its class name as the fragment tag, types
        // the text, submits it and lets the main looper run.
        fun ask(text: String) {
            click(details, R.id.btn_visit_record_details_edit_input)
            val dialog = (details as VisitRecordDetailsActivity).supportFragmentManager
                .findFragmentByTag(CounselInputDialogFragment::class.java.name) as CounselInputDialogFragment
            dialog.requireView().findViewById<EditText>(R.id.et_dialog_counsel_input).setText(text)
            dialog.requireView().findViewById<View>(R.id.btn_dialog_counsel_input).performClick()
            Host.idle()
        }
        // Blank input is rejected with a toast and nothing is sent.
        ask("  ")
        assertTrue("请输入追问内容" in toasts())
        assertTrue(sent("/api/Lawyer/questioning").isEmpty())

        ask("试用期内可以解除吗？")
        assertTrue(Host.waitUntil { "追问成功" in toasts() })
        assertEquals(listOf(mapOf("id" to "31", "content" to "试用期内可以解除吗？")), sent("/api/Lawyer/questioning"))
        // After a follow-up succeeds the details are loaded a second time.
        assertTrue(Host.waitUntil(advanceMs = 100) { sent("/api/Lawyer/lawyerdetails").size == 2 })  // reloaded
    }

    /**
     * The writ form prefills the phone from the stored user info, and a successful submission
     * finishes the form and opens a success page with recommended products.
     */
    @Test
    fun aWritIsOrderedFromTheLegalEntriesAndItsSuccessPageOpensTheShopCentre() {
        SPUtils.put("hr_user_info", """{"mobile":"13800000000","name":"张经理"}""")
        // No server entries, so only the built-in ones show and 代拟文书 can be tapped.
        answer("/api/Lawyernavigation/getLawyerNavigations", ok("[]"))
        answer("/api/lawyer/postContract", """{"code":200,"msg":"提交成功"}""")
        answer("/api/Lawyer/recommendmall", ok("""[{"call_name":"劳动合同范本","id":101,"img":"","url":""},{"call_name":"员工手册定制","id":102,"img":"","url":""}]"""))
        val legal = Host.route("/legal/activity/legalMain")!!
        tapText(legal, "代拟文书")
        val writ = Host.next() as AgencyWritActivity
        assertEquals("13800000000", writ.findViewById<EditText>(R.id.et_agency_writ_phone).text.toString())
        // Submitting with an empty request gives a toast and sends nothing.
        click(writ, R.id.btn_agency_writ_confirm)
        assertTrue("请输入您的文书需求" in toasts())
        assertTrue(sent("/api/lawyer/postContract").isEmpty())

        writ.findViewById<EditText>(R.id.et_agency_writ_request).setText("代拟劳动合同，试用期三个月")
        // The counter shows typed characters out of 800: the request just set is 13 characters
        // long (6, a comma, 6), hence 13/800.
        assertTrue("13/800" in Host.texts(writ))
        click(writ, R.id.btn_agency_writ_confirm)
        val success = Host.next() as AgencyWritSuccessActivity
        assertEquals(listOf(mapOf("content" to "代拟劳动合同，试用期三个月", "mobile" to "13800000000")), sent("/api/lawyer/postContract"))
        // A successful submission finishes the form, besides starting the success page.
        assertTrue(writ.isFinishing)
        assertTrue(Host.waitUntil(advanceMs = 100) { Host.texts(success).containsAll(listOf("劳动合同范本", "员工手册定制")) })

        tapText(success, "员工手册定制")
        // Tapping a recommended product opens its detail page with the product's id, 102 for the
        // second item.
        assertEquals(102, (Host.next() as ProductDetailActivity).intent.getIntExtra("id", 0))
        click(success, R.id.ll_go_to_shopping_mall)
        assertTrue(Host.next() is ShopMainActivity)
    }

    @Test
    fun theRulesOfTheEntriesTheFollowUpButtonAndTheWritsPhone() {
        // entries: those kept from the last answer show while none comes; an answer with none in service falls back to the built-in three
        SPUtils.saveStringValue(LegalMainActivity.CACHE_KEY, """[{"id":-1,"title":"律师在线","imgResId":0,"icoResId":0,"stat":1},
            {"id":5,"title":"劳动仲裁","imgResId":0,"icoResId":0,"stat":1}]""")
        // No stub is set for the entries yet, so the request goes out but gets no answer, and the
        // cached two entries are what the list shows.
        val cached = Host.route("/legal/activity/legalMain")!!  // not answered: the kept entries stay
        assertTrue(Host.waitUntil { sent("/api/Lawyernavigation/getLawyerNavigations").isNotEmpty() })
        assertEquals(listOf("律师在线", "劳动仲裁"), rows(cached, R.id.rv_main_legal).map { it.first() })
        // The answer's only entry is out of service (stat 0), so the list falls back to the
        // built-in three.
        answer("/api/Lawyernavigation/getLawyerNavigations", ok("""[{"id":6,"title":"合同审查","stat":0}]"""))
        val legal = Host.route("/legal/activity/legalMain")!!
        assertTrue(Host.waitUntil { rows(legal, R.id.rv_main_legal).map { it.first() } == listOf("律师在线", "代拟文书", "寻访记录") })
        // The answer with nothing in service also empties the cache, leaving an empty string under
        // the key.
        assertEquals("", SPUtils.getStringValue(LegalMainActivity.CACHE_KEY))

        // follow-ups: none on a drafted writ, none on a question not open (type 0), none while the last follow-up is not of type 1
        fun followUp(quType: Int, type: Int, last: Int): Int {
            answer("/api/Lawyer/lawyerdetails", details(quType, type, last))
            // Each call opens a fresh details screen, with the question type also passed as an
            // extra.
            val details = Host.route("/legal/activity/visitRecordDetails") { withInt("parameter_id", 31).withInt("parameter_qu_type", quType) }!!
            assertTrue(Host.waitUntil(advanceMs = 100) { rows(details, R.id.rv_visit_record_details).size == 4 })
            return details.findViewById<View>(R.id.btn_visit_record_details_edit_input).visibility
        }
        // A drafted writ (qu_type 2) hides the button, and its first row starts with the writ mark
        // 文 instead of the question mark.
        assertEquals(View.GONE, followUp(quType = 2, type = 1, last = 1))
        assertEquals("文", rows(Host.current()!!, R.id.rv_visit_record_details)[0].first())
        assertEquals(View.GONE, followUp(quType = 1, type = 0, last = 1))
        // A last follow-up of type 2 hides the button even though the question is open.
        assertEquals(View.GONE, followUp(quType = 1, type = 1, last = 2))

        // the writ's phone: wanted, and of 11 digits
        val writ = Host.route("/legal/activity/agencyWrit")!!
        writ.findViewById<EditText>(R.id.et_agency_writ_request).setText("代拟劳动合同")
        // An empty phone gives 请输入联系电话.
        writ.findViewById<EditText>(R.id.et_agency_writ_phone).setText("")
        click(writ, R.id.btn_agency_writ_confirm)
        // Ten digits fall one short of 11, so this gives 请输入正确的手机号码; neither attempt reaches the
        // server.
        writ.findViewById<EditText>(R.id.et_agency_writ_phone).setText("1380000000")
        click(writ, R.id.btn_agency_writ_confirm)
        assertTrue(toasts().containsAll(listOf("请输入联系电话", "请输入正确的手机号码")))
        assertTrue(sent("/api/lawyer/postContract").isEmpty())
    }
}
