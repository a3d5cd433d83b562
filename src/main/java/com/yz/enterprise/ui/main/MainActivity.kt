/*
 * Runs the enterprise home screen: four fragments from the router sit in a view pager, and a
 * bottom tab bar is kept in step with that pager. On creation and on each new intent, getData
 * checks the launch extras for a first-login jump. It then either starts location after a
 * permission check, so the city is resolved before user info loads, or loads user info at once.
 * setJPush installs a push listener that supplies alias, phone and device id, routes tapped
 * notifications and reads some custom messages aloud. createLater fills fragmentArray before the
 * tabs, intent handling or refresh calls use it.
 */
package com.yz.enterprise.ui.main

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.util.SparseArray

import androidx.core.content.ContextCompat

import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.NotificationMessage

import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.baidu.tts.sample.BDMiniVoiceHelper
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.ThreadUtils
import com.qmuiteam.qmui.widget.tab.QMUIBasicTabSegment
import com.qmuiteam.qmui.widget.tab.QMUITab
import com.qmuiteam.qmui.widget.tab.QMUITabSegment
import com.yz.baselib.api.HrBean
import com.yz.baselib.api.ProvinceBean
import com.yz.baselib.api.ProvinceBeanHelp
import com.yz.baselib.api.UserInfoHelp
import com.yz.baselib.base.BaseFragment
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.base.BaseTabAdapter
import com.yz.baselib.configuration.ProvincesContract
import com.yz.baselib.configuration.ProvincesPresenter
import com.yz.baselib.eventbus.ClassEvent
import com.yz.baselib.ext.httpResult
import com.yz.baselib.ext.loge
import com.yz.baselib.mvp.contract.UserInfoContract
import com.yz.baselib.mvp.presenter.UserInfoPresenter
import com.yz.baselib.utils.DpUtils
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.commonlib.utils.LocationUtil
import com.yz.enterprise.R
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.ui.main.fragment.MessageFragment
import com.yz.enterprise.ui.main.fragment.MineFragment
import com.yz.enterprise.ui.main.fragment.StaffManagementFragment
import com.yz.enterprise.ui.main.fragment.index.v3.IndexFragmentV3
import com.yz.enterprise.ui.shop.ShopEarningsActivityV2
import com.yz.jpush.JPushManager
import com.yz.resourcelib.EnterpriseRouterPath

import kotlinx.android.synthetic.main.activity_main.*

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions

@RuntimePermissions
class MainActivity : BaseMvpActivity<UserInfoContract.View, UserInfoPresenter>(), UserInfoContract.View,ProvincesContract.View {

    /**
     * Position of the selected tab, written only by onTabSelected; 0 is the index tab, whose
     * status bar text colour also depends on that fragment's isOpen state.
     */
    private var mIndex = 0

    /**
     * 首页 Fragment
     */
    private val indexFragment = ARouter.getInstance().build("/enterprise/fragment/index_v3")
            .navigation() as IndexFragmentV3
    /**
     * 员工管理 Fragment
     */
    private val staffManagementFragment = ARouter.getInstance().build("/enterprise/fragment/staff_management")
            .navigation() as StaffManagementFragment
    /**
     * 消息 Fragment
     */
    private val messageFragment =
        ARouter.getInstance().build("/enterprise/fragment/message").navigation() as MessageFragment
    /**
     * 我的 Fragment
     */
    private val mineFragment =
        ARouter.getInstance().build("/enterprise/fragment/mine").navigation() as MineFragment
    /**
     * Keys 0 to 3 are both pager positions and tab positions; the adapter, the refresh loop in
     * onNewIntent and onTabReselected all look fragments up here, so this order must match the
     * order addTabs adds tabs in.
     */
    private val fragmentArray = SparseArray<BaseFragment>()

    /**
     * Re-runs the extras check and the location or user-info path for the new intent, then asks
     * every fragment to refresh; because one try wraps the whole loop, a fragment that throws
     * stops the refresh for those after it.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        getData(intent)
        try {
            for (i in 0 until fragmentArray.size()) { val value = fragmentArray.valueAt(i)
                value.onNeedRefresh()
            }

        } catch (e: Exception) {
            e.loge()
        }
    }

    /**
     * Back never finishes this activity: the first press shows the hint text and a quick second
     * press sends the app to the home screen.
     */
    override fun onBackPressed() {
        ClickUtils.back2HomeFriendly("再次点击返回桌面")
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_main
    }

