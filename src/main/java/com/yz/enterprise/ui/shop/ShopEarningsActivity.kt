/*
 * Shows the shop's accumulated earnings and account balance, loaded from EnterpriseService, above
 * four tabbed pages of earnings for today, yesterday, this month and last month. createLater
 * styles the toolbar, builds the tabs and pager, and wires the withdraw buttons and the app bar
 * listener, then calls refresh for the first time. The listener records the collapse state and
 * switches the toolbar and status bar between light and dark, and isDark reports the same state.
 * Every refresh reloads the header, and after the first one it also asks each page fragment to
 * reload.
 */
package com.yz.enterprise.ui.shop

import android.util.SparseArray

import androidx.core.content.ContextCompat
import androidx.core.util.forEach

import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.appbar.AppBarLayout
import com.qmuiteam.qmui.widget.tab.QMUIBasicTabSegment
import com.qmuiteam.qmui.widget.tab.QMUITab
import com.yz.baselib.base.BaseFragment
import com.yz.baselib.base.BaseTabAdapter
import com.yz.baselib.base.yfc.MyActivity
import com.yz.baselib.ext.loge
import com.yz.baselib.listener.AppBarStateChangeListener
import com.yz.baselib.utils.DpUtils
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.enterprise.R
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.bean.ShopEarningsTopBean
import kotlinx.android.synthetic.main.activity_shop_earnings.*

@Deprecated(message = "use ShopEarningsActivityV2")
class ShopEarningsActivity : MyActivity(), ShopConstant {

    // Holds the index of the most recently selected tab, written by onTabSelected.
    private var mIndex = 0

    // All four page fragments are built when the activity object is constructed, before
    // createLater, and each is tagged with its period type.
    private val fragmentToday = ShopConstant.createEarningsFragment(ShopConstant.TYPE_TODAY)

    private val fragmentYesterday = ShopConstant.createEarningsFragment(ShopConstant.TYPE_YESTERDAY)

    private val fragmentThisMonth = ShopConstant.createEarningsFragment(ShopConstant.TYPE_THIS_MONTH)

    private val fragmentLastMonth = ShopConstant.createEarningsFragment(ShopConstant.TYPE_LAST_MONTH)

    // Keys 0 to 3 follow tab order, and initContent replaces this empty initial array, so a
    // refresh forwarded before that point would reach no fragment.
    private var fragmentArray: SparseArray<BaseFragment> = SparseArray()

    // Stays true until the first refresh has run, so the initial load is not forwarded to
    // fragments that load by themselves.
    private var first = true

    // Holds the last app bar state reported by the listener; it starts as IDLE, so isDark returns
    // false until the bar first collapses.
    private var state = AppBarStateChangeListener.State.IDLE

    override fun getLayoutRes(): Int {
        return R.layout.activity_shop_earnings
    }

    override fun isDark(): Boolean {
        return state == AppBarStateChangeListener.State.COLLAPSED
    }

