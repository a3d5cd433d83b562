/*
 * Opens the staff management fragment inside the container activity and walks it end to end: the
 * first load, a trimmed search, the screens started from a row's actions, a delete that triggers a
 * reload, and a new staff member saved through the add form. The staff helper builds list answers.
 * The test swaps the list answer before an action that reloads, so that the new rows show which
 * request was answered. Growth in the count of list requests is the sign that a reload happened.
 * Configuration records are written to the local Realm before the form opens, so the position
 * picker has one choice to confirm.
 */
package com.yz.enterprise.ui.main.fragment

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.elrovel.enterprise.ShellScreenBase
import com.yz.baselib.utils.SPUtils
import com.yz.enterprise.R
import com.yz.enterprise.ui.main.activity.StaffManagementAddActivity
import com.yz.host.Host
import com.yz.realmelibrary.RealmManager
import com.yz.realmelibrary.bean.ConfigurationBean
import com.yz.realmelibrary.bean.ConfigurationChildBean
import com.yz.realmelibrary.bean.ConfigurationChildDataBean
import com.yz.realmelibrary.bean.ConfigurationChildDataChildBean
import com.yz.realmelibrary.saveCover
import io.realm.RealmList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The staff page as the attendance screen opens it: list, search, delete, the rows' attend screens, and a new staff member saved. */
class StaffManagementTest : ShellScreenBase() {


    /**
     * Builds a single-page list answer: row i gets id i + 5 and a phone ending in i, so the first
     * name always has id 5, and both totals equal the number of names.
     */
    private fun staff(vararg names: String) = ok("""{"data":[${names.mapIndexed { i, n -> """{"id":${i + 5},"name":"$n",
        "phone":"1380000000$i","position":"店员","department_name":"","test_time":"","is_auth":1,"type":1}""" }.joinToString(",")}],
        "page":"1","pages":{"current_page":1,"last_page":1,"per_page":10,"total":${names.size}},"total":${names.size}}""")