    /**
     * Created and attached inside createPresenter, detached in onDestroy; its onGetCityInfoSuccess
     * callback is where the location path ends and user info is requested.
     */
    var mProvincesPresenter:ProvincesPresenter? = null
    override fun createPresenter(): UserInfoPresenter {
        mProvincesPresenter = ProvincesPresenter()
        mProvincesPresenter?.attachView(this)
        return UserInfoPresenter()
    }

    /**
     * Order matters here: the array is filled before the adapter reads it, and the tabs are added
     * before the tab bar is bound to the pager.
     */
    override fun createLater() {
        MyStatusBarUtil.setTransparent(this)

        fragmentArray.clear()
        fragmentArray.put(0, indexFragment)
        fragmentArray.put(1, staffManagementFragment)
        fragmentArray.put(2, messageFragment)
        fragmentArray.put(3, mineFragment)

        val adapter = BaseTabAdapter(supportFragmentManager,fragmentArray,null)
        vp_content.adapter = adapter
        // With four fragments the limit becomes 4, so the pager keeps every page alive and the
        // refresh calls reach fragments that are still attached.
        if (fragmentArray.size() != 0) {
            vp_content.offscreenPageLimit = fragmentArray.size()
        }

        // setupWithViewPager with false keeps the custom tabs added here rather than taking titles
        // from the adapter, and notifyDataChanged then draws them.
        addTabs()
        ts_bottom.setupWithViewPager(vp_content, false)
        ts_bottom.addOnTabSelectedListener(object : QMUIBasicTabSegment.OnTabSelectedListener {
            // Each tab switch recomputes the status bar text colour, since only the index tab can
            // need light text.
            override fun onTabSelected(index: Int) {
                mIndex = index
                setStatusBarTextDark()
            }

            override fun onDoubleTap(index: Int) {

            }

            override fun onTabUnselected(index: Int) {

            }

            // Tapping the selected tab again asks its fragment to refresh; an index with no entry
            // gives null, and the catch logs the resulting exception.
            override fun onTabReselected(index: Int) {
                try {
                    fragmentArray.get(index).onNeedRefresh()
                } catch (e: Exception) {
                    e.loge()
                }
            }
        })
        ts_bottom.notifyDataChanged()

        btn_go_to_legal.setOnClickListener { goToLegal() }
        btn_go_to_url.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://192.168.1.7/hr/Invitation")))
        }

