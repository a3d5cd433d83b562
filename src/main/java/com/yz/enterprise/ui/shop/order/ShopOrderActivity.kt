/*
 * Shows shop orders in four ViewPager pages, one for each period tab ("今日", "昨日", "本月", "上月"),
 * under a QMUI tab segment. createLater sets up the toolbar and calls initContent, which puts the
 * four fragments into fragmentArray under keys 0 to 3. Those keys match the tab order built in
 * addTabs. A refresh of the activity, or re-tapping a tab, reaches the fragments through their
 * onNeedRefresh.
 */
package com.yz.enterprise.ui.shop.order

import android.util.SparseArray
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.util.forEach
import com.alibaba.android.arouter.launcher.ARouter
import com.qmuiteam.qmui.widget.tab.QMUIBasicTabSegment
import com.yz.baselib.base.BaseFragment
import com.yz.baselib.base.BaseTabAdapter
import com.yz.baselib.base.yfc.MyActivity
import com.yz.baselib.ext.loge
import com.yz.baselib.utils.DpUtils
import com.yz.enterprise.R
import com.yz.enterprise.ui.shop.ShopConstant
import kotlinx.android.synthetic.main.activity_shop_order.*

class ShopOrderActivity : MyActivity(), ShopConstant {
    // The four fragments are built once with the activity and reused by the adapter. Their number
    // argument (1 to 4) follows the same order as the tabs and SparseArray keys.
    private val fragmentToday = ShopConstant.createOrderFragment(1)//今日
    private val fragmentYesterday = ShopConstant.createOrderFragment(2)//昨日
    private val fragmentThisMonth = ShopConstant.createOrderFragment(3)//本月
    private val fragmentLastMonth = ShopConstant.createOrderFragment(4)//上月

    private var mIndex = 0
    // Keys 0 to 3 are both page positions and tab indices. onTabReselected looks fragments up by
    // tab index, so the two orders must stay aligned.
    private var fragmentArray = SparseArray<BaseFragment>()

    override fun getLayoutRes(): Int {
        return R.layout.activity_shop_order
    }

    override fun createLater() {
        super.createLater()
        setToolbarNavigationTitle(toolbar, "店铺订单", ContextCompat.getColor(this, R.color.color_white), false, true)
        toolbar.setBackImageView(R.mipmap.ic_arrow_left_white)

        initContent()
        actv_withdraw_now.setOnClickListener {
            ARouter.getInstance().build("/enterprise/activity/withdraw").navigation()
        }

        // The click route is set up, but the button is hidden straight away, so it does not show
        // on this screen.
        actv_withdraw_now.visibility = View.GONE

        // This first call only clears the first flag and does not refresh any fragment.
        refresh()
    }

    private var first = true

    // The first call clears the flag and does nothing else. Every later call, for example from
    // onNeedRefresh, calls onNeedRefresh on all four fragments in key order.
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
        // Replaces the array from the field initializer, so the adapter and the tab listener share
        // this filled instance.
        fragmentArray = SparseArray()
        fragmentArray.put(0, fragmentToday)
        fragmentArray.put(1, fragmentYesterday)
        fragmentArray.put(2, fragmentThisMonth)
        fragmentArray.put(3, fragmentLastMonth)

        vp_content.adapter = BaseTabAdapter(supportFragmentManager, fragmentArray)
        // A limit of 4 is at least the three other pages, so all four fragments stay alive while
        // the user switches tabs.
        vp_content.setOffscreenPageLimit(4)
        // Tabs are added before setupWithViewPager. Passing false there keeps these built tabs
        // instead of taking titles from the adapter.
        addTabs()

        ts_top.setupWithViewPager(vp_content, false)
        ts_top.mode = QMUIBasicTabSegment.MODE_FIXED
        ts_top.addOnTabSelectedListener(object : QMUIBasicTabSegment.OnTabSelectedListener {
            override fun onTabSelected(index: Int) {
                mIndex = index
            }

            override fun onTabUnselected(index: Int) {

            }

            // Tapping the tab that is already selected reloads that page only. If no fragment is
            // stored under the index, the exception is caught and logged.
            override fun onTabReselected(index: Int) {
                try {
                    fragmentArray[index].onNeedRefresh()
                } catch (e: Exception) {
                    loge(e)
                }
            }

            override fun onDoubleTap(index: Int) {

            }

        })
        // Redraws the segment so the tabs added above and the fixed mode take effect.
        ts_top.notifyDataChanged()
    }

    private fun addTabs() {
        val mContext = this
        val normalColor = ContextCompat.getColor(mContext, R.color.color_white)
        val selectColor = ContextCompat.getColor(mContext, R.color.text_color_E7BE85)
        // The selected tab's text is 15sp against 14sp when unselected, and it switches from white
        // to the accent color.
        val normalSize = DpUtils.sp2px(mContext, 14f).toInt()
        val selectSize = DpUtils.sp2px(mContext, 15f).toInt()

        val tab0 = ts_top.tabBuilder().setColor(normalColor,
                selectColor).setText("今日").setTextSize(normalSize, selectSize).build(mContext)
        val tab1 = ts_top.tabBuilder().setColor(normalColor,
                selectColor).setText("昨日").setTextSize(normalSize, selectSize).build(mContext)

        val tab2 = ts_top.tabBuilder().setColor(normalColor,
                selectColor).setText("本月").setTextSize(normalSize, selectSize).build(mContext)
        val tab3 = ts_top.tabBuilder().setColor(normalColor,
                selectColor).setText("上月").setTextSize(normalSize, selectSize).build(mContext)

        ts_top.addTab(tab0).addTab(tab1).addTab(tab2)
                .addTab(tab3)
    }

    // Goes through refresh, so after the first call this reloads all four fragments.
    override fun onNeedRefresh() {
        super.onNeedRefresh()
        refresh()
    }

    override fun isDark(): Boolean {
        return false
    }
}
