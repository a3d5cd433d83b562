/*
 * Walks the net signing screens against canned answers. It covers the main page's counters and the
 * verification gate, buying a package up to an unpaid order, building a contract from a template
 * through four steps, uploading a local PDF, listing and searching my contracts, the help article
 * and the local files screen. The index helper decides, through is_verify, whether the main page
 * asks the company to verify first. The page helper leaves its JSON object open, so each caller
 * appends its own fields and closes it. A {{url}} in an answer becomes the mock server's address,
 * as the loaded web addresses show.
 */
package com.yz.enterprise.ui.netsign

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elrovel.enterprise.ShellScreenBase
import com.elrovel.enterprise.pay.PayActivity
import com.yz.baselib.utils.FileUtils
import com.yz.baselib.utils.SPUtils
import com.yz.enterprise.R
import com.yz.host.Host
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

/** Net signing: the main page and a package bought, contracts from a template or a local PDF, and my contracts. */
class NetSignTest : ShellScreenBase() {


    /**
     * The returned object is never closed: callers append "}" themselves, or first add extra
     * fields such as the template counts.
     */
    private fun page(rows: String) = """{"data":[$rows],"page":"1","pages":{"current_page":1,"last_page":1,"per_page":10,"total":2},"total":2"""

    /**
     * Answers the main page with counters 3, 5 and 7, sign_num 8 and the validity below. is_verify
     * 2 lets the page work, while 1 brings up the verification dialog.
     */
    private fun index(verify: Int) = answer("/api/fadadacompany/index", ok("""{"all_sign_num":20,"sign_num":8,"sign_year":"1","one":3,"two":5,
        "three":7,"sign_validity":$until,"is_verify":$verify}"""))

    /**
     * Thirty days ahead in epoch seconds: now plus 30 × 86400 = 2,592,000 seconds.
     */
    private val until = System.currentTimeMillis() / 1000 + 30 * 86400