        // The push listener is installed before getData, so a notification opened during start-up
        // already finds it.
        setJPush()
        getData(intent)
    }

    /**
     * A missing "type" extra reads as 0 from the Bundle; only the register jump type opens the
     * enterprise info screen with register_jump set to true.
     */
    private fun getData(intent: Intent?) {
        intent?.run {
            val extras = this.extras
            extras?.run {
                if (getInt("type") == EnterpriseRouterPath.jump_type_register) {
                    //直接跳转到企业信息 首次登陆
                    ARouter.getInstance().build("/enterprise/activity/enterprise_info")
                            .withBoolean("register_jump", true)
                            .navigation()
                }
            }
        }


        // When location is wanted, the permission request is posted to a later main-thread pass
        // and the path ends in onGetCityInfoSuccess, which calls firstHttp; otherwise firstHttp
        // runs at once.
        var flag = ProvinceBeanHelp.whetherLocation()
        if (flag) {
            ts_bottom.post {
                onPermissionSuccessWithPermissionCheck()
            }
        } else {
            firstHttp()
        }

    }

    /**
     * Does nothing when the manager instance is null; otherwise this replaces its listener on
     * every call.
     */
    private fun setJPush() {
        val jPushManager = JPushManager.getInstance()
        if (jPushManager != null) {
            jPushManager.listener = object : JPushManager.OnNotifyMessageOpenedListener {
                // For example, hr_id 42 gives the alias "jg_qiye_42"; the result is null when
                // there is no user info, company or hr_id.
                override fun getId(): String? {
                    //极光推送 别名
                    return UserInfoHelp.getUserInfo()?.company?.hr_id?.let { "jg_qiye_$it" }
                }

                override fun getPhone(): String? {
                    return UserInfoHelp.getUserInfo()?.phone
                }

                override fun getUniqueDeviceId(): String {
                    return DeviceUtils.getUniqueDeviceId()
                }

                // Returns true once a non-null message is handled, and false for a null message or
                // after a logged exception. If MainActivity is not in the stack, the message is
                // stored on the manager and the launcher is started, and onResume later passes
                // this activity to doNotifyMessageOpened.
                override fun onNotifyMessageOpened(context: Context?, message: NotificationMessage?): Boolean {
                    try {
                        message?.run {
                            loge("""
                    点击极光推送
                    ${notificationTitle}
                    ${notificationContent}
                    """)

                            val needGotoShopEarning = needGotoShopEarning(notificationExtras)

                            if (ActivityUtils.isActivityExistsInStack(MainActivity::class.java)) {
                                var topActivity = ActivityUtils.getTopActivity()
                                if (topActivity != null) {
                                    // A finishing or destroyed activity is treated as absent, so
                                    // navigation falls back to the passed context.
                                    if (topActivity.isFinishing || topActivity.isDestroyed) {
                                        topActivity = null
                                    }
                                }

                                if (needGotoShopEarning) {
                                    // The event carrying the shop earnings class name is posted
                                    // before the screen opens, whichever activity it opens from.
                                    EventBus.getDefault().post(ClassEvent(ShopEarningsActivityV2::class.java.name, 0))

                                    // If there is a usable top activity, navigation starts from
                                    // it; otherwise the passed context starts the screen, with
                                    // FLAG_ACTIVITY_NEW_TASK added.
                                    topActivity?.let {
                                        ARouter.getInstance().build("/enterprise/activity/shop_earnings_v2")
                                                .navigation(it)
                                    }
                                            ?: ARouter.getInstance()
                                                    .build("/enterprise/activity/shop_earnings_v2")
                                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                                    .navigation(context)
                                }

                                return true
                            } else {
                                JPushManager.getInstance()?.openedMessage = this
                                ActivityUtils.startLauncherActivity()
                                return true
                            }
                        }
                    } catch (e: Exception) {
                        e.loge()
                    }
                    return false
                }

                // Returns true only for JSON extras whose url_type is "1". For example,
                // {"url_type":"1"} gives true, while {"url_type":"2"} or {} gives false. Null,
                // empty or non-JSON text gives false, and a parse error is logged as well.
                private fun needGotoShopEarning(notificationExtras: String?): Boolean {
                    try {
                        if (!notificationExtras.isNullOrEmpty()) {
                            //{"url_type":"1"}
                            val json = JSONObject(notificationExtras)
                            val urlType = json.optString("url_type")
                            if (TextUtils.equals(urlType, "1")) {
                                //"跳转到消息中心 - 店铺收益"
                                return true
                            }
                            return false
                        }
                    } catch (e: Exception) {
                        e.loge()
                    }
                    return false
                }

                // Sends this device's registration ID and the alias, using an empty string if the
                // alias is null, through the enterprise service; the empty callback drops the
                // response. Nothing is sent if the presenter, model or service is null.
                override fun onNeedDeleteOtherAlias(alias: String?) {
                    this@MainActivity.mPresenter?.run {
                        val service =
                            mModel?.retrofitFactory?.obtainRetrofitEnterpriseService(EnterpriseService::class.java)
                        service?.myAlias("https://push-alias.example/alias_qy.php", JPushInterface.getRegistrationID(this@MainActivity), alias.orEmpty())?.run {
                            httpResult(mModel, mView, false) {

                            }
                        }
                    }
                }

                // Switches to the UI thread first; the text is spoken only when it is non-empty
                // and contentType is "1", and the voice helper is set up with the context on each
                // call.
                override fun onMessage(context: Context, customMessage: CustomMessage?) {
                    ThreadUtils.runOnUiThread {
                        try {
                            customMessage?.let {
                                if (!it.message.isNullOrEmpty() && TextUtils.equals(
                                        it.contentType,
                                        "1"
                                    )
                                ) {
                                    BDMiniVoiceHelper
                                        .getInstance()
                                        .init(context)
                                        .speakAutoDestroy(it.message)
                                }
                            }
                        } catch (e: Exception) {
                            e.loge()
                        }
                    }

                }

            }
        }
    }

    /**
     * Builds four tabs that differ only in icons and title, sharing one colour pair and a 10sp
     * label size converted to pixels; the add order must match the keys in fragmentArray.
     */
    private fun addTabs() {
        val context = this
        val normalColor = ContextCompat.getColor(context, R.color.text_color_555555)
        val selectColor = ContextCompat.getColor(context, R.color.text_color_D74F36)
        val textSize = DpUtils.sp2px(context, 10f).toInt()
        val indexTabBuilder = ts_bottom.tabBuilder()
            .setIconPosition(QMUITab.ICON_POSITION_TOP)
            .setColor(normalColor, selectColor)
            .setNormalDrawable(getBottomDrawable(R.mipmap.ic_bottom_home_n))
            .setSelectedDrawable(getBottomDrawable(R.mipmap.ic_bottom_home_y))
            .setText(Titles.index)
            .setTextSize(textSize, textSize)
            .skinChangeWithTintColor(false)
        val tab: QMUITab = indexTabBuilder.build(context)

        val staffManagementTabBuilder = ts_bottom.tabBuilder()
            .setIconPosition(QMUITab.ICON_POSITION_TOP)
            .setColor(normalColor, selectColor)
            .setNormalDrawable(getBottomDrawable(R.mipmap.ic_bottom_staff_n))
            .setSelectedDrawable(getBottomDrawable(R.mipmap.ic_bottom_staff_y))
            .setText(Titles.staffManagement)
            .setTextSize(textSize, textSize)
            .skinChangeWithTintColor(false);
        val staffManagementTab: QMUITab = staffManagementTabBuilder.build(context)

        val messageTabBuilder = ts_bottom.tabBuilder()
            .setIconPosition(QMUITab.ICON_POSITION_TOP)
            .setColor(normalColor, selectColor)
            .setNormalDrawable(getBottomDrawable(R.mipmap.ic_bottom_msg_n))
            .setSelectedDrawable(getBottomDrawable(R.mipmap.ic_bottom_msg_y))
            .setText(Titles.message)
            .setTextSize(textSize, textSize)
            .skinChangeWithTintColor(false)
        val messageTab: QMUITab = messageTabBuilder.build(context)

        val mineTabBuilder = ts_bottom.tabBuilder()
            .setIconPosition(QMUITab.ICON_POSITION_TOP)
            .setColor(normalColor, selectColor)
            .setNormalDrawable(getBottomDrawable(R.mipmap.ic_bottom_mine_n))
            .setSelectedDrawable(getBottomDrawable(R.mipmap.ic_bottom_mine_y))
            .setText(Titles.mine)
            .setTextSize(textSize, textSize)
            .skinChangeWithTintColor(false)
        val mineTab: QMUITab = mineTabBuilder.build(context)


        ts_bottom.addTab(tab)
            .addTab(staffManagementTab)
            .addTab(messageTab)
            .addTab(mineTab)
    }

    /**
     * Nullable because ContextCompat.getDrawable is declared nullable.
     */
    private fun getBottomDrawable(resId: Int): Drawable? {
        return ContextCompat.getDrawable(this, resId)
    }


    private fun selectTab(routerPath: String) {
        ts_bottom.selectTab(routerPathToIndex(routerPath))
    }

    /**
     * Any path not listed here falls back to position 0.
     */
    private fun routerPathToIndex(routerPath: String): Int {
        when (routerPath) {
            "/enterprise/fragment/index" -> return 0
            "/enterprise/fragment/staff_management" -> return 2
            "/enterprise/fragment/message" -> return 1
            "/enterprise/fragment/mine" -> return 3
            else -> return 0
        }

    }

    /**
     * Selects the first tab, then requests user info 50 ms later through the tab bar's handler;
     * onGetUserInfoSuccess does nothing here.
     */
    private fun firstHttp() {
        selectTab("/enterprise/fragment/index")
        ts_bottom.postDelayed({
            mPresenter?.getUserInfo()
        }, 50)
    }

    /**
     * Navigates from this activity so the slide-in and slide-out animations can be applied.
     */
    private fun goToLegal() {
        ARouter.getInstance().build("/legal/activity/legalMain")
            .withTransition(R.anim.anim_bottom_in, R.anim.anim_bottom_out)
            .navigation(this)
    }

    /**
     * Every result goes to mineFragment only; an exception from that fragment is logged, not
     * thrown.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            mineFragment.onActivityResult(requestCode, resultCode, data)
        } catch (e: Exception) {
            e.loge()
        }
    }

    /**
     * Recomputes the status bar when the screen comes back, resumes push, then hands the manager
     * this activity so it can process a stored opened message.
     */
    override fun onResume() {
        super.onResume()
        setStatusBarTextDark()

        JPushManager.getInstance()?.resume()
        JPushManager.getInstance()?.doNotifyMessageOpened(this)
    }

    /**
     * Any tab except the index tab always gets dark text; on the index tab the text is dark only
     * while indexFragment.isOpen is false.
     */
    private fun setStatusBarTextDark() {
        if (mIndex != 0) {
            MyStatusBarUtil.setStatusBarTextDark(this, true)
        } else {
            MyStatusBarUtil.setStatusBarTextDark(this, !indexFragment.isOpen)
        }
    }

    /**
     * The provinces presenter is detached and the location client is stopped and destroyed before
     * super.onDestroy.
     */
    override fun onDestroy() {
        mProvincesPresenter?.detachView()
        mLocationClient?.stopLocation()
        mLocationClient?.onDestroy()
        super.onDestroy()
    }

    //以下为定位和定位请求权限方法
    @NeedsPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    fun onPermissionSuccess() {
        setUpMap()
    }

    @OnPermissionDenied(Manifest.permission.ACCESS_FINE_LOCATION)
    fun onPermissionDenied() {
        setUpMap()
    }

    /**
     * Passes the result to the generated dispatcher, which calls onPermissionSuccess or
     * onPermissionDenied.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * Sets up continuous high-accuracy updates every 2000 ms, with address lookup and mock
     * locations off. The listener stops the client after the first result, so in practice one fix
     * is taken. The finally block applies the options and starts the client even after a
     * SecurityException.
     */
    private fun setUpMap() {
        try {
            //初始化定位参数
            mLocationOption = AMapLocationClientOption()
            mLocationOption?.let {
                //高精度模式
                it.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
                //获取地址信息
                it.isNeedAddress = true
                //配置是否只定位一次
                it.isOnceLocation = false
                //设置是否允许模拟位置
                it.isMockEnable = false
                //设置定位间隔,单位毫秒
                it.interval = 2000
            }

            //初始化定位
            mLocationClient = AMapLocationClient(this)
        } catch (e: SecurityException) {
            e.printStackTrace()
            loge("MainActivity", Unit.toString())
        } finally {
            //设置定位参数
            mLocationClient?.setLocationOption(mLocationOption)
            // 设置定位监听
            mLocationClient?.setLocationListener(mAMapLocationListener)
            // 启动定位
            mLocationClient?.startLocation()
        }
    }

    /**
     * Created in setUpMap, stopped by the listener after each result, and stopped and destroyed in
     * onDestroy.
     */
    private var mLocationClient: AMapLocationClient? = null
    private var mLocationOption: AMapLocationClientOption? = null

    /**
     * Bottom tab labels, used in the same order as fragmentArray.
     */
    private object Titles {
        const val index = "首页"
        const val staffManagement = "员工管理"
        const val message = "信息"
        const val mine = "我的"
    }

    /**
     * Passes each result to LocationUtil with two callbacks: one sends the city name and
     * coordinates to the provinces presenter, the other requests city info with no arguments.
     * Stopping afterwards keeps the 2000 ms interval from producing more results.
     */
    private val mAMapLocationListener = AMapLocationListener { mapLocation ->
        LocationUtil.mapLocationListener(
            mapLocation,
            { cityName, latitude, longitude ->
                mProvincesPresenter?.httpGetCityInfo(cityName, latitude, longitude)

            },
            {
                mProvincesPresenter?.httpGetCityInfo()
            }
        )
        mLocationClient?.stopLocation()//定位成功或失败停止定位
    }


    override fun useRealm() = true

    /**
     * End of the location path: hides loading, selects the first tab and requests user info, then
     * lets the index fragment save the selected city name.
     */
    override fun onGetCityInfoSuccess() {
        hideLoading()
        firstHttp()
        indexFragment.savedSelectCityName()
    }


    override fun onGetProvincesListSuccess(
        provincesBeans: List<ProvinceBean>
    ) {

    }

    override fun onGetUserInfoSuccess(bean: HrBean) {
    }

}
