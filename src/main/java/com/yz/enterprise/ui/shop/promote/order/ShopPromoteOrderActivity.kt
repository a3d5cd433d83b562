/*
 * Hosts four order-list pages in a ViewPager under a top tab bar, labelled today, yesterday, this
 * month and last month. Each page is a ShopPromoteOrderFragment made through ShopConstant with
 * type 1 to 4. They are stored in fragmentArray under keys 0 to 3, so the tab index, page position
 * and array key line up. A refresh request to the activity goes to every page, except the first
 * one during creation, which only clears the first flag because each page loads itself in its own
 * createLater. Reselecting a tab refreshes just that page.
 */
package com.yz.enterprise.ui.shop.promote.order

import android.util.SparseArray
import android.view.View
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
import kotlinx.android.synthetic.main.activity_shop_promote_order.*

class ShopPromoteOrderActivity : MyActivity(), ShopConstant {
    // Index of the last selected tab, written by onTabSelected.
    private var mIndex: Int = 0
    private val fragmentToday: ShopPromoteOrderFragment = ShopConstant.createPromoteOrderFragment(1)
    private val fragmentYesterday: ShopPromoteOrderFragment = ShopConstant.createPromoteOrderFragment(2)
    private val fragmentThisMonth: ShopPromoteOrderFragment = ShopConstant.createPromoteOrderFragment(3)
    private val fragmentLastMonth: ShopPromoteOrderFragment = ShopConstant.createPromoteOrderFragment(4)
    // Key is the page position; initContent replaces this instance before the adapter is built.
    private var fragmentArray = SparseArray<BaseFragment>()


    // True until refresh runs once; the call from createLater uses it up so pages are not asked to
    // reload right after starting their own first load.
    private var first = true
    override fun getLayoutRes() = R.layout.activity_shop_promote_order

    override fun createLater() {
        super.createLater()
        setToolbarNavigationTitle(
            toolbar,
            "推广订单",
            ContextCompat.getColor(this@ShopPromoteOrderActivity, R.color.color_white),
            isShowBack = true
        )
        toolbar.setBackImageView(R.mipmap.ic_arrow_left_white)
        initContent()
        actv_withdraw_now.setOnClickListener {
            ARouter.getInstance().build("/enterprise/activity/withdraw").navigation()
        }
        //隐藏立即提现按钮
        actv_withdraw_now.visibility = View.GONE
        // On this first call refresh only clears first; no page is refreshed.
        refresh()
    }

    private fun refresh() {
        if (!first) {
            // Later calls, such as from onNeedRefresh, reload all four pages, not just the visible
            // one.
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
        // With four pages, a limit of 3 already keeps every other page alive from any position, so
        // switching tabs destroys no page and each keeps its loaded list.
        vp_content.offscreenPageLimit = 4
        addTabs()
        // false keeps the tabs built in addTabs instead of taking titles from the adapter; addTabs
        // runs first so the four tabs match the four pages.
        ts_top.setupWithViewPager(vp_content, false)
        ts_top.mode = QMUITabSegment.MODE_FIXED
        ts_top.addOnTabSelectedListener(object : QMUIBasicTabSegment.OnTabSelectedListener {
            override fun onTabReselected(index: Int) {
                // A key outside 0 to 3 gives null, which the cast rejects; the exception is only
                // logged.
                try {
                    (fragmentArray.get(index) as BaseFragment).onNeedRefresh()
                } catch (e: Exception) {
                    loge(e)
                }
            }

            override fun onDoubleTap(index: Int) {
            }

            override fun onTabUnselected(index: Int) {
            }

            override fun onTabSelected(index: Int) {
                mIndex = index
            }


        })

        // Makes the tab bar render the tabs added and configured above.
        ts_top.notifyDataChanged()

    }

    private fun addTabs() {
        val normalColor: Int = ContextCompat.getColor(this, R.color.color_white)
        val selectColor: Int = ContextCompat.getColor(this, R.color.text_color_E7BE85)
        // Unselected tabs use 14sp and the selected tab 15sp, converted to pixels and truncated by
        // toInt.
        val minTextSize: Int = DpUtils.sp2px(this, 14f).toInt()
        val maxTextSize: Int = DpUtils.sp2px(this, 15f).toInt()
        val tab1 = ts_top.tabBuilder()
            .setColor(normalColor, selectColor)
            .setText("今日")
            .setTextSize(minTextSize, maxTextSize)
            .build(this)
        val tab2 = ts_top.tabBuilder()
            .setColor(normalColor, selectColor)
            .setText("昨日")
            .setTextSize(minTextSize, maxTextSize)
            .build(this)
        val tab3 = ts_top.tabBuilder()
            .setColor(normalColor, selectColor)
            .setText("本月")
            .setTextSize(minTextSize, maxTextSize)
            .build(this)
        val tab4 = ts_top.tabBuilder()
            .setColor(normalColor, selectColor)
            .setText("上月")
            .setTextSize(minTextSize, maxTextSize)
            .build(this)
        // Order must match the fragmentArray keys: tab1 is page 0 (type 1) through tab4 is page 3
        // (type 4).
        ts_top
            .addTab(tab1)
            .addTab(tab2)
            .addTab(tab3)
            .addTab(tab4)
    }


    override fun onNeedRefresh() {
        super.onNeedRefresh()
        refresh()
    }

    override fun isDark() = false
}
