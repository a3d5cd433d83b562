/*
 * Opens the main screen with every request its tabs make already answered. It then checks which
 * tab set and pages the city theme produces, what each page shows, and where a tapped push
 * notification leads. open grants location and storage permissions and serves the location service
 * binding before routing. It then waits up to 30 s, advancing the clock 200 ms per poll, for the
 * theme request, because the tab set depends on that request. pages reads the fragments from the
 * view pager's adapter and tabs reads the bottom segment's labels, so both reflect the current
 * theme after each switch.
 */
package com.yz.enterprise.ui.main

import android.Manifest
import android.content.Intent
import android.view.View
import cn.jpush.android.api.JPushInterface
import com.amap.api.location.APSService
import com.elrovel.enterprise.ShellScreenBase
import com.qmuiteam.qmui.widget.tab.QMUITabSegment
import com.yz.baselib.base.BaseFragment
import com.yz.baselib.base.BaseTabDynamicAdapter
import com.elrovel.enterprise.WelcomeActivity
import com.yz.baselib.utils.SPUtils
import com.yz.enterprise.R
import com.yz.enterprise.ui.main.fragment.IncomeFragment
import com.yz.enterprise.ui.main.fragment.MessageFragment
import com.yz.enterprise.ui.main.fragment.MineFragment
import com.yz.enterprise.ui.main.fragment.MineFragmentV2
import com.yz.enterprise.ui.main.fragment.StaffManagementFragment
import com.yz.enterprise.ui.main.fragment.index.v3.IndexFragmentV3
import com.yz.enterprise.ui.main.yunnan.YunNanFragment
import com.yz.enterprise.ui.shop.ShopFragment
import com.yz.host.Host
import com.yz.viewlibrary.view.NoScrollViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The main screen after login: the located city, the city's theme choosing the tab set, and each tab's page. */
class MainActivityV2Test : ShellScreenBase() {


    private fun open(theme: String): MainActivityV2 {
        answer("/api/index/lawyer", ok("""{"user_tel":"400-100","qy_tel":"400-200"}"""))
        answer("/api/index/getCity", ok("""{"id":11,"pid":1,"name":"成都市"}"""))
        answer("/api/index/cityTheme", ok(theme))
        answer("/api/hr/hr", ok("""{"username":"张经理","money":"12.5","money_jf":30.0,"grade":1,"company":{"name":"宜众科技","state":2,"hr_id":7}}"""))
        answer("/api/Kqstaff/staffList", ok("""{"data":[{"id":5,"name":"王小明","phone":"13800000000","position":"店员","department_name":"",
            "test_time":"","is_auth":1,"type":1}],"page":"1","pages":{"current_page":1,"last_page":1,"per_page":10,"total":1},"total":1}"""))
        answer("/api/Insure_Msg/getinfomsg", ok("""{"id":1,"c_time":0,"remark":"参保提醒"}"""))
        // Answered with only a code and a message, with no data payload.
        answer("/api/Helpshop/shopHr", """{"code":200,"msg":"已入驻"}""")
        answer("/api/Helpshop/shopOrderCount", ok("""{"id":3,"sumMoney":"88.80","countOrder":6,"title":"宜众小店","examine":1,"stat":1}"""))
        answer("/api/company/getBanner", ok("[]"))
        answer("/api/index/getThemeBanner", ok("[]"))
        answer("/api/Helpshop/shopMy", ok("""{"money":"66.00","thisDayMoney":"1.00","thisMonthMoney":"9.00"}"""))
        SPUtils.put("token", "tk-1")
        // Granted before routing, so the screen finds these permissions already held when it
        // starts.
        shadowOf(Host.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_NETWORK_STATE)
        // The screen binds to the location service, and serving the binding here means that bind
        // gets an answer.
        Host.serveBinding(APSService::class.java)
        val main = Host.route("/enterprise/activity/main_v2") as MainActivityV2
        // Callers may read tabs and pages only after this request has gone out. The theme test
        // also waits for the pages themselves to change.
        assertTrue(Host.waitUntil(30_000, advanceMs = 200) { sent("/api/index/cityTheme").isNotEmpty() })
        return main
    }

    private fun pages(main: MainActivityV2): List<BaseFragment> {
        val adapter = main.findViewById<NoScrollViewPager>(R.id.vp_content).adapter as BaseTabDynamicAdapter<*>
        // getItem is called for each position, which gives the fragments in tab order.
        return (0 until adapter.count).map { adapter.getItem(it) }
    }

    /**
     * requireView throws if the fragment has no view yet, so use this only on pages that have
     * already been created.
     */
    private fun pageTexts(main: MainActivityV2, index: Int) = Host.texts(pages(main)[index].requireView())

    private fun tabs(main: MainActivityV2): List<String> {
        val segment = main.findViewById<QMUITabSegment>(R.id.ts_bottom)
        return (0 until segment.tabCount).map { segment.getTab(it).text.toString() }
    }

    /** Taps the tab at [index] and checks its page is shown. */
    private fun tapTab(main: MainActivityV2, index: Int) {
        tapQmuiTab(main.findViewById(R.id.ts_bottom), index)
        // The pager's current item must equal the tapped index; otherwise the tab did not switch.
        assertEquals(index, main.findViewById<NoScrollViewPager>(R.id.vp_content).currentItem)
    }