    @Test
    fun theListSearchesDeletesAndIsRefreshedWhenANewStaffMemberIsSaved() {
        SPUtils.put("token", "tk-1")
        answer("/api/hr/hr", ok("""{"username":"张经理","company":{"name":"宜众科技","state":2,"hr_id":7}}"""))
        answer("/api/Kqstaff/staffList", staff("王小明", "李小红"))
        answer("/api/Kqstaff/staffDel", """{"code":200,"msg":"已解除"}""")
        val page = Host.route("/enterprise/activity/activity_container") { withString("fragment_key", "/enterprise/fragment/staff_management") }!!
        // The welcome line quotes company.name from the hr answer.
        assertTrue(Host.waitUntil { Host.texts(page).containsAll(listOf("王小明", "李小红", "欢迎“宜众科技”！")) })

        // The answer is swapped before searching, so the reload shows only the matching row and
        // the second name disappears.
        answer("/api/Kqstaff/staffList", staff("王小明"))
        page.findViewById<EditText>(R.id.staff_management_search_et).apply { setText(" 王 ") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(Host.waitUntil { "李小红" !in Host.texts(page) })
        // The padded search text is sent trimmed, together with order 1 and page 1.
        assertEquals(mapOf("name" to "王", "order" to "1", "page" to "1"), sent("/api/Kqstaff/staffList").last())

        tapText(page, "王小明")
        tapText(page, "轨迹查询")
        page.findViewById<View>(R.id.right_tv).performClick()
        Host.dialogs(page).single().findViewById<View>(R.id.dialog_staff_add_insurance_invitation_tv).performClick()
        // The generated sequence drains every started activity; reversing it lists them in the
        // order the three taps produced them: the row, the track query, then the dialog's
        // invitation option.
        assertEquals(listOf("StaffAddActivity", "FootHistoryActivity", "PersonListActivity"),
            generateSequence { shadowOf(Host.app).nextStartedActivity }.map { it.component!!.className.substringAfterLast('.') }.toList().reversed())

        // Records the request count so that the reloads after the delete and after the save can be
        // detected by growth.
        val lists = sent("/api/Kqstaff/staffList").size
        tapText(page, "删除")
        Host.dialogs(page).single().findViewById<View>(R.id.confirm_delete_tv).performClick()
        assertTrue(Host.waitUntil { sent("/api/Kqstaff/staffList").size > lists })
        // Only the first row is left after the search, so its id 5 is the one deleted.
        assertEquals(listOf(mapOf("ids" to "5")), sent("/api/Kqstaff/staffDel"))
        assertEquals("已解除", Host.lastToast())

        // A new staff member, as the insurance staff list's add button opens the form.
        val job = ConfigurationChildBean().apply { id = 101; data = ConfigurationChildDataBean().apply { id = 101; name = "零售"
            // One category, id 101, with one child position, nested as the configuration beans
            // expect.
            data = RealmList<ConfigurationChildDataChildBean>().apply { add(ConfigurationChildDataChildBean().apply { id = 10101; name = "店员" }) } } }
        // The seeded record is named categoryAll and is stored in the local Realm instance through
        // saveCover, so the form's position picker has this entry to offer.
        RealmList<ConfigurationBean>().apply { add(ConfigurationBean().apply { name = "categoryAll"; data = RealmList<ConfigurationChildBean>().apply { add(job) } }) }
            .saveCover(RealmManager().getLocalInstance(), ConfigurationBean::class.java) {}
        // One endpoint both loads the form and saves it; the op parameter tells the two apart, add
        // on load and save on submit.
        answer("/api/Companystaff/staffSave", """{"code":200,"msg":"保存成功","data":{"department":[],"time":[],"work":[]}}""")
        val form = Host.route("/enterprise/activity/StaffManagementAddActivity") {
            withInt("server_type", 1); withString("staff_id", ""); withInt("editOrSee", 1) } as StaffManagementAddActivity
        assertTrue(Host.waitUntil { form.add_submit_btn?.isShown == true })
        // Opening the form sends exactly one load request.
        assertEquals(listOf(mapOf("op" to "add", "server_type" to "1")), sent("/api/Companystaff/staffSave"))
        form.add_submit_btn!!.performClick()
        // Submitting an empty form shows the name label string as a toast and sends nothing new.
        assertEquals(form.getString(com.yz.clocking_in.R.string.text_name_label), Host.lastToast())
        assertEquals(1, sent("/api/Companystaff/staffSave").size)

        form.add_name_et!!.setText("赵六")
        form.add_id_number_et!!.setText("110101199001011234")
        form.add_mobile_et!!.setText("13900000000")
        // Each of these fields opens a chooser; confirming it fills the field, which the save
        // needs before it will send.
        for (field in listOf(form.add_position_tv, form.add_join_company_time_tv, form.add_end_time_tv, form.add_attendance_detail_type_tv)) {
            field!!.performClick()
            tapText(form, "确定")
        }
        Thread.sleep(2100) // the submit button's double-tap guard
        form.add_submit_btn!!.performClick()
        assertTrue(Host.waitUntil(advanceMs = 100) { form.isFinishing })
        val saved = sent("/api/Companystaff/staffSave").last()
        // The saved fields mirror what was typed, plus the seeded position name; id stays empty
        // for a new member.
        assertEquals(listOf("save", "1", "", "赵六", "1", "110101199001011234", "13900000000", "店员", "1", "1"),
            listOf("op", "server_type", "id", "name", "sex", "id_card", "mobile", "position", "type", "attendance_detail_type").map { saved[it] })
        // The two dates come from the pickers, so only their presence is checked, not their
        // values.
        assertFalse(saved["join_company_time"].isNullOrEmpty() || saved["end_time"].isNullOrEmpty())
        // Saving makes the staff page behind the form fetch its list again, beyond the reload that
        // followed the delete.
        assertTrue(Host.waitUntil { sent("/api/Kqstaff/staffList").size > lists + 1 })
    }
}
