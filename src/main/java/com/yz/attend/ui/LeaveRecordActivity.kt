/*
 * Shows a paged list of leave records, filtered by a tab strip, through an MVP presenter.
 * createLater builds the tabs, list and pull-to-refresh, then search asks the presenter for data,
 * which reads the current filter back through getType. onGetVacateListSuccess merges each page
 * into mList and rebuilds the tabs when the pending count changes. mType, mPage and lastPage are
 * shared state: tab selection and pull-to-refresh reset mPage to 1, while load-more increments it.
 */
package com.yz.attend.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.yz.attend.R
import com.yz.attend.adapter.LeaveRecordAdapter
import com.yz.attend.bean.LeaveDetailsBean
import com.yz.attend.bean.LeaveRecordBean
import com.yz.attend.bean.LeaveRecordResp
import com.yz.attend.mvp.contract.LeaveRecordContact
import com.yz.attend.mvp.presenter.LeaveRecordPresenter
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.ext.setupDefaultColors
import com.yz.baselib.utils.L
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.viewlibrary.view.ToolbarNavigationView

class LeaveRecordActivity : BaseMvpActivity<LeaveRecordContact.View, LeaveRecordPresenter>(), LeaveRecordContact.View {

    private lateinit var mTabLayout: TabLayout
    /**
     * Last waitCount shown on the second tab's badge; each response is compared with it so the
     * tabs are rebuilt only when the count changes.
     */
    var count = 0
    private val mTabItemBeans: MutableList<TabItemBean> = mutableListOf()
    /**
     * type is the filter value stored as the tab tag and copied into mType on selection; in tab
     * order the values are -1, 1, 3 and 2.
     */
    private data class TabItemBean(val label: String, val number: Int, var type: Int)

    /**
     * -1 matches the first tab's type, so the list starts unfiltered.
     */
    var mType=-1
    var mPage = 1
    /**
     * Filled from the response's pages.last_page; hideLoading compares mPage with it to end
     * load-more.
     */
    private var lastPage = 1
    private var mAdapter: LeaveRecordAdapter = LeaveRecordAdapter()
    private val mList = ArrayList<LeaveRecordBean>()

    override fun getLayoutRes(): Int = R.layout.activity_leave_record

    override fun createPresenter() = LeaveRecordPresenter()

    override fun onResume() {
        super.onResume()
        MyStatusBarUtil.setStatusBarTextDark(this, true)
    }



    override fun createLater() {
        MyStatusBarUtil.setTransparent(this)
        MyStatusBarUtil.tryImmersion(this, findViewById(R.id.view_top))
        //设置Toolbar标题
        setToolbarNavigationTitle(findViewById<ToolbarNavigationView>(R.id.toolbar), "请假记录")
        // Tab items must exist before initTabLayout inflates one tab per item; 0 leaves the badge
        // text empty.
        initData(0)
        initTabLayout()
        setOnclick()
        initRecycle()
        initSwipeRefreshLayout()
        // Adding the first tab to an empty TabLayout selects it, and the listener is attached
        // before the tabs, so onTabSelected also runs search during setup.
        search()
    }

