/*
 * Shows the user's saved items in a paged, pull-to-refresh list with two tabs, one for contract
 * entries and one for demand entries. The type field picks which presenter request search() sends,
 * and page and lastPage track paging: refresh and tab switches go back to page 1, while the
 * adapter's load-more callback moves to the next page. Both success callbacks lead into showData,
 * which replaces or extends the shared data list and then calls hideLoading to stop the spinner
 * and end load-more once the last page is reached. Item taps open detail screens for a result, and
 * a matching result reloads the list.
 */
package com.yz.labour.ui.activity

import android.content.Intent
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.ext.setupDefaultColors
import com.yz.labour.R
import com.yz.labour.adapter.MyCollectionAdapter
import com.yz.labour.bean.MyCollectBean
import com.yz.labour.bean.MyCollectData
import com.yz.labour.mvp.contract.MyCollectionContact
import com.yz.labour.mvp.presenter.MyCollectionPresenter
import kotlinx.android.synthetic.main.activity_my_collection.*

/**
 * 我的-我的收藏
 */
class MyCollectionActivity : BaseMvpActivity<MyCollectionContact.View, MyCollectionPresenter>(), MyCollectionContact.View {

    override fun createPresenter(): MyCollectionPresenter {
        return MyCollectionPresenter()
    }

    var mAdapter: MyCollectionAdapter? = null
    // Page to request next; refresh, tab switches and returning detail screens set it back to 1.
    var page = 1
    // Last page reported by the server in showData; hideLoading compares page against it to end
    // load-more.
    var lastPage = 1
    // 1 selects the contract list and 2 the demand list; search() also passes it to the adapter.
    var type = 1
    // Rows gathered across pages; the same list is handed to the adapter after every load.
    var data = arrayListOf<MyCollectData>()

    override fun createLater() {
        setToolbarNavigationTitle(toolbar, "我的收藏")
        setOnclickListener()
        initRecycle()
        initSwipeRefreshLayout()
        getMPresenter()?.collectContractList(page)
        search()
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_my_collection
    }

    private fun setOnclickListener() {
        // Switching tab sets page to 1 before searching, so showData clears the other tab's rows
        // instead of adding to them.
        my_contractor_tv.setOnClickListener {
            page = 1
            type = 1
            search()
            my_contractor_tv.setBackgroundResource(R.drawable.bg_d6462b_left_15dp)
            my_employer_tv.setBackgroundResource(R.drawable.bg_white_right_15dp)
            my_contractor_tv.setTextColor(mContext!!.resources.getColor(R.color.color_white))
            my_employer_tv.setTextColor(mContext!!.resources.getColor(R.color.text_color_999999))
        }
        my_employer_tv.setOnClickListener {
            type = 2
            page = 1
            search()
            my_contractor_tv.setBackgroundResource(R.drawable.bg_white_left_15dp)
            my_employer_tv.setBackgroundResource(R.drawable.bg_d6462b_right_15dp)
            my_contractor_tv.setTextColor(mContext!!.resources.getColor(R.color.text_color_999999))
            my_employer_tv.setTextColor(mContext!!.resources.getColor(R.color.color_white))
        }
    }

    private fun initRecycle() {
        mAdapter = MyCollectionAdapter().apply {
            // Each load-more fetches the next page of the current type.
            setOnLoadMoreListener({
                page++
                search()
            }, recycler_view)
            setViewCheckListener(object :MyCollectionAdapter.OnItemClickListener{
                override fun onViewCheck(callBack: Int, data: MyCollectData) {
                    when (callBack) {
                        1 -> {
                            // Both targets open with request code 111, which onActivityResult
                            // watches for a reload.
                            ARouter.getInstance().build("/labour/activity/contractor_detail").withInt("id", data.contract_id).navigation(mActivity, 111)
                        }
                        2 -> {
                            ARouter.getInstance().build("/labour/activity/contractor_see_employer_detail").withInt("id", data.id).navigation(mActivity, 111)
                        }
                    }
                }

            })
            this.setEmptyView(R.layout.view_empty_my_labour, refreshlayout as ViewGroup)
        }

        recycler_view.adapter = mAdapter
        recycler_view.layoutManager = LinearLayoutManager(recycler_view.context, LinearLayoutManager.VERTICAL, false)
    }

    private fun initSwipeRefreshLayout() {
        refreshlayout.setOnRefreshListener(mOnRefreshListener)
        refreshlayout.setupDefaultColors()
    }

    private val mOnRefreshListener by lazy {
        SwipeRefreshLayout.OnRefreshListener {
            page = 1
            search()
        }
    }

    override fun showLoading() {
        // Only first-page loads show the refresh spinner; later pages use the adapter's load-more
        // footer.
        if (page == 1 && !refreshlayout.isRefreshing) {
            refreshlayout.isRefreshing = true
        }
    }

    override fun hideLoading() {
        if (refreshlayout.isRefreshing) {
            refreshlayout?.isRefreshing = false
        }

        // With last_page 3, the load of page 3 gives 3 >= 3, so the footer stops offering more
        // pages.
        if (page >= lastPage) {
            mAdapter?.loadMoreComplete()
            mAdapter?.loadMoreEnd(false)
        }
    }

    /**
     * 按当前类型加载收藏列表
     */
    private fun search() {
        mAdapter?.setType(type)
        if (type == 1) {
            getMPresenter()?.collectContractList(page)
        } else {
            // The demand request takes a fixed first argument of 2 along with the page.
            getMPresenter()?.collectDemandList(2, page)
        }
    }

    override fun onCollectDemandListSuccess(bean: MyCollectBean) {
        showData(bean)
    }

    override fun onCollectContractListSuccess(bean: MyCollectBean) {
        showData(bean)
    }

    private fun showData(bean: MyCollectBean) {
        lastPage = bean.pages.last_page
        // Page 1 replaces the list and later pages append, so 10 rows from page 1 plus 10 from
        // page 2 gives 20.
        if (page == 1) {
            data.clear()
        }
        data.addAll(bean.data)
        mAdapter?.setNewData(data)
        hideLoading()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A detail screen opened with request code 111 that answers 111 triggers a reload of the
        // current type from the first page.
        if (requestCode == 111 && resultCode == 111) {
            page = 1
            search()
        }
    }
}
