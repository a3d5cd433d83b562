/*
 * Drives the employer-side labour screens in a simulated app host, answering API paths with the
 * given JSON and checking the screens and the parameters sent. The role screen stores the chosen
 * side in labour_role, and later taps on the home entry read it to go straight to that side, so
 * the first test runs its steps in a fixed order. The other two tests post and browse tasks, then
 * agree to an application, evaluate it and read both evaluations. `login` stores a token and user
 * info before each test, and those values are what the task form prefills.
 */
package com.yz.labour.ui

import android.widget.EditText
import com.elrovel.enterprise.ShellScreenBase
import com.yz.baselib.utils.SPUtils
import com.yz.host.Host
import com.yz.labour.R
import com.yz.labour.ui.activity.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** Labour hiring, the employer's side: the role chosen from the home entry, tasks posted and managed, contractors, an order's evaluations. */
class LabourEmployerTest : ShellScreenBase() {

    /**
     * One-page list payload with current_page equal to last_page, so no further page is requested.
     */
    private fun page(rows: String) = ok("""{"data":[$rows],"page":"1","pages":{"current_page":1,"last_page":1,"per_page":10,"total":2},"total":2}""")
    /**
     * Sets the text of the EditText with that id on the given screen.
     */
    private fun type(a: android.app.Activity, id: Int, text: String) = a.findViewById<EditText>(id).setText(text)
    /**
     * Two tasks: 11 is open (status 1) and 12 has status 2, with no applications.
     */
    private val demands = page("""
        {"id":11,"company_name":"华西建筑劳务","des":"木工十名，工期三个月","logo":"","refresh_time":"1778198400","status":1,"apply_id":0,"demand_id":11,"flag":0,"state":2,"phone":"13800000001"},
        {"id":12,"company_name":"华西建筑劳务","des":"钢筋工五名","logo":"","refresh_time":"1778198400","status":2,"apply_id":0,"demand_id":12,"flag":0,"state":2,"phone":"13800000001"}""")

    @Before
    fun login() {
        SPUtils.put("token", "tk-1")
        SPUtils.put("hr_user_info", """{"name":"张经理","phone":"13800000000","company":{"hr_id":5}}""")
    }

    @Test
    fun theHomeEntryAsksTheRoleFirstThenGoesStraightToTheChosenSide() {
        // id 0 is treated as having no contractor record, so choosing the contractor side opens an
        // offer dialog instead of the contractor screen.
        answer("/api/Companycontract/getContract", ok("""{"id":0}"""))
        answer("/api/Companycontract/demandPageList", demands)
        val home = Host.route("/enterprise/activity/activity_container") { withString("fragment_key", "/enterprise/fragment/index_v3") }!!
        tapText(home, "劳务外包")
        val role = Host.next() as ConfirmLabourRoleActivity
        // Waits for the profile request, the loaded bean and an empty dialog list, so the dialog
        // found next is the one the click opened.
        assertTrue(Host.waitUntil { sent("/api/Companycontract/getContract").isNotEmpty() && role.bean != null && Host.dialogs(role).isEmpty() })
        click(role, R.id.role_cbf_layout)  // no contractor record yet: offered to open the service
        assertTrue("还未开通承接服务，是否开通成为承包方？" in Host.texts(Host.dialogs(role).single().window!!.decorView))
        Host.dialogs(role).single().dismiss()
        click(role, R.id.role_fbf_layout)
        assertTrue(Host.next() is EmployerActivity)
        // Choosing the employer side stores labour_role 1.
        assertEquals(1, SPUtils.get("labour_role", -1))

        // With the role stored, the home entry skips the role screen; changing the stored role to
        // 2 sends it to the contractor screen instead.
        tapText(home, "劳务外包")
        assertTrue(Host.next() is EmployerActivity)
        SPUtils.put("labour_role", 2)
        tapText(home, "劳务外包")
        assertTrue(Host.next() is ContractorActivity)
    }

