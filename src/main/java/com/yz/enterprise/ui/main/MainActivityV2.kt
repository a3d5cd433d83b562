/*
 * Hosts a bottom-tab main screen whose pages depend on a city id cached in shared preferences: a
 * four-page default layout, a three-page YN layout or a four-page CQ layout. setFragment and
 * setTabs rebuild the pager pages and the tab bar from that id. The companion's index constants
 * tie tab positions, fragmentArray keys and pager positions together. At start the screen requests
 * location and storage permission, takes one location fix and resolves the city through
 * ProvincesPresenter, then selects the home tab, loads user info and fetches a city theme; a theme
 * that differs from the cached id rewrites the id and rebuilds the layout. It also wires JPush
 * callbacks and forwards refreshes, activity results and city-change events to the current pages.
 */
package com.yz.enterprise.ui.main

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.util.SparseArray
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.NotificationMessage
import com.alibaba.android.arouter.facade.annotation.Route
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
import com.yz.baselib.YZApplication
import com.yz.baselib.api.HrBean
import com.yz.baselib.api.ProvinceBean
import com.yz.baselib.api.ProvinceBeanHelp
import com.yz.baselib.api.PublicService
import com.yz.baselib.api.UserInfoHelp
import com.yz.baselib.base.BaseFragment
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.base.BaseTabDynamicAdapter
import com.yz.baselib.base.yfc.FailedListenerSimple
import com.yz.baselib.configuration.ProvincesContract
import com.yz.baselib.configuration.ProvincesPresenter
import com.yz.baselib.eventbus.ClassEvent
import com.yz.baselib.ext.httpResult
import com.yz.baselib.ext.loge
import com.yz.baselib.mvp.contract.UserInfoContract
import com.yz.baselib.mvp.presenter.UserInfoPresenter
import com.yz.baselib.utils.DpUtils
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.baselib.utils.SPUtils
import com.yz.commonlib.utils.LocationUtil
import com.yz.enterprise.R
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.bus.UpdateChooseCitySuccess
import com.yz.enterprise.ui.main.fragment.IncomeFragment
import com.yz.enterprise.ui.main.fragment.MessageFragment
import com.yz.enterprise.ui.main.fragment.MineFragment
import com.yz.enterprise.ui.main.fragment.MineFragmentV2
import com.yz.enterprise.ui.main.fragment.StaffManagementFragment
import com.yz.enterprise.ui.main.fragment.index.v3.IndexFragmentV3
import com.yz.enterprise.ui.main.yunnan.YunNanFragment
import com.yz.enterprise.ui.shop.ShopEarningsActivityV2
import com.yz.enterprise.ui.shop.ShopFragment
import com.yz.jpush.JPushManager
import com.yz.resourcelib.EnterpriseRouterPath
import kotlinx.android.synthetic.main.activity_main_v2.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions

