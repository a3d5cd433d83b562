/*
 * Checks the recruitment screen's tabs, its resume filters, the interview invitation, the offer
 * and the job posting. Each test starts with open(), which stores the pickers' dictionaries in
 * Realm, sets the token and waits for the screen's first two requests. tap idles Host after each
 * click, so the work a click posts has run before the next check. Pickers are confirmed on their
 * first entries, so the posted ids are the first ids of each dictionary or answer.
 */
package com.yz.enterprise.ui.main

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.elrovel.enterprise.ShellScreenBase
import com.yz.baselib.utils.SPUtils
import com.yz.enterprise.R
import com.yz.enterprise.ui.main.activity.InvitationInterviewActivity
import com.yz.enterprise.ui.main.activity.ReleaseRecruitmentActivity
import com.yz.enterprise.ui.main.activity.ResumeDetailActivity
import com.yz.enterprise.ui.main.activity.SendOfferActivity
import com.yz.enterprise.ui.main.fragment.ApplicantFragment
import com.yz.host.Host
import com.yz.realmelibrary.RealmManager
import com.yz.realmelibrary.bean.ConfigurationBean
import com.yz.realmelibrary.bean.ConfigurationChildBean
import com.yz.realmelibrary.bean.ConfigurationChildDataBean
import com.yz.realmelibrary.bean.ConfigurationChildDataChildBean
import com.yz.realmelibrary.saveCover
import io.realm.RealmList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The recruitment screen from the home page's menu: its tabs and resume filters, a job posted, an interview invited and an offer sent. */
@Config(qualifiers = "h1000dp") // a screen tall enough for two resumes under the search bar and the tabs
class RecruitTest : ShellScreenBase() {

    /**
     * JSON fragment giving page "1", a one-page paging block and a total, both totals set to n.
     */
    private fun pages(n: Int) = """"page":"1","pages":{"current_page":1,"last_page":1,"per_page":10,"total":$n},"total":$n"""
    /**
     * Resume ids count up from 61, so the first name gets 61 and the second 62.
     */
    private fun resumes(vararg names: String) = ok("""{"datas":[${names.mapIndexed { i, n -> """{"id":${61 + i},"name":"$n",
        "birthday":19950101,"sex":1,"education":2,"salary":9,"job_want":1010101,"job_cityname":"成都","update_time":"2024-05-01"}""" }.joinToString(",")}],${pages(names.size)}}""")

    /**
     * Builds one named dictionary whose entries each carry an id and a display text.
     */
    private fun dictionary(name: String, vararg entries: Pair<Int, String>) = ConfigurationBean().apply {
        this.name = name
        data = RealmList<ConfigurationChildBean>().apply { entries.forEach { (i, m) -> add(ConfigurationChildBean().apply { id = i; msg = m }) } }
    }

    /**
     * The category dictionary nests a single child, id 10101, under entry 101. Picking the first
     * category therefore posts 10101.
     */
    private fun open(): RecruitMainActivity {
        val job = dictionary("categoryAll", 101 to "零售").apply { data!![0]!!.data = ConfigurationChildDataBean().apply { id = 101; name = "零售"
            data = RealmList<ConfigurationChildDataChildBean>().apply { add(ConfigurationChildDataChildBean().apply { id = 10101; name = "店员" }) } } }
        RealmList<ConfigurationBean>().apply { addAll(listOf(job, dictionary("industry", 7 to "互联网"), dictionary("salary", 3 to "5千-8千"),
            dictionary("jobState", 1 to "全职"), dictionary("workYear", 1 to "不限"), dictionary("education", 1 to "不限"))) }
            .saveCover(RealmManager().getLocalInstance(), ConfigurationBean::class.java) {}
        // The token is stored after the dictionaries and before the route, so the first requests
        // carry it.
        SPUtils.put("token", "tk-1")
        answer("/api/hr/hr", ok("""{"username":"张经理","company":{"name":"宜众科技","state":2,"hr_id":7}}"""))
        answer("/api/job/mylist", ok("""{"datas":[],${pages(0)}}"""))
        val main = Host.route("/enterprise/activity/recruit_main") as RecruitMainActivity
        // Waits until both startup requests have gone out, so later sent() counts start from a
        // known point.
        assertTrue(Host.waitUntil { sent("/api/job/mylist").isNotEmpty() && sent("/api/hr/hr").isNotEmpty() })
        return main
    }