    /**
     * The row has to be laid out already; otherwise the view holder is null and the !! fails.
     */
    private fun row(a: Activity, list: Int, position: Int): View =
        a.findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * Types the text, then fires the search action as the keyboard's search key would.
     */
    private fun search(a: Activity, text: String) = a.findViewById<EditText>(R.id.search_content_et).run {
        setText(text)
        onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    /** The screen and contract id the app started (not launched), as a list. */
    private fun opened(): List<Any> = shadowOf(Host.app).nextStartedActivity.let { listOf(it.component!!.className, it.getIntExtra("id", 0)) }

    private fun tap(a: Activity, id: Int) = a.findViewById<View>(id).performClick()

    /**
     * Waits for every text, advancing the clock 50 ms per step.
     */
    private fun shows(a: Activity, vararg texts: String) = Host.waitUntil(advanceMs = 50) { Host.texts(a).containsAll(texts.toList()) }

    @Test
    fun theMainPageCountsAndAPackageBoughtThatEndsUnpaid() {
        SPUtils.put("token", "tk-1")
        index(verify = 2)
        answer("/api/fadadacompany/signPriceList", ok("""{"companyData":{"logo":"","name":"宜众科技","sign_num":8,"sign_validity":"$until","sign_year":"1"},
            "priceData":[{"id":5,"money":"99","save_money":"0","num":10,"max_num":0,"status":1,"term_validity":1,"title":"基础套餐","type":1,"year":1},
            {"id":6,"money":"199","save_money":"20","num":0,"max_num":50,"status":1,"term_validity":2,"title":"高级套餐","type":2,"year":2}]}"""))
        answer("/api/hr/hr", ok("""{"id":1,"company_id":3,"money_bl":10.0,"grade":1}"""))
        answer("/api/fadadacompany/signPriceBuy", ok("""{"url":"{{url}}/h5pay/alipay?order=NS7","orderid":"NS7"}"""))
        answer("/api/hr/get_order", ok("""{"pay_stat":0}"""))
        // The expiry date, formatted in the same pattern and default locale that the screens use,
        // from the validity converted to milliseconds.
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(until * 1000))

        // As the home page's 网签 menu opens it.
        val main = Host.route("/enterprise/activity/net_sign_main")!!
        // The counters from index, the signs left, and the expiry line built from the validity.
        assertTrue(shows(main, "3", "5", "最多可签", "8", "次$date 到期"))
        // With is_verify 2, no dialog opens on load.
        assertTrue(Host.dialogs(main).isEmpty())

        tapText(main, "购买套餐")
        val packages = Host.next()!!
        assertTrue(packages is NetSignServicePackageActivity)
        // The package page shows the company's figures plus both packages: one with a fixed count
        // (num) and one with a maximum (max_num).
        assertTrue(shows(packages, "宜众科技", "最多可签8次", "$date 到期", "基础套餐", "可签10次", "有效期：1年", "¥99",
            "高级套餐", "最多可签50次", "有效期：2年", "¥199"))
        // Adapter position 1 is the second package, id 6.
        row(packages, R.id.recycler_view, 1).findViewById<View>(R.id.buy_tv).performClick()
        val pay = Host.next()!!
        assertTrue(pay is PayActivity)
        // The cashier shows the price as a decimal number, 199.0.
        assertTrue(shows(pay, "收银台", "高级套餐", "199.0"))
        tapText(pay, "支付宝支付")
        tap(pay, com.elrovel.enterprise.R.id.confirm_pay_tv)
        assertTrue(Host.waitUntil { paymentPage(pay.findViewById(com.elrovel.enterprise.R.id.pay_root_view)) != null })
        // The buy request carries the package id and the payment option chosen.
        assertEquals(listOf(mapOf("id" to "6", "p_money" to "2")), sent("/api/fadadacompany/signPriceBuy"))
        // No Alipay app pays: the order stays unpaid and the package list is not reloaded.
        Host.leaveAndReturn()
        // Coming back checks the order, get_order answers pay_stat 0, and the unpaid toast shows
        // while the cashier stays open.
        assertTrue(Host.waitUntil(timeoutMs = 10_000) { "未付款" in toasts() })
        assertFalse(pay.isFinishing)
        // The package list was fetched once and not again after the unpaid check.
        assertEquals(1, sent("/api/fadadacompany/signPriceList").size)

        // A company not yet verified is asked to verify, on load and on each action.
        index(verify = 1)
        // The verify answer's msg becomes a toast and its data.url is opened outside the app.
        answer("/api/fadadacompany/beginVerify", """{"code":200,"msg":"请完成认证","data":{"url":"https://verify.example/company/3"}}""")
        val unverified = Host.route("/enterprise/activity/net_sign_main")!!
        // With is_verify 1, the dialog opens as soon as the page loads.
        assertTrue(Host.waitUntil { Host.dialogs(unverified).singleOrNull()?.let { "您的企业还未认证，认证后才能使用网签服务" in Host.texts(it.window!!.decorView) } == true })
        val dialog = Host.dialogs(unverified).single()
        dialog.findViewById<View>(R.id.cancel_tv).performClick()
        tapText(unverified, "购买套餐")
        // After cancelling, an action brings up the dialog again, only once, and starts no screen.
        assertEquals(1, Host.dialogs(unverified).size)
        assertNull(shadowOf(Host.app).peekNextStartedActivity())
        Host.dialogs(unverified).single().findViewById<View>(R.id.commit_tv).performClick()
        assertTrue(Host.waitUntil { "请完成认证" in toasts() })
        // Confirming opens no screen inside the app; the only intent sent out carries the
        // verification address as its data.
        assertNull(Host.next(timeoutMs = 2000))
        assertEquals(Uri.parse("https://verify.example/company/3"), Host.outside.single().data)
        // beginVerify is called once, with no parameters.
        assertEquals(listOf(emptyMap<String, String>()), sent("/api/fadadacompany/beginVerify"))
    }

