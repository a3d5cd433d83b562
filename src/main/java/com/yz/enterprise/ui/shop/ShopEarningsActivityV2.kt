/*
 * Hosts four earnings list fragments in a view pager, with four matching tabs at the top and a
 * withdraw button that routes to the withdraw screen. createLater builds the pager and tabs
 * through initContent, then calls refresh once, which only clears the first flag. After that, each
 * onNeedRefresh call is passed to every fragment in fragmentArray, while reselecting a tab
 * refreshes only that tab's fragment. Pager position, fragmentArray key and tab index all follow
 * the same order, 0 to 3.
 */
package com.yz.enterprise.ui.shop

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
import com.yz.enterprise.ui.shop.ShopConstant.Companion.createEarningsFragment
import kotlinx.android.synthetic.main.activity_shop_earnings_v2.*

class ShopEarningsActivityV2: MyActivity(), ShopConstant {
    private var mIndex = 0
    // Each fragment gets its type argument here, so keys 0 to 3 in fragmentArray hold types 1 to 4
    // in this order.
    private val fragmentToday = createEarningsFragment(1)
    private val fragmentYesterday = createEarningsFragment(2)
    private val fragmentThisMonth = createEarningsFragment(3)
    private val fragmentLastMonth = createEarningsFragment(4)
    private var fragmentArray: SparseArray<BaseFragment> = SparseArray()
    override fun getLayoutRes() = R.layout.activity_shop_earnings_v2

    override fun createLater() {
        super.createLater()
        setToolbarNavigationTitle(toolbar, "店铺收益", ContextCompat.getColor(this, R.color.color_white), false, true)
        toolbar.setBackImageView(R.mipmap.ic_arrow_left_white)
        initContent()
        actv_withdraw_now.setOnClickListener {
            ARouter.getInstance().build("/enterprise/activity/withdraw").navigation()
        }
        refresh()
    }

    private var first = true
    // The first call is skipped; the fragments load their own data on creation.
    private fun refresh() {
        if (!first) {
            // A fragment whose createLater has not run yet still gets this call, and its own
            // refresh catches the failure from its unset page helper.
            fragmentArray.forEach { _, value ->
                value.onNeedRefresh()
            }
        }
        else
            first = false
    }

    private fun initContent() {
        fragmentArray = SparseArray()
        fragmentArray.put(0, fragmentToday)
        fragmentArray.put(1, fragmentYesterday)
        fragmentArray.put(2, fragmentThisMonth)
        fragmentArray.put(3, fragmentLastMonth)
        val adapter = BaseTabAdapter(supportFragmentManager, fragmentArray)
        vp_content.adapter = adapter
        // A limit of 4 reaches every other page from any page, so all four fragments stay alive
        // once built and can each take the refresh broadcast.
        vp_content.offscreenPageLimit = 4

        // Tabs are added by hand before the pager is linked, and the false argument keeps the
        // segment from taking titles from the adapter.
        addTabs()
        ts_top.setupWithViewPager(vp_content, false)
        ts_top.mode = QMUITabSegment.MODE_FIXED
        ts_top.addOnTabSelectedListener(object : QMUIBasicTabSegment.OnTabSelectedListener{
            override fun onTabReselected(index: Int) {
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
        ts_top.notifyDataChanged()
    }

    private fun addTabs() {
        val context = this
        // color1 is the normal colour and color2 the selected one, and 14sp and 15sp are the
        // normal and selected sizes; tabs are added in the same order as the fragments.
        val color1 = ContextCompat.getColor(context, R.color.color_white)
        val color2 = ContextCompat.getColor(context, R.color.text_color_E7BE85)
        val sizeNormal = DpUtils.sp2px(context, 14F).toInt()
        val sizeSelect = DpUtils.sp2px(context, 15F).toInt()
        val tab1 = ts_top.tabBuilder().setColor(color1, color2).setText("今日").setTextSize(sizeNormal, sizeSelect).build(context)
        val tab2 = ts_top.tabBuilder().setColor(color1, color2).setText("昨日").setTextSize(sizeNormal, sizeSelect).build(context)
        val tab3 = ts_top.tabBuilder().setColor(color1, color2).setText("本月").setTextSize(sizeNormal, sizeSelect).build(context)
        val tab4 = ts_top.tabBuilder().setColor(color1, color2).setText("上月").setTextSize(sizeNormal, sizeSelect).build(context)
        ts_top.addTab(tab1).addTab(tab2).addTab(tab3).addTab(tab4)
    }

    override fun onNeedRefresh() {
        super.onNeedRefresh()
        refresh()
    }

    override fun isDark() = false
}