    /**
     * root lets the click target a fragment's own view when the activity has more than one view
     * with the same id.
     */
    private fun tap(activity: Activity, id: Int, root: View = activity.window.decorView) {
        root.findViewById<View>(id).performClick()
        Host.idle()
    }

    /** Opens the picker behind [id] and confirms its first entry. */
    private fun pick(activity: Activity, id: Int) {
        tap(activity, id)
        tapText(activity, "确定")
    }

    @Test
    fun theTabsLoadTheirListsAndTheResumeConditionsFilterTheSearch() {
        val main = open()
        answer("/api/apply/collect", ok("""{"current_page":1,"last_page":1,"per_page":10,"total":2,"data":[
            {"name":"陈一","job_name":"店员","resume_id":71,"tj_id":81,"tj_time":1700000000},{"name":"陈二","job_name":"收银","resume_id":72,"tj_id":82,"tj_time":1700000000}]}"""))
        answer("/api/apply/library", ok("""{"current_page":1,"last_page":1,"per_page":10,"total":2,"data":[
            {"name":"周一","resume_id":91,"job_want":1010101,"update_time":"2024-05-01"},{"name":"周二","resume_id":92,"job_want":1010101,"update_time":"2024-05-02"}]}"""))
        // Lin_two shows the collected applicants answered by /api/apply/collect.
        tap(main, R.id.Lin_two)
        assertTrue(Host.waitUntil { Host.texts(main).containsAll(listOf("陈一", "店员", "陈二", "收银")) })
        tap(main, R.id.title_tv)
        tap(main, R.id.talents_tv)
        // Switching to the talents view swaps in the library list and removes the collected rows.
        assertTrue(Host.waitUntil { Host.texts(main).containsAll(listOf("周一", "周二")) && "陈一" !in Host.texts(main) })

        answer("/api/hr/search", resumes("张三", "李四"))
        tap(main, R.id.Lin_three)
        assertTrue(Host.waitUntil { Host.texts(main).containsAll(listOf("张三", "李四")) })
        tap(main, R.id.ll_search_result_duty)
        tapText(main, "互联网")
        tap(main, R.id.ll_search_result_salary)
        tapText(main, "5千-8千")
        assertTrue(Host.waitUntil { sent("/api/hr/search").size == 3 })
        // Each filter choice sends a new search. The first load posts empty cg and yx, the
        // industry choice sets cg to "7", and the salary choice then adds yx "3".
        assertEquals(listOf("" to "", "7" to "", "7" to "3"), sent("/api/hr/search").map { it["cg"] to it["yx"] })
        assertEquals(listOf("互联网", "5千-8千"), listOf(R.id.tv_search_result_duty, R.id.tv_search_result_salary).map { main.findViewById<TextView>(it).text.toString() })

        tap(main, R.id.Lin_four)
        // Lin_four sends a fourth search. The rows there also show a 过期时间 label with their city.
        assertTrue(Host.waitUntil { sent("/api/hr/search").size == 4 && Host.texts(main).containsAll(listOf("张三", "李四", "过期时间：2天", "成都")) })
        // The fourth search posts an empty cg, so the industry filter set on the other tab does
        // not carry over.
        assertEquals(mapOf("page" to "1", "search" to "", "cg" to "", "token" to "tk-1"), sent("/api/hr/search").last().filterKeys { it in setOf("page", "search", "cg", "token") })
    }

