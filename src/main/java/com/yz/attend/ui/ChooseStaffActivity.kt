/*
 * Lets the user pick staff from a paged, searchable list and returns their ids and names to the
 * caller as comma-joined strings with result code 222. mPage and lastPage are shared by refresh,
 * search, load-more and the loading callbacks. A request for page 1 makes the success callback
 * replace the list, while any later page appends to it. mDataList is the same list the adapter
 * displays. It is filled in place, and the adapter is then told to update. A side bar of letters
 * scrolls the list to the first entry for the touched letter.
 */
package com.yz.attend.ui

import android.content.Intent
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.yz.attend.R
import com.yz.attend.adapter.ChooseEmployeesAdapter
import com.yz.attend.bean.StaffResp
import com.yz.attend.mvp.contract.ChooseEmployeesContact
import com.yz.attend.mvp.presenter.ChooseEmployeesPresenter
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.ext.setupDefaultColors
import com.yz.baselib.utils.L
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.commonlib.view.WaveSideBar
import com.yz.viewlibrary.view.ToolbarNavigationView
import net.sourceforge.pinyin4j.PinyinHelper

class ChooseStaffActivity : BaseMvpActivity<ChooseEmployeesContact.View, ChooseEmployeesPresenter>(),
    ChooseEmployeesContact.View {

    override fun getLayoutRes(): Int
        = R.layout.activity_choose_employees

    override fun createPresenter() = ChooseEmployeesPresenter()

    /**
     * Handed to the adapter in initRecycler, so items added or cleared here are what the adapter
     * shows.
     */
    private val mDataList = arrayListOf<StaffResp.StaffData>()

    /**
     * Kept as a field so the side-bar listener can scroll with an offset through it.
     */
    private val mLinearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

    var mAdapter: ChooseEmployeesAdapter? = null
    /**
     * The page most recently requested. Success and hideLoading use it to decide whether to clear
     * the list and whether paging has ended.
     */
    var mPage = 1//当前页码
    /**
     * Copied from each successful response; 0 until the first one arrives.
     */
    var lastPage = 0//最后一页

    /**
     * Resetting to page 1 makes onGetStaffPageListSuccess clear the old list before adding
     * results.
     */
    private val mOnRefreshListener: SwipeRefreshLayout.OnRefreshListener by lazy {
        SwipeRefreshLayout.OnRefreshListener {
            mPage = 1
            mPresenter?.getStaffPageList(mPage)
        }
    }

    override fun onResume() {
        super.onResume()
        MyStatusBarUtil.setStatusBarTextDark(this, true)
    }

    override fun createLater() {
        MyStatusBarUtil.setTransparent(this)
        MyStatusBarUtil.tryImmersion(this, findViewById(R.id.view_top))
        val toolbar = findViewById<ToolbarNavigationView>(R.id.toolbar)
        setToolbarNavigationTitle(toolbar, "选择员工")

        initRecycler()
        initView()
        setOnclick()

        mPresenter?.getStaffPageList(mPage)
    }

    private fun setOnclick() {
        findViewById<AppCompatTextView>(R.id.search_tv).setOnClickListener {
            // Search restarts from the first page, so the filtered results replace the current list.
            mPage = 1
            mPresenter?.getStaffPageList(mPage)
        }
        // Walks adapter data in display order. A comma is added before every entry except the
        // first, so selected ids 5 and 9 give "5,9". With nothing selected, both strings are empty
        // and are still returned.
        findViewById<TextView>(R.id.choose_employees_right_tv).setOnClickListener {
            val idbBuild = StringBuffer()
            val nameBuild = StringBuffer()
            var count = 0
            mAdapter?.data?.forEach {
                if (it.isSelect) {
                    count++
                    if (idbBuild.isNotEmpty()) {
                        idbBuild.append(",")
                        nameBuild.append(",")
                    }
                    idbBuild.append(it.id)
                    nameBuild.append(it.name)
                }
            }
            // count < 4 allows at most three selections; a fourth keeps the screen open and shows
            // a message.
            if (count < 4) {
                val intent = Intent()
                intent.putExtra("staff_ids", idbBuild.toString())
                intent.putExtra("staff_names", nameBuild.toString())
                setResult(222, intent)
                finish()
            } else {
                showMsg("最多可选择三个员工")
            }
        }
    }

    private fun initRecycler() {
        findViewById<SwipeRefreshLayout>(R.id.choose_employees_swipe_refresh_layout).apply {
            setOnRefreshListener(mOnRefreshListener)
            setupDefaultColors()
        }

        // 设置Adapter
        mAdapter = ChooseEmployeesAdapter(mDataList)
        // Flips the tapped item's selection and redraws the whole list.
        mAdapter?.setOnItemClickListener { _, _, position ->
            mAdapter?.data?.get(position)?.apply {
                isSelect = !mAdapter!!.data[position]!!.isSelect
            }
            mAdapter?.notifyDataSetChanged()
        }

        // The page number is advanced before the request, so hideLoading compares the new page
        // with lastPage.
        mAdapter?.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            mPage += 1
            mPresenter?.getStaffPageList(mPage)
        }, findViewById<RecyclerView>(R.id.choose_employees_recycler_view))

        findViewById<RecyclerView>(R.id.choose_employees_recycler_view).apply {
            layoutManager = mLinearLayoutManager
            adapter = mAdapter
        }
    }

    /**
     * The pull-refresh spinner is shown only for page-1 requests that are not already refreshing;
     * later pages rely on the adapter's load-more footer.
     */
    override fun showLoading() {
        if (mPage == 1 && !findViewById<SwipeRefreshLayout>(R.id.choose_employees_swipe_refresh_layout).isRefreshing) {
            findViewById<SwipeRefreshLayout>(R.id.choose_employees_swipe_refresh_layout).isRefreshing = true
        }
    }

    /**
     * Every request ends load-more. Once mPage reaches lastPage, for example mPage 3 with lastPage
     * 3, loadMoreEnd stops further page requests.
     */
    override fun hideLoading() {
        if (findViewById<SwipeRefreshLayout>(R.id.choose_employees_swipe_refresh_layout).isRefreshing) {
            findViewById<SwipeRefreshLayout>(R.id.choose_employees_swipe_refresh_layout).isRefreshing = false
        }
        mAdapter?.loadMoreComplete()
        if (mPage >= lastPage) {
            mAdapter?.loadMoreEnd(false)
        }
    }

    override fun getOrder() = 1

    /**
     * Trimmed search text, so whitespace-only input becomes an empty string.
     */
    override fun getName(): String {
        return findViewById<AppCompatEditText>(R.id.choose_employees_search_iv).text.toString().trim()
    }

    override fun onStaffInviteSuccess() {
    }


    /**
     * A null data field returns early, leaving the list, lastPage and mPage unchanged.
     */
    override fun onGetStaffPageListSuccess(bean: StaffResp) {
        if (bean.data == null) return
        lastPage = bean.pages.last_page
        if (mPage == 1) {
            mDataList.clear()
        }
        bean.data?.forEach {
            try {
                // Stores the first pinyin reading of the name's first character, a whole syllable
                // rather than a single letter. An empty name, or a character with no reading,
                // throws and falls to the catch.
                val firstLetterArr = PinyinHelper.toHanyuPinyinStringArray(it.name.substring(0).toCharArray()[0])
                val firstLetter = firstLetterArr[0]
                it.firstLetter = firstLetter
            } catch (e: Exception) {
                // substring(0) is the whole name, so the fallback stores the full name.
                it.firstLetter = it.name.substring(0)
            }
        }
        mDataList.addAll(bean.data!!)
        mAdapter?.updateDataList()
    }

    private fun initView() {
        findViewById<WaveSideBar>(R.id.wave_side_bar_choose_employees).setOnTouchLetterChangeListener {
            L.e("it==$it")
            // Looks up the first character of the touched letter.
            var posit = mAdapter?.getPositionForSection(it.get(0))
            // A null position scrolls to the top, and -1 (no match) leaves the list where it is.
            if (posit == null || posit != -1) {
                //滚动到指定位置
                mLinearLayoutManager.scrollToPositionWithOffset(posit ?: 0, 0)
            }
        }

    }
}