    override fun createLater() {
        super.createLater()
        setToolbarNavigationTitle(toolbar, "店铺收益", ContextCompat.getColor(this, R.color.color_white),
            isTransparent = true)
        toolbar.setBackImageView(R.mipmap.ic_arrow_left_white)

        initContent()
        actv_withdraw.setOnClickListener {
            ARouter.getInstance()
                .build("/enterprise/activity/withdraw")
                .navigation()
        }

        actv_withdrawal_details.setOnClickListener {
            ARouter.getInstance()
                .build("/enterprise/activity/withdraw_record")
                .navigation()
        }

        // When the bar is collapsed, the toolbar switches to the dark back arrow, the dark title
        // colour and dark status bar text; an expanded or idle bar restores the white arrow and
        // white title.
        abl.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                this@ShopEarningsActivity.state = state
                if (state == State.COLLAPSED) {
                    toolbar.setBackImageView(R.mipmap.iv_back)
                        .setTitleColor(ContextCompat.getColor(this@ShopEarningsActivity, R.color.text_color_333333))
                    MyStatusBarUtil.setStatusBarTextDark(this@ShopEarningsActivity, true)
                } else {
                    toolbar.setBackImageView(R.mipmap.ic_arrow_left_white)
                        .setTitleColor(ContextCompat.getColor(this@ShopEarningsActivity, R.color.color_white))
                    MyStatusBarUtil.setStatusBarTextDark(this@ShopEarningsActivity, false)
                }
            }
        })
        refresh()
    }

    private fun refresh() {
        getTopData()
        // The fragments load their own data the first time, so only later refreshes are forwarded
        if (!first) {
            fragmentArray.forEach { _, v ->
                v.onNeedRefresh()
            }
        } else {
            first = false
        }
    }

    private fun getTopData() {
        // If the service or the observable is null, no request is sent and the header keeps its
        // previous text.
        val service = obtainEnterpriseService(EnterpriseService::class.java)
        if (service != null) {
            val observable = service.getShopEarningsTop()
            if (observable != null) {
                observable.httpRequest { httpResult ->
                    val bean: ShopEarningsTopBean = httpResult.data as ShopEarningsTopBean
                    actv_accumulative.text = bean.sum_money
                    actv_balance.text = "账户余额:¥${bean.money}"
                }
            }
        }
    }

    private fun initContent() {
        fragmentArray = SparseArray<BaseFragment>()
            .apply {
                put(0, fragmentToday)
                put(1, fragmentYesterday)
                put(2, fragmentThisMonth)
                put(3, fragmentLastMonth)
            }
        val adapter = BaseTabAdapter(supportFragmentManager, fragmentArray)
        vp_content.adapter = adapter
        // With four pages, a limit of 4 keeps every fragment alive while switching tabs, so each
        // one keeps its loaded data and can still be refreshed through fragmentArray.
        vp_content.offscreenPageLimit = 4
        addTabs()
        // Passing false keeps the tabs built in addTabs instead of deriving them from adapter
        // titles, which is why addTabs has to run first.
        ts_top.setupWithViewPager(vp_content, false)
        ts_top.mode = 1
        ts_top.addOnTabSelectedListener(object : QMUIBasicTabSegment.OnTabSelectedListener {
            override fun onTabUnselected(index: Int) {

            }

            override fun onTabSelected(index: Int) {
                mIndex = index
            }

            override fun onTabReselected(index: Int) {
                try {
                    // Reselecting the current tab reloads only that page; if the index has no
                    // entry the call throws, and the error is logged instead of crashing the
                    // screen.
                    fragmentArray[index].onNeedRefresh()
                } catch (e: Exception) {
                    e.loge()
                }
            }

            override fun onDoubleTap(index: Int) {

            }
        })
        ts_top.notifyDataChanged()
    }

    private fun addTabs() {
        val normalColor: Int = ContextCompat.getColor(this, R.color.text_color_666666)
        val selectColor: Int = ContextCompat.getColor(this, R.color.text_color_D74F36)
        // Scaled-pixel sizes are converted to pixels and truncated, so 14sp at a scale of 2.0
        // becomes 28.
        val textSizeNormal: Int = DpUtils.sp2px(this, 14f)
            .toInt()
        val textSizeSelect: Int = DpUtils.sp2px(this, 15f)
            .toInt()
        val tabToday: QMUITab = ts_top.tabBuilder()
            .setColor(normalColor, selectColor)
            .setText("今日")
            .setTextSize(textSizeNormal, textSizeSelect)
            .build(this)
        val tabYesterday: QMUITab = ts_top.tabBuilder()
            .setColor(normalColor, selectColor)
            .setText("昨日")
            .setTextSize(textSizeNormal, textSizeSelect)
            .build(this)
        val tabThisMonth: QMUITab = ts_top.tabBuilder()
            .setColor(normalColor, selectColor)
            .setText("本月")
            .setTextSize(textSizeNormal, textSizeSelect)
            .build(this)
        val tabLastMonth: QMUITab = ts_top.tabBuilder()
            .setColor(normalColor, selectColor)
            .setText("上月")
            .setTextSize(textSizeNormal, textSizeSelect)
            .build(this)
        // The tabs are added in the same order as the SparseArray keys, so tab i shows fragment i.
        ts_top.addTab(tabToday)
            .addTab(tabYesterday)
            .addTab(tabThisMonth)
            .addTab(tabLastMonth)
    }

    // A refresh request from outside reloads the header and, after the first load, every period
    // page.
    override fun onNeedRefresh() {
        super.onNeedRefresh()
        refresh()
    }
}
