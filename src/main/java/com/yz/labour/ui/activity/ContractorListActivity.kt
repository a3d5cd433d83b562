/*
 * Shows a paged list of contractors fetched through ContractorListPresenter and opens a
 * contractor's detail screen when an item is tapped. The page, lastPage and data fields are shared
 * state: pull-to-refresh sets page to 1, and scrolling to the end raises it by one before each
 * request. onGetContractListSuccess replaces or extends the list, then hideLoading compares page
 * with lastPage to decide whether more loading is allowed.
 */
package com.yz.labour.ui.activity

import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.ext.setupDefaultColors
import com.yz.labour.R
import com.yz.labour.adapter.ContractorListAdapter
import com.yz.labour.bean.ContractListBean
import com.yz.labour.bean.ContractListData
import com.yz.labour.mvp.contract.ContractorListContact
import com.yz.labour.mvp.presenter.ContractorListPresenter
import kotlinx.android.synthetic.main.activity_contractor_list.*

class ContractorListActivity : BaseMvpActivity<ContractorListContact.View,ContractorListPresenter>(),ContractorListContact.View {
    var mAdapter: ContractorListAdapter? = null
    // Query text sent unchanged with every request.
    var search = ""
    var page=1
    var lastPage=1
    // Collects rows from every loaded page, and this same list is handed to the adapter on each
    // response.
    var data=ArrayList<ContractListData>()
    // pull-to-refresh reloads from the first page
    private val mOnRefreshListener by lazy { SwipeRefreshLayout.OnRefreshListener {
        page=1
        search()
    }
    }
    override fun createPresenter(): ContractorListPresenter {
      return ContractorListPresenter()
    }

    override fun createLater() {
        setToolbarNavigationTitle(toolbar,"找承包商")
        initRecycle()
        initSwipeRefreshLayout()
        search()
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_contractor_list
    }

    override fun onGetContractListSuccess(bean: ContractListBean) {
        // Stored before hideLoading runs, because hideLoading reads it to decide whether paging
        // should stop.
        lastPage=bean.pages.last_page
        // A first-page response replaces the list; for example, a refresh after three pages have
        // loaded drops those rows before adding the new ones.
        if (page==1){
            data.clear()
        }
        data.addAll(bean.data)
        mAdapter?.setNewData(data)
        hideLoading()
    }
    private fun initRecycle() {
        mAdapter = ContractorListAdapter()
        // The page is raised before the request is sent, so a response for page 3 is appended to
        // the rows of pages 1 and 2.
        mAdapter?.setOnLoadMoreListener({
            page++
            search()
        },recycler_view)
        mAdapter!!.setViewCheckListener(object : ContractorListAdapter.OnItemClickListener{
            override fun onViewCheck(type: Int,data:ContractListData) {
                ARouter.getInstance()
                    .build("/labour/activity/contractor_detail")
                    .withInt("id",data.id)
                    .withString("other_name", if (TextUtils.isEmpty(data.company_name)) data.contacts else data.company_name)
                    .navigation()
            }
        })


        mAdapter?.setEmptyView(R.layout.view_empty_labour_contractor_list, refreshlayout)
        recycler_view.adapter = mAdapter
        recycler_view.layoutManager = LinearLayoutManager(recycler_view.context,RecyclerView.VERTICAL,false)
    }
    private fun initSwipeRefreshLayout() {
        refreshlayout.apply {
            setOnRefreshListener(mOnRefreshListener)
            setupDefaultColors()
        }
    }
    override fun showLoading() {
        // The refresh spinner appears only for first-page loads, so loading more rows does not
        // show it.
        if (page==1){
            if (!refreshlayout.isRefreshing) {
                refreshlayout.isRefreshing = true
            }
        }
    }

    override fun hideLoading() {
        if (refreshlayout.isRefreshing) {
            refreshlayout?.apply { isRefreshing = false }
        }
        // Once page reaches lastPage (page 3 of 3, for example), load-more is ended and no further
        // page requests are made.
        if (page>=lastPage) {
            mAdapter?.loadMoreComplete()
            mAdapter?.loadMoreEnd(false)
        }
    }

    private fun search() {
        mPresenter?.getContractList(search,page)
    }
}