    @Test
    fun aContractStartedFromATemplateIsFilledSealedAndSent() {
        SPUtils.put("token", "tk-1")
        // The list answer adds ownTotal and systemTotal after the page fields; they become the two
        // tab counts.
        answer("/api/fadadacompany/templateList", ok(page("""{"addtime":"1700000000","company_id":3,"id":11,"parameter_map":"甲方,乙方",
            "template_id":"t11","title":"劳动合同","type":1,"url":""},{"addtime":"1700000000","company_id":3,"id":12,"parameter_map":"甲方",
            "template_id":"t12","title":"保密协议","type":2,"url":""}""") + ""","ownTotal":1,"systemTotal":2}"""))
        answer("/api/fadadacompany/signSearch", ok(page("""{"id":11,"no":"","type":1,"is_invitation":0,"title":"劳动合同","addtime":"1700000000",
            "company_id":3,"parameter_map":"甲方,乙方","template_id":"t11","url":""},{"id":13,"no":"","type":1,"is_invitation":0,"title":"劳动合同（简版）",
            "addtime":"1700000000","company_id":3,"parameter_map":"甲方","template_id":"t13","url":""}""") + "}"))
        // parameter_map lists the fields to fill, split on commas; url points at the PDF served
        // below.
        answer("/api/fadadacompany/signSetpOne", ok("""{"id":11,"parameter_map":"甲方,乙方","template_id":"t11","title":"劳动合同","url":"{{url}}/files/c.pdf"}"""))
        // Puts a minimal one-page PDF in the data folder, which serves the /files/c.pdf path that
        // the first step fetches.
        File(data, "files").mkdirs()
        File(data, "files/c.pdf").writeText("%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n" +
            "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 200 200]>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n")
        answer("/api/fadadacompany/signSetpTwo", ok("""{"id":21,"viewpdf_url":"{{url}}/view/21"}"""))
        answer("/api/fadadacompany/signSetpThree", ok("""{"url":"{{url}}/sign/21"}"""))
        answer("/api/fadadacompany/isSign", """{"code":200,"msg":"已签署","data":null}""")
        answer("/api/fadadacompany/signSetpFive", """{"code":200,"msg":"已发送签署邀请","data":null}""")
        index(verify = 2)

        val main = Host.route("/enterprise/activity/net_sign_main")!!
        tapText(main, "模板签署")
        val list = Host.next()!!
        assertTrue(shows(list, "系统模板(2)", "自有模板(1)", "劳动合同", "保密协议"))
        // Opening the list asks for system templates, type 1, page 1.
        assertEquals(listOf(mapOf("type" to "1", "page" to "1")), sent("/api/fadadacompany/templateList"))

        tap(list, R.id.right_tv)
        val finder = Host.next()!!
        search(finder, "劳动")
        assertTrue(shows(finder, "劳动合同", "劳动合同（简版）"))
        // The template search sends type 1 along with the keyword.
        assertEquals(listOf(mapOf("type" to "1", "page" to "1", "keyword" to "劳动")), sent("/api/fadadacompany/signSearch"))

        // The template list, still under the finder, opens the first step for the tapped template.
        tapText(list, "劳动合同")
        val a = Host.next()!!
        assertTrue(a is InitiateContractSignAActivity && shows(a, "劳动合同"))
        assertEquals(listOf(mapOf("id" to "11")), sent("/api/fadadacompany/signSetpOne"))
        // The first step downloads the contract file from the served address.
        assertTrue(Host.waitUntil { api.requests().any { it.path == "/files/c.pdf" } })

        tap(a, R.id.commit_btn)
        val b = Host.next()!!
        // One row per parameter_map entry, plus the contract number field.
        assertTrue(shows(b, "甲方", "乙方", "请输入合同编号"))
        row(b, R.id.recycler_view, 0).findViewById<EditText>(R.id.content_et).setText("宜众科技")
        tap(b, R.id.commit_btn)
        // With one row empty, step two is refused by a toast before any request.
        assertTrue("请输入全部内容后再生成合同" in toasts())
        assertTrue(sent("/api/fadadacompany/signSetpTwo").isEmpty())
        row(b, R.id.recycler_view, 1).findViewById<EditText>(R.id.content_et).setText("王小明")
        b.findViewById<EditText>(R.id.content_no_et).setText(" HT-001 ")
        tap(b, R.id.commit_btn)
        val c = Host.next()!!
        val two = sent("/api/fadadacompany/signSetpTwo").single()
        // The contract number is sent trimmed.
        assertEquals(listOf("11", "HT-001"), listOf(two["id"], two["no"]))
        // parameter_map goes out as a JSON object mapping each field name to its typed value.
        JSONObject(two["parameter_map"]!!).run { assertEquals(listOf("宜众科技", "王小明"), listOf(getString("甲方"), getString("乙方"))) }

        // The preview, then the default seal's signing positions, then the signing started.
        val web = c.findViewById<WebView>(R.id.sign_setp_three_webview)
        // The web view first loads the preview address from step two.
        assertEquals("${api.url()}/view/21", shadowOf(web).lastLoadedUrl)
        tapText(c, "默认签章")
        assertTrue(shows(c, "发起签署"))
        // Choosing the default seal loads the signing address from step three.
        assertEquals("${api.url()}/sign/21", shadowOf(web).lastLoadedUrl)
        tapText(c, "发起签署")
        val d = Host.next()!!
        assertEquals(listOf(mapOf("id" to "21")), sent("/api/fadadacompany/signSetpThree"))
        // Starting the signing calls step three, then isSign with type 1.
        assertEquals(listOf(mapOf("id" to "21", "type" to "1")), sent("/api/fadadacompany/isSign"))

        tap(d, R.id.type_person_layout)
        // Choosing a person as the other party changes the hint of the company field.
        assertEquals("请输入对方姓名", d.findViewById<EditText>(R.id.company).hint.toString())
        d.findViewById<EditText>(R.id.mobile_et).setText("13800000001")
        tap(d, R.id.commit_btn)
        assertTrue(Host.waitUntil { d.isFinishing })
        // The person choice sends type 2 along with the mobile number.
        assertEquals(listOf(mapOf("id" to "21", "type" to "2", "mobile" to "13800000001")), sent("/api/fadadacompany/signSetpFive"))
        assertTrue("已发送签署邀请" in toasts())
        // The last step finishes with result code 111.
        assertEquals(111, shadowOf(d).resultCode)

        // A template of a single field shows its one row, which must be filled too.
        answer("/api/fadadacompany/signSetpOne", ok("""{"id":12,"parameter_map":"甲方","template_id":"t12","title":"保密协议","url":""}"""))
        // The template list is still open under the finished steps, so it can start a second flow.
        tapText(list, "保密协议")
        val one = Host.next()!!
        assertTrue(shows(one, "保密协议"))
        tap(one, R.id.commit_btn)
        val fill = Host.next()!!
        assertTrue(shows(fill, "甲方"))
        tap(fill, R.id.commit_btn)
        // The single row must be filled too: a second refusal toast, and still only one step-two
        // request.
        assertEquals(2, toasts().count { it == "请输入全部内容后再生成合同" })
        assertEquals(1, sent("/api/fadadacompany/signSetpTwo").size)
    }