    private fun initRecycle(){
        mAdapter.run {
            setViewCheckListener(object : LeaveRecordAdapter.OnItemClickListener {
                override fun onViewCheck(data: LeaveRecordBean) {
                    // Opens the detail screen by route, passing the record id under the key "id".
                    ARouter.getInstance().build("/attend/activity/LeaveDetailsActivity").withInt("id", data.id).navigation()
                }
            })

            setOnLoadMoreListener({
                // Because mPage is no longer 1, onGetVacateListSuccess appends this page instead
                // of replacing the list.
                mPage++
                search()
            }, findViewById<RecyclerView>(R.id.recycler_view))

            setEmptyView(R.layout.view_empty_leave_record, findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout))
            findViewById<RecyclerView>(R.id.recycler_view).run {
                adapter = this@LeaveRecordActivity.mAdapter
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            }
        }
    }

    private fun initSwipeRefreshLayout() {
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).run {
            setOnRefreshListener(mOnRefreshListener)
            setupDefaultColors()
        }
    }
    private val mOnRefreshListener by lazy {
        SwipeRefreshLayout.OnRefreshListener {
            // Back to page 1 so the next response replaces mList rather than appending to it.
            mPage = 1
            search()
        }
    }
    /**
     * The presenter pulls the selected tab's filter from here.
     */
    override fun getType(): Int {
        return mType
    }

    override fun onGetVacateListSuccess(bean: LeaveRecordResp?) {
        bean?.apply {
            lastPage = list.pages.last_page
            // Page 1 replaces the list and later pages append; for example, 10 rows on page 1 plus
            // 10 on page 2 gives 20 rows.
            if (mPage == 1) mList.clear()
            mList.addAll(list.data)
            mAdapter.setNewData(mList)
            hideLoading()
            // For example, with count 0 and waitCount 3, the tabs are rebuilt showing "(3)" and
            // count becomes 3; a later response with 3 leaves the tabs alone.
            if(count!=waitCount){
                count=waitCount
                initData(waitCount)
                initTabLayout()
            }
        }
    }

    override fun onGetVacateDetailsSuccess(bean: LeaveDetailsBean) {
    }

    override fun onClearVacateSuccess(bean: String) {
        L.e("清除成功了")
        // Resetting count lets the next non-zero waitCount rebuild the badge.
        count=0
        initData(0)
        initTabLayout()
    }

    override fun showLoading() {
        // Only a first-page load shows the refresh spinner; later pages rely on the adapter's
        // load-more footer.
        if (mPage == 1) {
            if (!findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing)
                findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = true
        }
    }

    override fun hideLoading() {
        if (findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing)
            findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
        // With last_page 3, reaching page 3 ends load-more so no further pages are requested.
        if (mPage >= lastPage) {
            mAdapter.run {
                loadMoreComplete()
                loadMoreEnd(false)
            }
        }
    }

    private fun setOnclick() {
        findViewById<TextView>(R.id.right_tv).setOnClickListener {
            mPresenter?.clearVacate()
        }
    }

    private fun cleanTabLayout() {
        mTabLayout.run {
            removeAllTabs()
            addOnTabSelectedListener(null as TabLayout.BaseOnTabSelectedListener<*>?)
        }
    }

    /**
     * Only the second tab carries a count; the others always show an empty badge.
     */
    private fun initData(num: Int) {
        mTabItemBeans.clear()
        mTabItemBeans.add(TabItemBean("全部", 0,-1))
        mTabItemBeans.add(TabItemBean("待审批",num,1))
        mTabItemBeans.add(TabItemBean("已同意",0,3))
        mTabItemBeans.add(TabItemBean("已拒绝",0,2))
    }

    private fun initTabLayout() {
        mTabLayout = findViewById<TabLayout>(R.id.tab_layout_user_evaluate)
        mTabLayout.run {
            addOnTabSelectedListener(mOnTabSelectedListener)
            // Old tabs are removed before the current mTabItemBeans are added, so repeated calls
            // do not duplicate tabs.
            removeAllTabs()
            mTabItemBeans.forEach { itemBean ->
                addTab(getTabItem(this, itemBean, itemBean.type))
            }
        }
    }

    private fun getTabItem(tabLayout: TabLayout, itemBean: TabItemBean, tags: Int): TabLayout.Tab {
        val tab = tabLayout.newTab()
        val view = LayoutInflater.from(this).inflate(R.layout.view_user_evaluate_tab_layout_item, null, false)
        updateTabItemSelect(view, false)
        updateTabItemText(view, itemBean)
        tab.customView = view
        // The tag holds the item's type, which onTabSelected reads back as the filter.
        tab.tag = tags
        return tab
    }

    private val mOnTabSelectedListener by lazy {
        object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.also {
                    it.customView?.also {
                        updateTabItemSelect(it, true)
                        // The Int tag round-trips through toString and toInt into mType; mPage
                        // resets so the new filter starts from page 1.
                        mType=tab.tag.toString().toInt()
                        mPage=1
                        search()
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.also {
                    it.customView?.also { updateTabItemSelect(it, false) }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}

        }
    }

    private fun updateTabItemSelect(tabView: View, isSelect: Boolean) {
        val bgColorRes = if (isSelect) R.color.color_D5462B else R.color.text_color_333333
        val itemLabel=tabView.findViewById<AppCompatTextView>(R.id.tv_view_user_evaluate_tab_layout_item_label)
        val itemNumber=tabView.findViewById<AppCompatTextView>(R.id.tv_view_user_evaluate_tab_layout_item_number)
        itemLabel.apply {
            setTextColor(if(isSelect) ContextCompat.getColor(this@LeaveRecordActivity, R.color.color_D5462B) else ContextCompat.getColor(this@LeaveRecordActivity, R.color.text_color_333333))
        }
        itemNumber.apply {
            setTextColor(if(isSelect) ContextCompat.getColor(this@LeaveRecordActivity, R.color.color_D5462B) else ContextCompat.getColor(this@LeaveRecordActivity, R.color.text_color_333333))
            setTextColor(ContextCompat.getColor(this@LeaveRecordActivity, R.color.color_D5462B))
        }
    }

    private fun updateTabItemText(tabView: View, itemBean: TabItemBean) {
        val labelTextView = tabView.findViewById<AppCompatTextView>(R.id.tv_view_user_evaluate_tab_layout_item_label)
        val numberTextView = tabView.findViewById<AppCompatTextView>(R.id.tv_view_user_evaluate_tab_layout_item_number)
        labelTextView.text = itemBean.label
        numberTextView.text = getNumberValue(itemBean.number)
    }

    private fun getNumberValue(number: Int): String {
        // 0 gives an empty string, 7 gives "(7)" and 150 gives "(99+)".
        return if (number == 0) "" else if (number > 99) "(99+)" else "(${number})"
    }

    fun search(){
        // Results come back through onGetVacateListSuccess, which uses mPage to decide whether to
        // replace or append.
        mPresenter?.getVacateList()
    }
}
