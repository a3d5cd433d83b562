/*
 * Shows a toolbar, a top tab bar and a pager of four promotion-income fragments, built by
 * createPromoteFragment with the numbers 1 to 4, plus a button that opens the withdraw screen.
 * createLater builds the content through initContent, which fills fragmentArray, attaches it to
 * the pager and wires the tabs, and then calls refresh. fragmentArray is the shared state:
 * refresh, onNeedRefresh and tab reselection all reach the fragments through it. The first refresh
 * only flips a flag, so only later refresh requests reach every page.
 */
package com.yz.enterprise.ui.shop.promote

import android.util.SparseArray
import androidx.core.content.ContextCompat
import androidx.core.util.forEach
import com.alibaba.android.arouter.launcher.ARouter
import com.qmuiteam.qmui.widget.tab.QMUIBasicTabSegment
import com.qmuiteam.qmui.widget.tab.QMUITabSegment
import com.yz.baselib.base.BaseFragment
import com.yz.baselib.base.BaseTabAdapter
import com.yz.baselib.base.yfc.MyActivity
import com.yz.baselib.ext.loge
import com.yz.baselib.utils.DpUtils
import com.yz.enterprise.R
import com.yz.enterprise.ui.shop.ShopConstant
import com.yz.enterprise.ui.shop.ShopConstant.Companion.createPromoteFragment
import com.yz.enterprise.ui.shop.withdraw.WithdrawConstant
import kotlinx.android.synthetic.main.activity_shop_promote.*

class ShopPromoteActivity : MyActivity(), ShopConstant, WithdrawConstant {

    override fun isDark(): Boolean {
        return false
    }

    private var mIndex = 0

    // These fragments are built when the activity object is constructed, before createLater runs,
    // and each gets its own number from 1 to 4.
    private val fragmentToday =
        createPromoteFragment(1)
    private val fragmentYesterday =
        createPromoteFragment(2)
    private val fragmentThisMonth =
        createPromoteFragment(3)
    private val fragmentLastMonth =
        createPromoteFragment(4)

    // Maps pager positions 0 to 3 to their fragments. initContent replaces it, and refresh and tab
    // reselection read it, so its order must match the tab order in addTabs.
    private var fragmentArray = SparseArray<BaseFragment>()
    private var first = true

    override fun getLayoutRes(): Int {
        return R.layout.activity_shop_promote
    }

    override fun createLater() {
        super.createLater()
        
        setToolbarNavigationTitle(
            toolbar,
            "推广收益",
            ContextCompat.getColor(this, R.color.color_white),
            isShowBack = true
        )
        toolbar.setBackImageView(R.mipmap.ic_arrow_left_white)

        initContent()

        actv_withdraw_now.setOnClickListener {
            ARouter.getInstance().build("/enterprise/activity/withdraw")
                .withInt("withdraw_type", 2)
                .navigation()
        }

        refresh()
    }

    // The first call is skipped; the fragments load their own data when created.
    private fun refresh() {
        if (!first) {
            fragmentArray.forEach { _, value ->
                value.onNeedRefresh()
            }
        } else {
            first = false
        }
    }

    private fun initContent() {
        fragmentArray = SparseArray()
        fragmentArray.put(0, fragmentToday)
        fragmentArray.put(1, fragmentYesterday)
        fragmentArray.put(2, fragmentThisMonth)
        fragmentArray.put(3, fragmentLastMonth)
        val adapter = BaseTabAdapter(supportFragmentManager, fragmentArray)
        vp_content.adapter = adapter
        // There are four pages, so a limit of 4 keeps every fragment alive off-screen. Refreshing
        // all entries of fragmentArray therefore reaches fragments that have been created.
        vp_content.offscreenPageLimit = 4
        addTabs()

        // The tabs are added before this call, and false keeps those hand-built tabs instead of
        // taking titles from the adapter.
        ts_top.setupWithViewPager(vp_content, false)
        ts_top.mode = QMUITabSegment.MODE_FIXED
        ts_top.addOnTabSelectedListener(object : QMUIBasicTabSegment.OnTabSelectedListener {
            override fun onTabReselected(index: Int) {
                // Reselecting a tab reloads its page. Any exception from the lookup or the refresh
                // is logged, not thrown.
                try {
                    val fragment = fragmentArray.get(index)
                    fragment.onNeedRefresh()
                } catch (e: Exception) {
                    loge(e)
                }
            }

            override fun onDoubleTap(index: Int) {}

            override fun onTabSelected(index: Int) {
                mIndex = index
            }

            override fun onTabUnselected(index: Int) {}

        })
        ts_top.notifyDataChanged()
    }

    private fun addTabs() {
        val normalColor = ContextCompat.getColor(this, R.color.color_white)
        val selectColor = ContextCompat.getColor(this, R.color.text_color_E7BE85)

        // Text is 14sp normally and 15sp when selected, converted to pixels and truncated to whole
        // pixels.
        val textSize = DpUtils.sp2px(this, 14f).toInt()
        val selectTextSize = DpUtils.sp2px(this, 15f).toInt()

        val tab1 = ts_top.tabBuilder()
            .setColor(normalColor, selectColor)
            .setText("今日")
            .setTextSize(textSize, selectTextSize)
            .build(this)
        val tab2 = ts_top.tabBuilder()
            .setColor(normalColor, selectColor)
            .setText("昨日")
            .setTextSize(textSize, selectTextSize)
            .build(this)
        val tab3 = ts_top.tabBuilder()
            .setColor(normalColor, selectColor)
            .setText("本月")
            .setTextSize(textSize, selectTextSize)
            .build(this)
        val tab4 = ts_top.tabBuilder()
            .setColor(normalColor, selectColor)
            .setText("上月")
            .setTextSize(textSize, selectTextSize)
            .build(this)
        // The tabs are added in the same order as fragmentArray keys 0 to 3, so tab i shows
        // fragment i.
        ts_top
            .addTab(tab1)
            .addTab(tab2)
            .addTab(tab3)
            .addTab(tab4)
    }

    // Passes the page-level refresh on to every fragment once the first refresh has passed.
    override fun onNeedRefresh() {
        super.onNeedRefresh()
        refresh()
    }
}