    @Test
    fun aLocalPdfIsPickedUploadedAndOpenedForSigning() {
        startOss()
        answer("/api/fadadacompany/uploadTemplate", ok("""{"id":31}"""))
        answer("/api/fadadacompany/signSetpOne", ok("""{"id":31,"parameter_map":"甲方,乙方","template_id":"t31","title":"劳务合同.pdf","url":""}"""))
        index(verify = 2)
        SPUtils.put("token", "tk-1")
        // Reading a picked file needs the storage permissions granted.
        shadowOf(Host.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val pdf = temp.newFile("劳务合同.pdf").apply { writeText("%PDF-1.4\n%%EOF\n") }

        val main = Host.route("/enterprise/activity/net_sign_main")!!
        tapText(main, "本地文件签署")
        val local = Host.next()!!
        val tips = local.findViewById<TextView>(R.id.tips_tv).text as Spanned
        val link = tips.getSpans(0, tips.length, ClickableSpan::class.java).single()
        // Exactly one clickable span sits in the tips, covering the title of the help article.
        assertEquals("使用Acrobat制作PDF", tips.subSequence(tips.getSpanStart(link), tips.getSpanEnd(link)).toString())

        // A file that is not a PDF is refused.
        tapText(local, "选择文件")
        // Choosing a file fires a content pick intent, answered here through receiveResult.
        var pick = shadowOf(Host.app).nextStartedActivity
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        shadowOf(local).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(temp.newFile("劳务合同.txt"))))
        Host.idle()
        val refused = Host.dialogs(local).single()
        // Files that are not PDFs get this dialog, and no upload starts.
        assertTrue("文件格式不支持，请上传PDF或Word文件" in Host.texts(refused.window!!.decorView))
        refused.findViewById<View>(R.id.again_upload_tv).performClick()
        pick = shadowOf(Host.app).nextStartedActivity
        // Retrying fires a new pick, and still no PUT upload has been sent.
        assertTrue(api.requests().none { it.method == "PUT" })