    @Test
    fun theDefaultTabsShowTheCityTheStaffTheMessagesAndTheCompany() {
        // isTheme false with an empty title gives the default four tabs.
        val main = open("""{"isTheme":false,"title":""}""")
        assertEquals(listOf("首页", "员工管理", "信息", "我的"), tabs(main))
        assertEquals(listOf(IndexFragmentV3::class.java, StaffManagementFragment::class.java, MessageFragment::class.java, MineFragment::class.java),
            pages(main).map { it.javaClass })
        // The city from the getCity answer appears on the first page.
        assertTrue("成都市" in pageTexts(main, 0))

        tapTab(main, 1)
        // The staff page loads its list when shown, so the check waits for both the staff name and
        // the company welcome line.
        assertTrue(Host.waitUntil { pageTexts(main, 1).containsAll(listOf("王小明", "欢迎“宜众科技”！")) })
        tapTab(main, 2)
        assertTrue(pageTexts(main, 2).containsAll(listOf("信息", "公告", "考勤", "网签")))
        tapTab(main, 3)
        assertTrue(Host.waitUntil { pageTexts(main, 3).containsAll(listOf("宜众科技", "张经理")) })
    }

    @Test
    fun theCityThemeSwitchesToTheShopTabsAndAChosenCityToTheYunnanTabs() {
        // The shop tab set needs these two extra permissions.
        shadowOf(Host.app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.MODIFY_AUDIO_SETTINGS)
        // isTheme true with title 401 selects the shop tab set. The pages change only after the
        // answer arrives, which is why the check waits.
        val main = open("""{"isTheme":true,"title":"401"}""")
        assertTrue(Host.waitUntil { pages(main).map { it.javaClass } ==
            listOf(ShopFragment::class.java, IncomeFragment::class.java, MessageFragment::class.java, MineFragmentV2::class.java) })
        assertEquals(listOf("首页", "收益", "消息", "我的"), tabs(main))
        // 88.80 is the sumMoney from the shop order count answer.
        assertTrue(Host.waitUntil(advanceMs = 100) { "88.80" in pageTexts(main, 0) })

        // Queued before the city is chosen: the next theme answer and the city list that the
        // chooser loads.
        answer("/api/index/cityTheme", ok("""{"isTheme":true,"title":"falvfengxian"}"""))
        answer("/api/index/city_mobile_three", ok("""[{"id":25,"name":"云南省","pid":0,"path":"","datas":[{"id":251,"name":"昆明市","pid":25,"path":"","datas":[]}]}]"""))
        pages(main)[0].requireView().findViewById<View>(R.id.actv_city).performClick()
        // The city chooser is the screen started by tapping the city view on the first page.
        val choose = Host.next()!!
        assertTrue(Host.waitUntil(advanceMs = 100) { "昆明市" in Host.texts(choose) })
        tapText(choose, "昆明市")
        // Choosing a city requests the theme again. Title falvfengxian gives three tabs, with the
        // Yunnan page first.
        assertTrue(Host.waitUntil { pages(main).map { it.javaClass } == listOf(YunNanFragment::class.java, MessageFragment::class.java, MineFragment::class.java) })
        assertEquals(listOf("首页", "消息", "我的"), tabs(main))
        assertTrue(Host.waitUntil { "昆明市" in pageTexts(main, 0) })
    }

    /** What the push SDK broadcasts when the user taps a notification whose extras are [extras]. */
    private fun tapNotification(extras: String) {
        // Sent with an explicit package and the package name as category, so only this app's
        // receivers get the broadcast.
        Host.app.sendBroadcast(Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(Host.app.packageName)
            .addCategory(Host.app.packageName).putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "收益到账")
            .putExtra(JPushInterface.EXTRA_EXTRA, extras))
        Host.idle()
    }

    /**
     * Takes the next started activity off Robolectric's queue, so each call consumes one entry.
     */
    private fun nextStarted(): String? = shadowOf(Host.app).nextStartedActivity?.component?.className

    @Test
    fun aTappedEarningsNotificationOpensShopEarningsNowOrWhenTheMainScreenResumes() {
        open("""{"isTheme":false,"title":""}""")
        // Drains the activities started while opening, so later checks see only what the
        // notifications start.
        while (nextStarted() != null) Unit
        tapNotification("""{"url_type":"2"}""")
        // url_type 2 starts nothing while the main screen is open.
        assertEquals(null, nextStarted())
        tapNotification("""{"url_type":"1"}""")
        // url_type 1 starts the shop earnings screen straight away.
        assertEquals(listOf("ShopEarningsActivityV2"), startedScreens())

        // The main screen gone: the message waits while the launcher starts, and is handled when the main screen resumes.
        Host.closeAll()
        // With no screen open, the launcher WelcomeActivity is started instead.
        tapNotification("""{"url_type":"1"}""")
        assertEquals(WelcomeActivity::class.java.name, nextStarted())
        open("""{"isTheme":false,"title":""}""")
        // Exactly one earnings screen across the whole test: the waiting message is handled once,
        // when the screen resumes, and not again.
        assertEquals(1, startedScreens().count { it == "ShopEarningsActivityV2" })
    }
}