    @Test
    fun theEmployerPostsATaskSeesItsTasksAndFindsAContractor() {
        // Stores the employer role up front, as the role screen would.
        SPUtils.put("labour_role", 1)
        answer("/api/Companycontract/demandPageList", demands)
        answer("/api/Companycontract/getContract", ok("""{"id":21,"hr_id":"0","work_id":"8","contacts":"李师傅","des":"专业木工班组，十年经验","phone":"13900000002","mark":"木工，瓦工","is_collect":2,"state":"2","company_name":"","name":"李师傅"}"""))
        answer("/api/Companycontract/getDemand", ok("""{"id":11,"company_name":"华西建筑劳务","des":"木工十名，工期三个月","money":"5000","contacts":"张经理","phone":"13800000000","mobile":"13800000000","before_phone":"","refresh_time":"1778198400","look_num":7,"status":1,"hr_id":5}"""))
        answer("/api/Companycontract/handleDemand", """{"code":200,"msg":"发布成功"}""")
        answer("/api/Companycontract/contractList", page("""
            {"id":21,"company_name":"","contacts":"李师傅","des":"专业木工班组，十年经验","hr_id":0,"img":"","mark":"木工，瓦工","phone":"13900000002","state":1,"work_id":"8","company_logo":""},
            {"id":22,"company_name":"蓉城劳务公司","contacts":"王经理","des":"承接各类土建劳务","hr_id":9,"img":"","mark":"","phone":"13900000003","state":2,"work_id":"","company_logo":""}"""))
        answer("/api/Companycontract/collectContract", """{"code":200,"msg":"收藏成功"}""")
        val employer = Host.route("/labour/activity/labour_employer")!! as EmployerActivity
        assertTrue(Host.waitUntil { Host.texts(employer).containsAll(listOf("木工十名，工期三个月", "钢筋工五名")) })
        // own 1 asks for the employer's own tasks, unlike own 2 on the contractor side.
        assertEquals(mapOf("own" to "1", "page" to "1"), sent("/api/Companycontract/demandPageList").first())

        click(employer, R.id.labour_send_layout)
        val award = Host.next() as ContractAwardActivity
        // The award form prefills the phone from the stored user info, so the test waits for that
        // before saving.
        assertTrue(Host.waitUntil { award.findViewById<EditText>(R.id.phone_et).text.toString() == "13800000000" })
        // Saving with no description shows a prompt toast and sends no handleDemand request.
        click(award, R.id.right_tv)
        assertTrue("请输入需求" in toasts())
        assertTrue(sent("/api/Companycontract/handleDemand").isEmpty())
        type(award, R.id.des_et, "招聘木工十名，工期三个月，包吃住，工资日结，要求有三年以上经验")
        type(award, R.id.money_et, "5000")
        click(award, R.id.right_tv)
        assertTrue(Host.waitUntil { "发布成功" in toasts() })
        // contacts and phone come from the stored user info; des and money are the typed values.
        assertEquals(listOf(mapOf("des" to "招聘木工十名，工期三个月，包吃住，工资日结，要求有三年以上经验", "contacts" to "张经理",
            "phone" to "13800000000", "money" to "5000")), sent("/api/Companycontract/handleDemand"))

        tapText(employer, "木工十名，工期三个月")
        val detail = Host.next() as EmployerTasksDetailsActivity
        assertTrue(Host.waitUntil { Host.texts(detail).containsAll(listOf("木工十名，工期三个月", "华西建筑劳务")) })
        // Tapping a task requests its detail with is_edit 1, just as the contractor side does.
        assertEquals(mapOf("id" to "11", "is_edit" to "1"), sent("/api/Companycontract/getDemand").last())

        click(employer, R.id.labour_find_layout)
        val list = Host.next() as ContractorListActivity
        assertTrue(Host.waitUntil { Host.texts(list).containsAll(listOf("李师傅", "蓉城劳务公司", "承接各类土建劳务")) })
        tapText(list, "李师傅")
        val contractor = Host.next() as ContractorDetailActivity
        assertTrue(Host.waitUntil { Host.texts(contractor).containsAll(listOf("专业木工班组，十年经验", "木工", "瓦工", "收藏")) })
        // The contractor detail is requested by id alone.
        assertEquals(mapOf("id" to "21"), sent("/api/Companycontract/getContract").last())
        click(contractor, R.id.is_collect_layout)
        assertTrue(Host.waitUntil { "取消收藏" in Host.texts(contractor) })
        // Collecting sends the contractor id with type 1, and the label then switches to
        // cancel-collection.
        assertEquals(listOf(mapOf("id" to "21", "type" to "1")), sent("/api/Companycontract/collectContract"))
    }