    /**
     * Opens a resume from search, invites it to an interview for the first job, then sends an
     * offer from the applicants' interview management.
     */
    @Test
    fun aResumeIsInvitedToAnInterviewAndAnOfferIsSent() {
        val main = open()
        answer("/api/hr/search", resumes("张三", "李四"))
        answer("/api/hr/worker", ok("""{"datas":{"id":61,"name":"张三","sex":1,"birthday":"19950101","education":2,"phone":"13800000009"},
            "par":{"isShow":true,"payMoney":5.0,"endJob":[],"endEdu":[],"endPro":[],"endTrain":[],"endLanguages":[],"endSkill":[],"endCert":[]}}"""))
        answer("/api/hr/is_video_up", ok("""{"stat":false}"""))
        tap(main, R.id.Lin_three)
        assertTrue(Host.waitUntil { "张三" in Host.texts(main) })
        tapText(main, "张三")
        val detail = Host.next() as ResumeDetailActivity
        assertTrue(Host.waitUntil(advanceMs = 100) { detail.findViewById<View>(R.id.submit_btn).isShown })
        // The detail screen posts the resume's id, 61.
        assertEquals(listOf(mapOf("id" to "61")), sent("/api/hr/worker"))
        assertTrue(Host.waitUntil(advanceMs = 100) { Host.texts(detail).containsAll(listOf("张三", "Tel: 13800000009")) })

        answer("/api/job/mylist", ok("""{"datas":[{"id":301,"job_name":"理货员"},{"id":302,"job_name":"收银员"}],${pages(2)}}"""))
        answer("/api/apply/invite_interviews", msg("邀请已发送"))
        tap(detail, R.id.submit_btn)
        val invite = Host.next() as InvitationInterviewActivity
        // The invitation screen sends the second mylist request. Picking is only done once jobList
        // is set, because the job picker reads from it.
        assertTrue(Host.waitUntil { sent("/api/job/mylist").size == 2 && invite.jobList != null })
        tap(invite, R.id.submit_btn)
        // The time is checked before the job, so the missing time is reported first.
        assertEquals(invite.getString(R.string.text_choose_interview_time_label), Host.lastToast())
        pick(invite, R.id.interview_time_layout)
        pick(invite, R.id.interview_job_layout)
        tap(invite, R.id.submit_btn)
        assertTrue(Host.waitUntil { invite.isFinishing })
        val asked = sent("/api/apply/invite_interviews").single()
        assertEquals(mapOf("id" to "61", "job_id" to "301"), asked.filterKeys { it != "times" })
        // The picked time is posted with seconds fixed to 00.
        assertTrue(asked["times"]!!.matches(Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:00")))
        assertEquals("邀请已发送", Host.lastToast())

        // The applicants tab's interview management, then an offer to the one who passed.
        answer("/api/apply/collect", ok("""{"current_page":1,"last_page":1,"per_page":10,"total":0,"data":[]}"""))
        answer("/api/apply/resume", ok("""{"current_page":1,"last_page":1,"per_page":10,"total":2,"data":[
            {"id":51,"name":"孙一","job_name":"店员","times":1700000000,"type":6,"email":"sun@example.com"},{"id":52,"name":"孙二","job_name":"收银","times":1700000000,"type":1}]}"""))
        answer("/api/apply/launchOffer", msg("offer已发送"))
        tap(main, R.id.Lin_two)
        // The click goes to the right_tv inside ApplicantFragment's view. The activity has its own
        // right_tv, which opens the posting screen.
        tap(main, R.id.right_tv, main.supportFragmentManager.fragments.first { it is ApplicantFragment }.requireView())
        val manage = Host.next()!!
        assertTrue(Host.waitUntil { Host.texts(manage).containsAll(listOf("孙一", "职位：店员", "孙二", "通过", "不通过")) })
        // The first offer button belongs to the row with id 51, whose email the offer screen then
        // shows.
        tapText(manage, "发送Offer")
        val offer = Host.next() as SendOfferActivity
        assertTrue("sun@example.com" in Host.texts(offer))
        assertTrue(Host.texts(offer).any { "孙一" in it && "宜众科技" in it })
        tap(offer, R.id.submit_btn)
        assertEquals("请选择入职日期", Host.lastToast())
        pick(offer, R.id.time_tv)
        tap(offer, R.id.submit_btn)
        assertTrue(Host.waitUntil { offer.isFinishing })
        val sentOffer = sent("/api/apply/launchOffer").single()
        assertEquals("51", sentOffer["id"])
        // report_time has minutes fixed to 00, unlike the interview time, which keeps its minutes.
        assertTrue(sentOffer["report_time"]!!.matches(Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d:00")))
    }

    /**
     * The save is refused while the category is missing. Once every picker is filled and the job
     * goods come back, all fields and the company address are posted.
     */
    @Test
    fun aJobIsPostedWithItsFieldsAndRefusedWhileOneIsMissing() {
        val main = open()
        answer("/api/hr/is_job", msg("成功"))
        answer("/api/hr/company", ok("""{"name":"宜众科技","state":2,"address":"昆明市五华区","latitude":"25.04","longitude":"102.71","house_number":"8号"}"""))
        answer("/api/index/city_mobile_three", ok("""[{"id":25,"name":"云南省","pid":0,"path":"","datas":[{"id":251,"name":"昆明市","pid":25,"path":"",
            "datas":[{"id":2511,"name":"五华区","pid":251,"path":"","datas":[]}]}]}]"""))
        answer("/api/job/postAddPublish", msg("发布成功"))
        tap(main, R.id.right_tv)
        val release = Host.next() as ReleaseRecruitmentActivity
        // Waits for the city tree to load and its dialog to close before tapping save.
        assertTrue(Host.waitUntil(advanceMs = 100) { sent("/api/index/city_mobile_three").isNotEmpty() && Host.dialogs(release).isEmpty() })
        tap(release, R.id.save_btn)
        // Category is the first field checked.
        assertEquals(release.getString(R.string.e_category_hint), Host.lastToast())

        pick(release, R.id.category_layout)
        pick(release, R.id.city_layout)
        // The first entries are category 10101, the province-city-district path down to 2511, and
        // salary id 3.
        pick(release, R.id.salary_layout)
        mapOf(R.id.job_name_et to "理货员", R.id.job_number_et to "3", R.id.job_content_et to "整理货架")
            .forEach { (id, text) -> release.findViewById<EditText>(id).setText(text) }
        tap(release, R.id.job_good_layout)
        // The job-goods screen's answer is delivered straight to the activity that was just
        // started.
        shadowOf(release).receiveResult(shadowOf(Host.app).nextStartedActivity, 111, Intent().putExtra("job_goods", "五险一金,包吃住"))
        // The job state, work year and education show their dictionaries' single entries without
        // being picked. The address comes from the company answer.
        assertEquals(listOf("店员", "云南省-昆明市-五华区", "5千-8千", "全职", "不限", "不限", "昆明市五华区"),
            listOf(R.id.category_tv, R.id.city_tv, R.id.salary_tv, R.id.job_state_tv, R.id.work_year_tv, R.id.education_tv, R.id.address_tv)
                .map { release.findViewById<TextView>(it).text.toString() })
        assertTrue(sent("/api/job/postAddPublish").isEmpty())
        Thread.sleep(2100) // the save button's double-tap guard
        tap(release, R.id.save_btn)
        assertTrue(Host.waitUntil { release.isFinishing })
        // The coordinates and house number are posted from the company answer. The department and
        // remarks go out as empty strings.
        assertEquals(mapOf("cityid" to "2511", "category" to "10101", "job_name" to "理货员", "job_content" to "整理货架", "job_number" to "3",
            "job_state" to "1", "work_year" to "1", "education" to "1", "job_good" to "五险一金,包吃住", "salary" to "3", "address" to "昆明市五华区",
            "latitude" to "25.04", "longitude" to "102.71", "house_number" to "8号", "job_department" to "", "job_content_remarks" to ""),
            sent("/api/job/postAddPublish").single())
        assertEquals("发布成功", Host.lastToast())
    }
}