        shadowOf(local).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(pdf)))
        // The upload and the first step take longer, hence the longer wait.
        val a = Host.next(timeoutMs = 20_000)!!
        assertTrue(a is InitiateContractSignAActivity)
        val put = api.requests().single { it.method == "PUT" }
        // The file is sent whole in one PUT, with a length equal to the file's size.
        assertEquals(pdf.length().toString(), put.headers["content-length"])
        val sentUpload = sent("/api/fadadacompany/uploadTemplate").single()
        assertEquals("劳务合同.pdf", sentUpload["title"])
        // The stored key starts with uploads/file/ and ends the PUT path, tying the record to the
        // bytes uploaded.
        assertTrue(sentUpload["url"]!!.startsWith("uploads/file/") && put.path.endsWith("/" + sentUpload["url"]))
        assertTrue("上传成功" in toasts())
        // The first step runs for the id that the upload answer returned, 31.
        assertTrue(Host.waitUntil { sent("/api/fadadacompany/signSetpOne") == listOf(mapOf("id" to "31")) })
    }

    @Test
    fun myContractsByTabSearchedAndOpened() {
        SPUtils.put("token", "tk-1")
        index(verify = 2)
        // Row i gets id 41 + i, number HT-00(i + 1), type i + 1 and is_invitation i, so the second
        // row is an invitation and its title shows the 【邀请】 prefix.
        fun contracts(vararg titles: String) = answer("/api/fadadacompany/contractList", ok(page(titles.mapIndexed { i, t ->
            """{"id":${41 + i},"no":"HT-00${i + 1}","type":${i + 1},"is_invitation":$i,"title":"$t","addtime":"1700000000","viewpdf_url":"{{url}}/view/${41 + i}"}"""
        }.joinToString(",")) + "}"))
        contracts("劳务协议", "劳动合同")
        answer("/api/fadadacompany/contractDetail", ok("""{"addtime":"1700000000","contract_id":"c45","down_url":"","first_party":3,"first_sign_time":"",
            "first_transaction_id":"","id":45,"map_detail":"","no":"HT-005","second_party":"","second_sign_time":"","second_transaction_id":"",
            "status":2,"template_id":"t5","title":"劳务派遣协议","type":2,"viewpdf_url":"{{url}}/view/45"}"""))
        answer("/api/fadadacompany/signSearch", ok(page("""{"id":41,"no":"HT-001","type":1,"is_invitation":0,"title":"劳务协议","addtime":"1700000000",
            "company_id":3,"parameter_map":"","template_id":"t1","url":""},{"id":45,"no":"HT-005","type":2,"is_invitation":0,"title":"劳务派遣协议",
            "addtime":"1700000000","company_id":3,"parameter_map":"","template_id":"t5","url":""}""") + "}"))

        val main = Host.route("/enterprise/activity/net_sign_main")!!
        assertTrue(shows(main, "5"))
        // This counter opens the list on the waiting-for-others tab, status 2, as the request
        // shows.
        tap(main, R.id.others_sign_num_layout)
        val list = Host.next()!!
        assertTrue(shows(list, "待自己签(3)", "待他人签(5)", "已完成(7)", "劳务协议", "【邀请】劳动合同", "合同编号：HT-002"))
        assertEquals(mapOf("status" to "2", "page" to "1"), sent("/api/fadadacompany/contractList").single())

        // A row waiting on the other party opens its detail, an invitation the other party's account (the list stays in front).
        tapText(list, "劳务协议")
        // A plain row starts its detail screen with id 41, and the list stays in front.
        assertEquals(listOf(MyContractDetailActivity::class.java.name, 41), opened())
        tapText(list, "【邀请】劳动合同")
        // An invitation row starts screen D with id 42 instead of the detail.
        assertEquals(listOf(InitiateContractSignDActivity::class.java.name, 42), opened())

        // The answer is swapped before the tab changes, so the new rows show the reload happened.
        contracts("租赁合同", "采购合同")
        tapText(list, "已完成(7)")
        assertTrue(shows(list, "租赁合同", "【邀请】采购合同"))
        assertFalse("劳务协议" in Host.texts(list))
        // The finished tab asks for status 3.
        assertEquals(mapOf("status" to "3", "page" to "1"), sent("/api/fadadacompany/contractList").last())

        tapText(list, "搜索")
        val finder = Host.next()!!
        search(finder, "  ")
        assertTrue("输入合同名称" in toasts())
        // A blank keyword is refused by a toast and sends no search.
        assertTrue(sent("/api/fadadacompany/signSearch").isEmpty())
        search(finder, "劳务")
        assertTrue(shows(finder, "劳务协议", "劳务派遣协议", "合同编号：HT-005"))
        // The contract search sends type 2, while the template finder sent type 1.
        assertEquals(listOf(mapOf("type" to "2", "page" to "1", "keyword" to "劳务")), sent("/api/fadadacompany/signSearch"))
        tapText(finder, "劳务派遣协议")
        val detail = Host.next()!!
        assertTrue(detail is MyContractDetailActivity && shows(detail, "劳务派遣协议"))
        assertEquals(listOf(mapOf("id" to "45")), sent("/api/fadadacompany/contractDetail"))
        // The detail's web view loads the contract's viewpdf_url.
        assertEquals("${api.url()}/view/45", shadowOf(detail.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
    }

    @Test
    fun theOldHelpArticleOpensFromItsRoute() {
        SPUtils.put("token", "tk-1")
        answer("/api/fadadacompany/SignHelpDetail", ok("""{"class_id":1,"id":4,"title":"使用Acrobat制作PDF","content":"<p>用Acrobat打开合同文件</p>"}"""))
        // The route passes the article's type and id as extras; the id goes out in the request.
        val help = Host.route("/enterprise/activity/help_center_detail_old") { withInt("type", 1); withInt("id", 4) }!!
        assertTrue(shows(help, "帮助中心", "使用Acrobat制作PDF", "用Acrobat打开合同文件"))
        assertEquals(listOf(mapOf("id" to "4")), sent("/api/fadadacompany/SignHelpDetail"))
    }

    @Test
    fun myFilesAreListedSelectedAndDeleted() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        shadowOf(Host.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The folder that the files screen lists, created and filled with two files.
        val dir = File(FileUtils.getFileDir()).apply { mkdirs() }
        File(dir, "劳务合同.pdf").writeText("pdf")
        File(dir, "名单.xlsx").writeText("xlsx")

        // As the Mine page's 我的下载 opens it.
        val files = Host.route("/enterprise/activity/my_files")!!
        assertTrue(shows(files, "我的文档", "劳务合同.pdf", "名单.xlsx", "删除"))
        tapText(files, "全选")
        // Selecting all flips the button to deselect and counts both files in the delete label.
        assertTrue(shows(files, "全不选", "删除(2)"))
        // Tapping a selected row clears it, leaving only the spreadsheet selected.
        tapText(files, "劳务合同.pdf")
        assertTrue(shows(files, "删除(1)"))
        tapText(files, "删除(1)")
        val dialog = Host.dialogs(files).single()
        // The confirmation names the file still selected.
        assertTrue(Host.texts(dialog.window!!.decorView).any { "是否删除名单.xlsx," in it })
        dialog.findViewById<View>(R.id.confirm_tv).performClick()
        // Only the unselected PDF remains on disk, and the list refreshes to match.
        assertEquals(listOf("劳务合同.pdf"), dir.list()!!.toList())
        assertTrue(Host.waitUntil(advanceMs = 50) { Host.texts(files).let { "删除" in it && "劳务合同.pdf" in it && "名单.xlsx" !in it } })
    }
}