@Route(path = "/enterprise/activity/main_v2")
@RuntimePermissions
class MainActivityV2 : BaseMvpActivity<UserInfoContract.View, UserInfoPresenter>(),
    UserInfoContract.View,
    ProvincesContract.View {

    /**
     * Created on the first doSetFragment call and bound to vp_content. After that only its data is
     * replaced, so the ViewPager keeps one adapter for its whole life.
     */
    private var adapter: BaseTabDynamicAdapter<BaseFragment>? = null

    /**
     * Second presenter, used for city lookup. It is created and attached in createPresenter, used
     * by the location callbacks and detached in onDestroy.
     */
    var mProvincesPresenter: ProvincesPresenter? = null

    /**
     * Every page for all three layouts is built here, during activity construction, through
     * ARouter. Each as-cast requires its route to yield that fragment type; a null or other result
     * throws before onCreate runs.
     */
    private val homeFragment: IndexFragmentV3 = ARouter.getInstance().build("/enterprise/fragment/index_v3").navigation() as IndexFragmentV3
    private val staffManagementFragment: StaffManagementFragment = ARouter.getInstance()
        .build("/enterprise/fragment/staff_management").navigation() as StaffManagementFragment
    private val messageFragment: MessageFragment = ARouter.getInstance().build("/enterprise/fragment/message")
        .navigation() as MessageFragment
    private val mineFragment: MineFragment = ARouter.getInstance().build("/enterprise/fragment/mine")
        .navigation() as MineFragment
    // =====================================云南===================================
    private val homeFragmentYN: YunNanFragment = ARouter.getInstance().build("/enterprise/fragment/fragment_yun_nan")
        .navigation() as YunNanFragment
    /**
     * The YN and CQ layouts get their message and mine pages from separate navigation calls rather
     * than reusing messageFragment and mineFragment.
     */
    private val messageFragmentYN: MessageFragment = ARouter.getInstance().build("/enterprise/fragment/message")
        .navigation() as MessageFragment
    private val mineFragmentYN: MineFragment = ARouter.getInstance().build("/enterprise/fragment/mine")
        .navigation() as MineFragment

    // ======================================重庆=====================================
    private val homeFragmentCQ: ShopFragment = ARouter.getInstance().build("/enterprise/fragment/shop_fragment")
        .navigation() as ShopFragment
    /**
     * Only the CQ layout has an income page, and it sits at index 1 there (INCOME_INDEX_CQ).
     */
    private val incomeFragmentCQ: IncomeFragment = ARouter.getInstance().build("/enterprise/fragment/income_fragment")
        .navigation() as IncomeFragment
    private val messageFragmentCQ: MessageFragment = ARouter.getInstance().build("/enterprise/fragment/message")
        .navigation() as MessageFragment
    /**
     * CQ is the only layout that uses the mine_v2 route; the other two layouts use MineFragment.
     */
    private val mineFragmentCQ: MineFragmentV2 = ARouter.getInstance().build("/enterprise/fragment/mine_v2")
        .navigation() as MineFragmentV2

    /**
     * Maps tab index to page and is handed to the adapter, so each key is both a tab position and
     * a pager position. Tab reselection, onNewIntent, onActivityResult, the city callbacks and
     * getShopCode all read it, and they see whatever layout setFragment built last.
     */
    private val fragmentArray: SparseArray<BaseFragment> = SparseArray()

    override fun getLayoutRes(): Int {
        return R.layout.activity_main_v2
    }

    /**
     * Initialises the JPush wrapper with the application once the layout is in place. onResume
     * later calls resume and doNotifyMessageOpened on the same singleton.
     */
    override fun afterLayout() {
        super.afterLayout()
        JPushManager.getInstance()?.init(YZApplication.application)
    }

    /**
     * Called by the base class to obtain the main presenter. As a side effect it also builds
     * ProvincesPresenter and attaches it with this activity as its view.
     */
    override fun createPresenter(): UserInfoPresenter {
        mProvincesPresenter = ProvincesPresenter()
        mProvincesPresenter?.attachView(this)
        return UserInfoPresenter()
    }

    override fun useRealm(): Boolean {
        return true
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * A new intent re-runs the register-jump check and the permission and location chain, then
     * asks every current page to refresh.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        getData(intent)
        try {
            // The try wraps the whole loop, so a page that throws stops the refresh of every page
            // after it; the exception is only logged.
            for (i in 0 until fragmentArray.size()) {
                fragmentArray.keyAt(i)
                fragmentArray.valueAt(i).onNeedRefresh()
            }
        } catch (e: Exception) {
            loge(e)
        }
    }

    /**
     * Each resume restores the status bar text colour for the current tab, resumes push and
     * fetches the lawyer phone again. It also passes this activity to doNotifyMessageOpened, on
     * the same singleton where onNotifyMessageOpened stores a click when this screen is not in the
     * stack.
     */
    override fun onResume() {
        super.onResume()
        setStatusBarTextDark()
        JPushManager.getInstance()?.resume()
        JPushManager.getInstance()?.doNotifyMessageOpened(this)
        getLawyerPhone()    //获取律师电话
    }

    // 获取律师电话
    private fun getLawyerPhone() {
        // Uses the main presenter's model and view for the request, and on success stores user_tel
        // under lawyer_phone_key. If mPresenter, its model or the factory is null, the safe calls
        // skip the request entirely.
        mPresenter?.mModel?.retrofitFactory?.obtainRetrofitPublicService(PublicService::class.java)
            ?.getLawyerPhone()?.httpResult(mPresenter?.mModel, mPresenter?.mView, false) {
                SPUtils.put("lawyer_phone_key", it.data.user_tel)
            }
    }

    /**
     * Back never finishes this activity. ClickUtils.back2HomeFriendly shows the tip on the first
     * press and sends the app to the home screen on a quick second press.
     */
    override fun onBackPressed() {
        ClickUtils.back2HomeFriendly("再次点击返回桌面")
    }

    /**
     * The order of steps matters. Pages and adapter come first, then the tab bar is bound to
     * vp_content, then the listeners and push are set up, and last getData posts the permission
     * and location chain.
     */
    override fun createLater() {
        MyStatusBarUtil.setTransparent(this)
        // Fills the default layout first. setFragment then clears the array again and picks the
        // layout from the cached city id, so these four puts are replaced at once.
        fragmentArray.clear()
        fragmentArray.put(HOME_INDEX, homeFragment)
        fragmentArray.put(STAFF_MANAGEMENT_INDEX, staffManagementFragment)
        fragmentArray.put(MESSAGE_INDEX, messageFragment)
        fragmentArray.put(MINE_INDEX, mineFragment)
        setFragment()
        // Passing false stops the tab segment from taking titles from the adapter; setTabs adds
        // its own tabs.
        ts_bottom.setupWithViewPager(vp_content, false)
        ts_bottom.addOnTabSelectedListener(object : QMUIBasicTabSegment.OnTabSelectedListener {
            // Reselecting the shown tab asks its page to refresh. fragmentArray[index] is null for
            // an index the current layout lacks, and that failure is only logged.
            override fun onTabReselected(index: Int) {
                try {
                    fragmentArray[index].onNeedRefresh()
                } catch (e: Exception) {
                    loge(e)
                }
            }

            override fun onTabUnselected(index: Int) {
            }

            // Stores the selected index so that setStatusBarTextDark can choose the text colour
            // for this tab.
            override fun onTabSelected(index: Int) {
                mIndex = index
                setStatusBarTextDark()
            }

            override fun onDoubleTap(index: Int) {
            }
        })
        ts_bottom.notifyDataChanged()
        btn_go_to_legal.setOnClickListener { goToLegal() }
        // Opens a fixed address with ACTION_VIEW. startActivity throws ActivityNotFoundException
        // if no app can handle the address.
        btn_go_to_url.setOnClickListener { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://192.168.1.7/hr/Invitation"))) }
        setJPush()
        getData(intent)
    }

    /**
     * Only the default layout honours the register jump. A bundle whose int type equals
     * EnterpriseRouterPath.jump_type_register opens enterprise_info with register_jump set to
     * true, and a missing type key reads as 0.
     */
    private fun getData(intent: Intent?) {
        if (!isCQ() && !isYN()) {   //不是重庆也不是云南
            if (intent?.getExtras() != null) {
                val bundle = intent?.getExtras()
                if (bundle?.getInt("type") == EnterpriseRouterPath.jump_type_register) {
                    ARouter.getInstance()
                        .build("/enterprise/activity/enterprise_info")
                        .withBoolean("register_jump", true)
                        .navigation()
                }
            }
        }
        // Posting to ts_bottom defers the permission check until the main thread has finished its
        // current work, such as layout. The check is requested on every call, including the calls
        // made from onNewIntent.
        ts_bottom.post { this@MainActivityV2.onPermissionSuccessWithPermissionCheck() }
    }

    /**
     * Installs one listener on the JPushManager singleton. The listener reads the current user on
     * each call, so it follows log-in changes without being set again.
     */
    private fun setJPush() {
        JPushManager.getInstance()?.listener = object : JPushManager.OnNotifyMessageOpenedListener {
            // The alias is jg_qiye_ followed by the company's hr_id. It is null when there is no
            // user, no company or no hr_id.
            override fun getId(): String? {
                val userInfo = UserInfoHelp.getUserInfo()
                return userInfo?.company?.hr_id?.let { "jg_qiye_$it" }
            }

            override fun getPhone(): String? {
                return UserInfoHelp.getUserInfo()?.phone
            }

            // Returns true only when the extras parse as JSON with url_type equal to the string 1.
            // Empty extras give false, and invalid JSON gives false after the error is logged.
            private fun needGotoShopEarning(notificationExtras: String?): Boolean {
                try {
                    if (!notificationExtras.isNullOrEmpty()) {
                        val jo = JSONObject(notificationExtras)
                        if (TextUtils.equals(jo.optString("url_type"), "1")) {
                            return true
                        }
                    }
                } catch (e: Exception) {
                    loge(e)
                }
                return false
            }

            override fun getUniqueDeviceId(): String {
                return DeviceUtils.getUniqueDeviceId()
            }

            // The work is posted to the UI thread. BDMiniVoiceHelper speaks the message only when
            // it is non-empty and contentType equals 1; any error is logged.
            override fun onMessage(context: Context, customMessage: CustomMessage?) {
                ThreadUtils.runOnUiThread {
                    try {
                        if (!TextUtils.isEmpty(customMessage?.message) && TextUtils.equals(
                                customMessage?.contentType,
                                "1"
                            )
                        ) {
                            BDMiniVoiceHelper.getInstance().init(context)
                                .speakAutoDestroy(customMessage?.message)
                        }
                    } catch (e: Exception) {
                        loge(e)
                    }
                }
            }

            // Returns true when the click is handled. If this screen is in the stack, only
            // url_type 1 clicks do anything: they post a ClassEvent for ShopEarningsActivityV2 and
            // open shop_earnings_v2, while other clicks return true with no action. If the screen
            // is not in the stack, the message is stored and the launcher activity is started. An
            // exception gives false.
            override fun onNotifyMessageOpened(
                context: Context?,
                message: NotificationMessage?
            ): Boolean {
                if (message == null) {
                    return false
                }
                try {
                    loge(
                        """
                    点击极光推送
                    ${message.notificationTitle}
                    ${message.notificationContent}
                    """
                    )
                    val needGotoShopEarning =
                        needGotoShopEarning(message.notificationExtras)
                    // The top activity is used as the navigation context unless it is finishing or
                    // destroyed. In that case the callback's context is used with
                    // FLAG_ACTIVITY_NEW_TASK, which Android requires when a non-activity context
                    // starts an activity.
                    if (ActivityUtils.isActivityExistsInStack(MainActivityV2::class.java)) {
                        val act = ActivityUtils.getTopActivity()
                        val safeAct = if (act?.isFinishing == true || act?.isDestroyed == true) {
                            null
                        } else {
                            act
                        }
                        if (needGotoShopEarning) {
                            EventBus.getDefault()
                                .post(ClassEvent(ShopEarningsActivityV2::class.java.name, 0))
                            if (safeAct != null) {
                                ARouter.getInstance()
                                    .build("/enterprise/activity/shop_earnings_v2")
                                    .navigation(safeAct)
                            } else {
                                ARouter.getInstance()
                                    .build("/enterprise/activity/shop_earnings_v2")
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    .navigation(context)
                            }
                        }
                    } else {
                        // Stored on the singleton before startLauncherActivity is called.
                        JPushManager.getInstance()?.openedMessage = message
                        ActivityUtils.startLauncherActivity()
                    }
                    return true
                } catch (e: Exception) {
                    loge(e)
                }
                return false
            }

            // Sends the registration ID and the alias, or an empty string when the alias is null,
            // through the enterprise service. The empty success block ignores the result, and
            // nothing is sent when mPresenter is null.
            override fun onNeedDeleteOtherAlias(alias: String?) {
                mPresenter?.let {
                    it.mModel?.retrofitFactory?.obtainRetrofitEnterpriseService(
                        EnterpriseService::class.java
                    )?.myAlias(
                        "https://push-alias.example/alias_qy.php",
                        JPushInterface.getRegistrationID(this@MainActivityV2),
                        alias.orEmpty()
                    )?.httpResult(it.mModel, it.mView, false) {}
                }
            }
        }
    }

    // 默认首页展开时状态栏浅色文字，其他情况深色文字
    private var mIndex: Int = 0
    /**
     * Picks the status bar text colour for mIndex. CQ uses light text only on the home tab (index
     * 0), and YN uses light text only on index 1, its message tab. In the default layout the home
     * tab gets dark text exactly when homeFragment.isOpen is false, and every other tab is dark.
     * Example: YN with mIndex 2 passes true, which gives dark text.
     */
    private fun setStatusBarTextDark() {
        if (isCQ()) {
            MyStatusBarUtil.setStatusBarTextDark(this@MainActivityV2, mIndex != HOME_INDEX)
        } else if (isYN()) {
            MyStatusBarUtil.setStatusBarTextDark(this@MainActivityV2, mIndex != MESSAGE_INDEX_YN)
        } else {
            if (mIndex == HOME_INDEX) {
                MyStatusBarUtil.setStatusBarTextDark(this@MainActivityV2, !homeFragment.isOpen)
            } else {
                MyStatusBarUtil.setStatusBarTextDark(this@MainActivityV2, true)
            }
        }
    }

    /**
     * Rebuilds the pages for the cached city id. It clears the array, pushes the empty array to
     * the adapter, fills in the layout's entries, pushes again, keeps every page alive, shows page
     * 0 and rebuilds the tabs. The keys written here must match the tab order in setTabs.
     */
    private fun setFragment() {
        fragmentArray.clear()
        doSetFragment(fragmentArray)
        if (isCQ()) {
            fragmentArray.put(HOME_INDEX_CQ, homeFragmentCQ)
            fragmentArray.put(INCOME_INDEX_CQ, incomeFragmentCQ)
            fragmentArray.put(MESSAGE_INDEX_CQ, messageFragmentCQ)
            fragmentArray.put(MINE_INDEX_CQ, mineFragmentCQ)
        } else if (isYN()) {
            fragmentArray.put(HOME_INDEX_YN, homeFragmentYN)
            fragmentArray.put(MESSAGE_INDEX_YN, messageFragmentYN)
            fragmentArray.put(MINE_INDEX_YN, mineFragmentYN)
        } else {
            fragmentArray.put(HOME_INDEX, homeFragment)
            fragmentArray.put(STAFF_MANAGEMENT_INDEX, staffManagementFragment)
            fragmentArray.put(MESSAGE_INDEX, messageFragment)
            fragmentArray.put(MINE_INDEX, mineFragment)
        }
        doSetFragment(fragmentArray)
        // The offscreen limit equals the page count, 4 for the default and CQ layouts and 3 for
        // YN, so every page is kept. The size check skips the call when the array is empty.
        if (fragmentArray.size() != 0) {
            vp_content.setOffscreenPageLimit(fragmentArray.size())
        }
        // Jumps without animation to page 0, which is the home page in every layout.
        vp_content.setCurrentItem(0, false)
        setTabs()
    }

    /**
     * Builds the adapter on first use and reuses it afterwards through setData.
     */
    private fun doSetFragment(fragmentArray: SparseArray<BaseFragment>) {
        if (adapter == null) {
            adapter = BaseTabDynamicAdapter(supportFragmentManager, fragmentArray, null, true)
            vp_content.adapter = adapter
        } else {
            adapter?.setData(fragmentArray)
        }
    }

    /**
     * The first tab uses the builder fetched before the branch, and every later tab calls
     * tabBuilder() again. Text is 10sp, converted to pixels, in both states, and only the selected
     * colour and the icons change per layout.
     */
    private fun setTabs() {
        val defaultColor: Int = ContextCompat.getColor(this@MainActivityV2, R.color.text_color_555555)
        val contrastColor: Int
        val normalDrawable: Drawable?
        val selectDrawable: Drawable?
        val title: String
        val builder = ts_bottom.tabBuilder()
        val textSize: Int = DpUtils.sp2px(this@MainActivityV2, 10f).toInt()
        // Swiping between pages is enabled for CQ and YN; the default branch below switches it off
        // again.
        vp_content.setPagingEnabled(true)
        if (isCQ()) {
            contrastColor = ContextCompat.getColor(this@MainActivityV2, R.color.text_color_222222)
            // 首页
            title = HOME_TITLE_CQ
            normalDrawable = getBottomDrawable(R.mipmap.ic_bottom_home_n_cq)
            selectDrawable = getBottomDrawable(R.mipmap.ic_bottom_home_y_cq)
            val homeTab = builder
                .setIconPosition(QMUITab.ICON_POSITION_TOP)
                .setColor(defaultColor, contrastColor)
                .setNormalDrawable(normalDrawable)
                .setSelectedDrawable(selectDrawable)
                .setText(title)
                .setTextSize(textSize, textSize)
                .skinChangeWithTintColor(false)
                .build(this@MainActivityV2)
            // 收益
            val incomeTab = ts_bottom.tabBuilder()
                .setIconPosition(QMUITab.ICON_POSITION_TOP)
                .setColor(defaultColor, contrastColor)
                .setNormalDrawable(getBottomDrawable(R.mipmap.ic_bottom_income_n_cq))
                .setSelectedDrawable(getBottomDrawable(R.mipmap.ic_bottom_income_y_cq))
                .setText(INCOME_TITLE_CQ)
                .setTextSize(textSize, textSize)
                .skinChangeWithTintColor(false)
                .build(this@MainActivityV2)
            // 消息
            val messageTab = ts_bottom.tabBuilder()
                .setIconPosition(QMUITab.ICON_POSITION_TOP)
                .setColor(defaultColor, contrastColor)
                .setNormalDrawable(getBottomDrawable(R.mipmap.ic_bottom_msg_n_cq))
                .setSelectedDrawable(getBottomDrawable(R.mipmap.ic_bottom_msg_y_cq))
                .setText(MESSAGE_TITLE_CQ)
                .setTextSize(textSize, textSize)
                .skinChangeWithTintColor(false)
                .build(this@MainActivityV2)
            // 我的
            val mineTab = ts_bottom.tabBuilder()
                .setIconPosition(QMUITab.ICON_POSITION_TOP)
                .setColor(defaultColor, contrastColor)
                .setNormalDrawable(getBottomDrawable(R.mipmap.ic_bottom_mine_n_cq))
                .setSelectedDrawable(getBottomDrawable(R.mipmap.ic_bottom_mine_y_cq))
                .setText(MINE_TITLE_CQ)
                .setTextSize(textSize, textSize)
                .skinChangeWithTintColor(false)
                .build(this@MainActivityV2)
            // reset drops the old tabs. The add order must equal the CQ index constants: home 0,
            // income 1, message 2, mine 3.
            ts_bottom.reset()
            ts_bottom.addTab(homeTab)
            ts_bottom.addTab(incomeTab)
            ts_bottom.addTab(messageTab)
            ts_bottom.addTab(mineTab)
            ts_bottom.notifyDataChanged()
        } else if (isYN()) {
            contrastColor = ContextCompat.getColor(this@MainActivityV2, R.color.color_3297FF)
            title = HOME_TITLE_YN
            normalDrawable = getBottomDrawable(R.mipmap.ic_home_grey_yn)
            selectDrawable = getBottomDrawable(R.mipmap.ic_home_blue_yn)
            val homeTab = builder
                .setIconPosition(QMUITab.ICON_POSITION_TOP)
                .setColor(defaultColor, contrastColor)
                .setNormalDrawable(normalDrawable)
                .setSelectedDrawable(selectDrawable)
                .setText(title)
                .setTextSize(textSize, textSize)
                .skinChangeWithTintColor(false)
                .build(this@MainActivityV2)
            // 消息
            val messageTab = ts_bottom.tabBuilder()
                .setIconPosition(QMUITab.ICON_POSITION_TOP)
                .setColor(defaultColor, contrastColor)
                .setNormalDrawable(getBottomDrawable(R.mipmap.ic_message_grey_yn))
                .setSelectedDrawable(getBottomDrawable(R.mipmap.ic_message_blue_yn))
                .setText(MESSAGE_TITLE_YN)
                .setTextSize(textSize, textSize)
                .skinChangeWithTintColor(false)
                .build(this@MainActivityV2)
            // 我的
            val mineTab = ts_bottom.tabBuilder()
                .setIconPosition(QMUITab.ICON_POSITION_TOP)
                .setColor(defaultColor, contrastColor)
                .setNormalDrawable(getBottomDrawable(R.mipmap.ic_mine_grey_yn))
                .setSelectedDrawable(getBottomDrawable(R.mipmap.ic_mine_blue_yn))
                .setText(MINE_TITLE_YN)
                .setTextSize(textSize, textSize)
                .skinChangeWithTintColor(false)
                .build(this@MainActivityV2)
            // YN order is home 0, message 1, mine 2, matching HOME_INDEX_YN, MESSAGE_INDEX_YN and
            // MINE_INDEX_YN.
            ts_bottom.reset()
            ts_bottom.addTab(homeTab)
            ts_bottom.addTab(messageTab)
            ts_bottom.addTab(mineTab)
            ts_bottom.notifyDataChanged()
        } else {
            // In the default layout pages change only through tab taps, with no swiping.
            vp_content.setPagingEnabled(false)
            contrastColor = ContextCompat.getColor(this@MainActivityV2, R.color.text_color_D74F36)
            // 首页
            title = HOME_TITLE
            normalDrawable = getBottomDrawable(R.mipmap.ic_bottom_home_n)
            selectDrawable = getBottomDrawable(R.mipmap.ic_bottom_home_y)
            val homeTab = builder
                .setIconPosition(QMUITab.ICON_POSITION_TOP)
                .setColor(defaultColor, contrastColor)
                .setNormalDrawable(normalDrawable)
                .setSelectedDrawable(selectDrawable)
                .setText(title)
                .setTextSize(textSize, textSize)
                .skinChangeWithTintColor(false)
                .build(this@MainActivityV2)
            // 员工管理
            val staffManagementTab = ts_bottom.tabBuilder()
                .setIconPosition(QMUITab.ICON_POSITION_TOP)
                .setColor(defaultColor, contrastColor)
                .setNormalDrawable(getBottomDrawable(R.mipmap.ic_bottom_staff_n))
                .setSelectedDrawable(getBottomDrawable(R.mipmap.ic_bottom_staff_y))
                .setText(STAFF_MANAGEMENT_TITLE)
                .setTextSize(textSize, textSize)
                .skinChangeWithTintColor(false)
                .build(this@MainActivityV2)
            // 消息
            val messageTab = ts_bottom.tabBuilder()
                .setIconPosition(QMUITab.ICON_POSITION_TOP)
                .setColor(defaultColor, contrastColor)
                .setNormalDrawable(getBottomDrawable(R.mipmap.ic_bottom_msg_n))
                .setSelectedDrawable(getBottomDrawable(R.mipmap.ic_bottom_msg_y))
                .setText(MESSAGE_TITLE)
                .setTextSize(textSize, textSize)
                .skinChangeWithTintColor(false)
                .build(this@MainActivityV2)
            // 我的
            val mineTab = ts_bottom.tabBuilder()
                .setIconPosition(QMUITab.ICON_POSITION_TOP)
                .setColor(defaultColor, contrastColor)
                .setNormalDrawable(getBottomDrawable(R.mipmap.ic_bottom_mine_n))
                .setSelectedDrawable(getBottomDrawable(R.mipmap.ic_bottom_mine_y))
                .setText(MINE_TITLE)
                .setTextSize(textSize, textSize)
                .skinChangeWithTintColor(false)
                .build(this@MainActivityV2)
            // Default order is home 0, staff management 1, message 2, mine 3, matching the default
            // index constants.
            ts_bottom.reset()
            ts_bottom.addTab(homeTab)
            ts_bottom.addTab(staffManagementTab)
            ts_bottom.addTab(messageTab)
            ts_bottom.addTab(mineTab)
            ts_bottom.notifyDataChanged()
        }
    }

    /**
     * ContextCompat.getDrawable may return null, so each tab icon is nullable.
     */
    private fun getBottomDrawable(@DrawableRes id: Int): Drawable? {
        return ContextCompat.getDrawable(this@MainActivityV2, id)
    }

    /**
     * Maps the route to the current layout's index and selects that tab, which also fires the tab
     * listener set in createLater.
     */
    private fun selectTab(routerPath: String) {
        ts_bottom.selectTab(routerPathToIndex(routerPath))
    }

    /**
     * Any route the current layout does not list maps to that layout's home index 0. In CQ the
     * income route maps to 1, and in the default layout staff_management maps to 1.
     */
    private fun routerPathToIndex(routerPath: String): Int {
        return if (isCQ()) {
            when (routerPath) {
                "/enterprise/fragment/message" -> MESSAGE_INDEX_CQ
                "/enterprise/fragment/mine_v2" -> MINE_INDEX_CQ
                "/enterprise/fragment/income_fragment" -> INCOME_INDEX_CQ
                "/enterprise/fragment/shop_fragment" -> HOME_INDEX_CQ
                else -> HOME_INDEX_CQ
            }
        } else if (isYN()) {
            when (routerPath) {
                "/enterprise/fragment/message" -> MESSAGE_INDEX_YN
                "/enterprise/fragment/mine_v2" -> MINE_INDEX_YN
                "/enterprise/fragment/fragment_yun_nan" -> HOME_INDEX_YN
                else -> HOME_INDEX_YN
            }
        } else {
            when (routerPath) {
                "/enterprise/fragment/message" -> MESSAGE_INDEX
                "/enterprise/fragment/mine" -> MINE_INDEX
                "/enterprise/fragment/staff_management" -> STAFF_MANAGEMENT_INDEX
                "/enterprise/fragment/index_v3" -> HOME_INDEX
                else -> HOME_INDEX
            }
        }
    }

    /**
     * Replaced on every setUpMap call; stopped and destroyed in onDestroy.
     */
    private var mLocationClient: AMapLocationClient? = null
    private var mLocationOption: AMapLocationClientOption? = null
    /**
     * Runs when both permissions are granted. The denied callback below runs the same setUpMap, so
     * location is attempted either way.
     */
    @SuppressLint("NeedOnRequestPermissionsResult")
    @NeedsPermission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE)
    fun onPermissionSuccess() {
        setUpMap()
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    @OnPermissionDenied(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE)
    fun onPermissionDenied() {
        setUpMap()
    }

    /**
     * Builds a high-accuracy, repeating client with a 2000 ms interval, address lookup and mock
     * positions refused. The finally block wires and starts the client whenever mLocationClient is
     * non-null. The listener stops the client on its first callback, so each call takes one fix in
     * practice.
     */
    private fun setUpMap() {
        try {
            mLocationOption = AMapLocationClientOption()
            mLocationOption?.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
            //设置返回地址信息
            mLocationOption?.setNeedAddress(true)
            //设置是否只定位一次
            mLocationOption?.setOnceLocation(false)
            //设置是否允许模拟位置
            mLocationOption?.setMockEnable(false)
            //设置定位间隔,单位毫秒
            mLocationOption?.setInterval(2000)

            //初始化定位
            mLocationClient = AMapLocationClient(this)
        } catch (e: Exception) {
            loge(e)
        } finally {
            //设置定位参数
            mLocationClient?.let {
                it.setLocationOption(mLocationOption)
                // 设置定位监听
                it.setLocationListener(AMapLocationListener { aMapLocation ->
                    it.stopLocation()
                    // LocationUtil calls one of two lambdas, either with a city name and
                    // coordinates or with no arguments. In both, the city is looked up through
                    // ProvincesPresenter when ProvinceBeanHelp.whetherLocation() is true;
                    // otherwise onGetCityInfoSuccess runs directly.
                    LocationUtil.mapLocationListener(aMapLocation,
                        { cityName, latitude, longitude ->
                            if (ProvinceBeanHelp.whetherLocation()) {
                                mProvincesPresenter?.httpGetCityInfo(cityName, latitude, longitude)
                            } else {
                                onGetCityInfoSuccess()
                            }
                        }, {
                            if (ProvinceBeanHelp.whetherLocation()) {
                                mProvincesPresenter?.httpGetCityInfo()
                            } else {
                                onGetCityInfoSuccess()
                            }
                        }
                    )
                })
                //启动定位
                it.startLocation()
            }
        }
    }

    /**
     * Closes the start-up chain. The current layout's home page stores the selected city name; the
     * as? cast skips this if slot 0 holds another type. Then the home tab is selected, user info
     * is requested and the city theme is fetched, which may switch the layout.
     */
    override fun onGetCityInfoSuccess() {
        hideLoading()
        if (isCQ()) {
            (fragmentArray[HOME_INDEX_CQ] as? ShopFragment)?.savedSelectCityName()
        } else if (isYN()) {
            (fragmentArray[HOME_INDEX_YN] as? YunNanFragment)?.savedSelectCityName()
        } else {
            (fragmentArray[HOME_INDEX] as? IndexFragmentV3)?.savedSelectCityName()
        }
        doGetData()
        setCityTheme()
    }

    override fun onGetProvincesListSuccess(list: List<ProvinceBean>) {
    }

    private fun doGetData() {
        if (isCQ()) {
            selectTab("/enterprise/fragment/shop_fragment")
        } else if (isYN()) {
            selectTab("/enterprise/fragment/fragment_yun_nan")
        } else {
            selectTab("/enterprise/fragment/index_v3")
        }
        // The user info request runs 50 ms later from ts_bottom, after the tab selection.
        ts_bottom.postDelayed({ mPresenter?.getUserInfo() }, 50)
    }

    override fun onGetUserInfoSuccess(hrBean: HrBean) {
    }

    /**
     * Opens the legal module with a bottom slide-in transition. This activity is passed as the
     * navigation context, which ARouter needs for withTransition to take effect.
     */
    private fun goToLegal() {
        ARouter.getInstance()
            .build("/legal/activity/legalMain")
            .withTransition(R.anim.anim_bottom_in, R.anim.anim_bottom_out)
            .navigation(this)
    }

    /**
     * Forwards the results to the PermissionsDispatcher-generated two-argument
     * onRequestPermissionsResult, which then calls onPermissionSuccess or onPermissionDenied.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(
            requestCode,
            grantResults
        )
    }

    /**
     * Results are forwarded by hand only to these pages: the CQ home page, the YN home and mine
     * pages, and the default mine page. Any Throwable is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            if (isCQ()) {
                fragmentArray[HOME_INDEX_CQ]?.onActivityResult(requestCode, resultCode, data)
            } else if (isYN()) {
                fragmentArray[HOME_INDEX_YN]?.onActivityResult(requestCode, resultCode, data)
                fragmentArray[MINE_INDEX_YN]?.onActivityResult(requestCode, resultCode, data)
            } else {
                fragmentArray[MINE_INDEX]?.onActivityResult(requestCode, resultCode, data)
            }
        } catch (ignore: Throwable) {
        }
    }

    /**
     * Detaches ProvincesPresenter and stops and releases the location client before the base class
     * tears down.
     */
    override fun onDestroy() {
        mProvincesPresenter?.detachView()
        mLocationClient?.stopLocation() // 停止定位
        mLocationClient?.onDestroy() // 销毁定位客户端
        super.onDestroy()
    }

    companion object {
        /**
         * These constants serve as fragmentArray keys, tab positions and pager positions at once.
         * Default layout: 0 home, 1 staff, 2 message, 3 mine. YN: 0 home, 1 message, 2 mine. CQ: 0
         * home, 1 income, 2 message, 3 mine.
         */
        const val HOME_INDEX = 0
        const val HOME_INDEX_YN = HOME_INDEX
        const val HOME_INDEX_CQ = HOME_INDEX
        const val HOME_TITLE = "首页"
        const val HOME_TITLE_YN = HOME_TITLE
        const val HOME_TITLE_CQ = HOME_TITLE
        const val STAFF_MANAGEMENT_INDEX = 1
        const val STAFF_MANAGEMENT_TITLE = "员工管理"
        const val INCOME_INDEX_CQ = 1
        const val INCOME_TITLE_CQ = "收益"
        const val MESSAGE_INDEX = 2
        const val MESSAGE_INDEX_YN = 1
        const val MESSAGE_INDEX_CQ = 2
        const val MESSAGE_TITLE = "信息"
        const val MESSAGE_TITLE_YN = "消息"
        const val MESSAGE_TITLE_CQ = MESSAGE_TITLE_YN
        const val MINE_INDEX = 3
        const val MINE_INDEX_YN = 2
        const val MINE_INDEX_CQ = 3
        const val MINE_TITLE = "我的"
        const val MINE_TITLE_YN = MINE_TITLE
        const val MINE_TITLE_CQ = MINE_TITLE

        /**
         * The cached id decides the layout: CITY_ID_CQ selects CQ, CITY_ID_YN selects YN, and any
         * other value, CITY_ID_DEFAULT included, selects the default layout. setCityTheme compares
         * the server's title with the same two constants.
         */
        const val CITY_ID_DEFAULT: String = "0"
        const val CITY_ID_CACHE = "city_id_cache"
        const val CITY_ID_CQ = "401"
        const val CITY_ID_YN = "falvfengxian"

        fun isCQ(): Boolean {
            return TextUtils.equals(getCityId(), CITY_ID_CQ)
        }

        fun isYN(): Boolean {
            return TextUtils.equals(getCityId(), CITY_ID_YN)
        }

        /**
         * Passes CITY_ID_DEFAULT as the fallback, and a stored value that is not a String also
         * yields CITY_ID_DEFAULT.
         */
        fun getCityId(): String = SPUtils.get(CITY_ID_CACHE, CITY_ID_DEFAULT) as? String ?: CITY_ID_DEFAULT

        /**
         * A null id is stored as CITY_ID_DEFAULT. This only writes the preference and rebuilds
         * nothing; doSetCityTheme follows it with setFragment.
         */
        fun setCityId(cityId: String?) {
            SPUtils.put(CITY_ID_CACHE, cityId ?: CITY_ID_DEFAULT)
        }
    }

    /**
     * Delivered on the main thread after a city change. The current layout's home page saves the
     * city name and refreshes, then the theme is fetched again and may switch the layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventUpdateChooseCity(e: UpdateChooseCitySuccess) {
        if (isCQ()) {
            (fragmentArray[HOME_INDEX_CQ] as? ShopFragment)?.let {
                it.savedSelectCityName()
                it.onNeedRefresh()
            }
        } else if (isYN()) {
            (fragmentArray[HOME_INDEX_YN] as? YunNanFragment)?.let {
                it.savedSelectCityName()
                it.onNeedRefresh()
            }
        } else {
            (fragmentArray[HOME_INDEX] as? IndexFragmentV3)?.let {
                it.savedSelectCityName()
                it.onNeedRefresh()
            }
        }
        setCityTheme()
    }

    /**
     * 城市主题
     */
    private fun setCityTheme() {
        // A failure, after the base error handling, falls back to the default theme. On success,
        // only isTheme true with a title equal to CITY_ID_CQ or CITY_ID_YN selects that layout,
        // and every other response resets to the default. Example: the cache holds CITY_ID_CQ and
        // the server returns isTheme false, so doSetCityTheme() stores CITY_ID_DEFAULT and
        // setFragment builds the four default pages.
        mPresenter?.mModel?.retrofitFactory?.obtainRetrofitEnterpriseService(EnterpriseService::class.java)
            ?.cityTheme()?.httpResult(mPresenter?.mModel, mPresenter?.mView, failedListener = object : FailedListenerSimple() {
                override fun onError(errorCode: Int, errorMsg: String?, error: Throwable?) {
                    super.onError(errorCode, errorMsg, error)
                    doSetCityTheme()
                }
            }) {
                val cityBean = it.data
                if (cityBean.isTheme) {
                    val cityTitle = cityBean.title
                    if (!cityTitle.isNullOrEmpty()) {
                        if (cityTitle == CITY_ID_CQ) {
                            doSetCityTheme(CITY_ID_CQ)
                        } else if (cityTitle == CITY_ID_YN) {
                            doSetCityTheme(CITY_ID_YN)
                        } else {
                            doSetCityTheme()
                        }
                    } else {
                        doSetCityTheme()
                    }
                } else {
                    doSetCityTheme()
                }
            }
    }

    /**
     * Rebuilds only when the id changes, so repeated responses with the same id leave the pages,
     * the tabs and the selected page untouched.
     */
    private fun doSetCityTheme(cityId: String = CITY_ID_DEFAULT) {
        if (getCityId() != cityId) {
            setCityId(cityId)
            setFragment()
        }
    }

    /**
     * Returns ShopFragment.DEFAULT_SHOP_CODE unless the layout is CQ and its home page is a ShopFragment.
     */
    fun getShopCode(): Int {
        // Reads whatever page setFragment last placed at index 0.
        if (isCQ()) {
            (fragmentArray[HOME_INDEX_CQ] as? ShopFragment)?.let {
                return it.shopCode
            }
        } else if (isYN()) {

        }
        return ShopFragment.DEFAULT_SHOP_CODE
    }

}