    @Test
    fun theEmployerAgreesToAnApplicationEvaluatesTheOrderAndReadsBothEvaluations() {
        // Re-answers getDemandApply so the next load sees a new state; ev fills both evaluation
        // fields.
        fun apply(status: Int, flag: Int, ev: Int) = answer("/api/Companycontract/getDemandApply", ok("""{
            "demandData":{"id":11,"company_name":"华西建筑劳务","des":"木工十名","money":"5000","refresh_time":"1778198400","look_num":3,"status":$status,"flag":$flag,"hr_id":5,"demand_evaluate":$ev,"contract_evaluate":$ev},
            "contractData":{"demand_id":11,"flag":$flag,"company_name":"蓉城劳务公司","state":2,"hr_id":"9","work_id":"","work_name":"","des":"承接各类土建劳务","mark":"土建","contacts":"王经理","phone":"13900000003"}}"""))
        // Status 2 and flag 1 show the application as awaiting confirmation.
        apply(2, 1, 0)
        answer("/api/Companycontract/handleApply", """{"code":200,"msg":"已同意"}""")
        answer("/api/Companycontract/evaluateDemand", """{"code":200,"msg":"评价成功"}""")
        answer("/api/Companycontract/getEvaluate", ok("""{"company_name":"华西建筑劳务","contacts":"王经理","contacts_img":"","contract_evaluate":"合作愉快","contract_time":"1778198400","demand_evaluate":"按时完工","demand_time":"1778198400","des":"木工十名","logo":"","refresh_time":"1778198400"}"""))
        // id is the task and apply_id the application; handleApply sends apply_id 9 as its id.
        val order = Host.route("/labour/activity/order_take_employer") { withInt("id", 11); withInt("apply_id", 9) }!!
        assertTrue(Host.waitUntil { Host.texts(order).containsAll(listOf("待确认", "承包方：蓉城劳务公司", "已认证", "承接各类土建劳务")) })
        // The answer is changed before agree is clicked, so the reload that follows the agreement
        // sees status 3 and flag 2 and shows the trade as successful.
        apply(3, 2, 0)
        click(order, R.id.agree_tv)
        assertTrue(Host.waitUntil { "交易成功" in Host.texts(order) })
        assertEquals(listOf(mapOf("id" to "9", "status" to "2")), sent("/api/Companycontract/handleApply"))

        click(order, R.id.go_evaluate_tv)
        val evaluate = Host.next() as EvaluateActivity
        click(evaluate, R.id.commit_tv)
        // Committing an empty evaluation shows a prompt toast and sends nothing.
        assertTrue("请输入评价内容" in toasts())
        assertTrue(sent("/api/Companycontract/evaluateDemand").isEmpty())
        type(evaluate, R.id.message_et, "按时完工")
        click(evaluate, R.id.commit_tv)
        assertTrue(Host.waitUntil { evaluate.isFinishing })
        // The evaluation sends the text with the task id, type 1 and apply_id 9, and the screen
        // then finishes.
        assertEquals(listOf(mapOf("msg" to "按时完工", "id" to "11", "type" to "1", "apply_id" to "9")), sent("/api/Companycontract/evaluateDemand"))

        // With both evaluations set to 2, a reopened order shows as evaluated and offers the
        // view-evaluation button.
        apply(3, 2, 2)
        Host.closeAll()
        val evaluated = Host.route("/labour/activity/order_take_employer") { withInt("id", 11); withInt("apply_id", 9) }!!
        assertTrue(Host.waitUntil { "已评价" in Host.texts(evaluated) })
        click(evaluated, R.id.lock_evaluate_tv)
        val both = Host.next() as EvaluateDetailActivity
        assertTrue(Host.waitUntil { Host.texts(both).containsAll(listOf("按时完工", "合作愉快", "王经理")) })
        // Both evaluations are fetched by the task id alone.
        assertEquals(listOf(mapOf("id" to "11")), sent("/api/Companycontract/getEvaluate"))
    }
}
