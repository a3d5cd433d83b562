/*
 * Shows a paged, swipe-refreshable list of labour demands with two tabs. chooseType 1 loads
 * through the presenter's demandPageList(2, page) and chooseType 2 through myDemandApply(page).
 * search() is the one entry point for every load and reads the shared page and chooseType fields.
 * The success callbacks use page to decide whether to replace or extend the shared data list
 * before giving it to the adapter. Refresh, tab switches, delete, agree and refuse results, and
 * returns from detail screens with code 111 all reset page to 1 first, while the adapter's
 * load-more increments it.
 */
package com.yz.labour.ui.activity

import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.ext.setupDefaultColors
import com.yz.baselib.utils.TimeUtils
import com.yz.labour.R
import com.yz.labour.adapter.MyLabourAdapter
import com.yz.labour.bean.DemandPageListBean
import com.yz.labour.bean.DemandPageListData
import com.yz.labour.mvp.contract.MyLabourContact
import com.yz.labour.mvp.presenter.MyLabourPresenter
import com.yz.labour.utils.DialogUtils
import kotlinx.android.synthetic.main.activity_my_labour.*

/**
 * 我的劳务首页
 */
class MyLabourActivity : BaseMvpActivity<MyLabourContact.View, MyLabourPresenter>(),
    MyLabourContact.View {
    var mAdapter: MyLabourAdapter? = null
    // 1 selects the contractor tab (demandPageList) and 2 the employer tab (myDemandApply); it
    // also decides which id and route the item actions use.
    private var chooseType = 1
    var page = 1
    // Set by search() before each request and cleared at the end of every hideLoading(). It makes
    // showLoading() and hideLoading() use the base class indicator instead of the refresh spinner.
    private var isHttpLoading = false
    // Last page number reported by the most recent response; hideLoading() compares it with page
    // to stop load-more.
    var lastPage = 1
    // Pull-to-refresh always restarts from page 1, so the success callback clears the list instead
    // of appending.
    private val mOnRefreshListener by lazy {
        SwipeRefreshLayout.OnRefreshListener {
            page = 1
            search()
        }
    }
    // Shared list that both success callbacks mutate. The same instance is passed to setNewData
    // each time.
    var data = arrayListOf<DemandPageListData>()
    override fun getLayoutRes() = R.layout.activity_my_labour

    override fun onDemandPageListSuccess(bean: DemandPageListBean) {
        lastPage = bean.pages.last_page
        // Page 1 replaces the list; later pages append. For example, page 2 with 10 rows already
        // loaded and 10 returned gives 20 rows.
        if (page == 1) {
            data.clear()
        }
        data.addAll(bean.data)
        mAdapter?.setNewData(data)
        hideLoading()
    }


    override fun createPresenter(): MyLabourPresenter {
        return MyLabourPresenter()
    }

    // The list and adapter must exist before the first search(), because the response callbacks
    // write into mAdapter.
    override fun createLater() {
        setToolbarNavigationTitle(toolbar, "劳务外包")
        setOnclickListener()
        initRecycle()
        initSwipeRefreshLayout()
        search()
    }

    private fun setOnclickListener() {
        my_contractor_tv.setOnClickListener {
            // The tab switch only proceeds when TimeUtils.isFirstCheck() returns true. Page is
            // reset so the new tab's results replace the old tab's rows.
            if (TimeUtils.isFirstCheck()) {
                // The contractor tab passes 2 to setOwn, while chooseType becomes 1. The employer
                // tab below pairs setOwn(1) with chooseType 2.
                mAdapter?.setOwn(2)
                page = 1
                chooseType = 1
                search()
                my_contractor_tv.setBackgroundResource(R.drawable.bg_d6462b_left_15dp)
                my_employer_tv.setBackgroundResource(R.drawable.bg_white_right_15dp)
                my_contractor_tv.setTextColor(mContext!!.resources.getColor(R.color.color_white))
                my_employer_tv.setTextColor(mContext!!.resources.getColor(R.color.text_color_999999))
            }
        }
        my_employer_tv.setOnClickListener {
            if (TimeUtils.isFirstCheck()) {
                mAdapter?.setOwn(1)
                chooseType = 2
                page = 1
                search()
                my_contractor_tv.setBackgroundResource(R.drawable.bg_white_left_15dp)
                my_employer_tv.setBackgroundResource(R.drawable.bg_d6462b_right_15dp)
                my_contractor_tv.setTextColor(mContext!!.resources.getColor(R.color.text_color_999999))
                my_employer_tv.setTextColor(mContext!!.resources.getColor(R.color.color_white))
            }
        }
    }

    private fun initRecycle() {
        mAdapter = MyLabourAdapter()
        mAdapter?.run {
            // Load-more advances page before searching, so the callback appends the response
            // instead of clearing the list.
            setOnLoadMoreListener({ page++;search() }, recycler_view)
            setViewCheckListener(object : MyLabourAdapter.OnItemClickListener {
                override fun onViewCheck(type: Int, data: DemandPageListData) {
                    // Delete and contact are handled the same way on both tabs. The chooseType
                    // branches below then handle detail, evaluation, agree and refuse.
                    if (type == (MyLabourAdapter.Config.TYPE_DELETE)) {
                        alertShow(data.id)
                    } else if (type == (MyLabourAdapter.Config.TYPE_CONTACT)) {
                        DialogUtils.toCallPage(mActivity!!, data.phone)
                    }
                    if (chooseType == 1) {
                        if (type == (MyLabourAdapter.Config.TYPE_LOOK_DETAIL)) {
                            // The contractor tab passes data.id and uses evaluate type 2. The
                            // employer branch uses data.demand_id and type 1. Request code 111 is
                            // what onActivityResult checks to reload.
                            ARouter.getInstance().build("/labour/activity/order_take_contractor").withInt("id", data.id)
                                .withInt("apply_id", data.apply_id).withInt("type", chooseType).navigation(mActivity, 111)
                        } else if (type == (MyLabourAdapter.Config.TYPE_EVALUATE)) {
                            ARouter.getInstance().build("/labour/activity/evaluate").withInt("id", data.id).withInt("type", 2)
                                .withInt("apply_id", data.apply_id).navigation(mActivity, 111)
                        } else if (type == (MyLabourAdapter.Config.TYPE_LOCK_EVALUATE)) {
                            ARouter.getInstance().build("/labour/activity/evaluate_detail").withInt("id", data.id).navigation()
                        }
                    } else {
                        if (type == (MyLabourAdapter.Config.TYPE_LOOK_DETAIL)) {
                            ARouter.getInstance().build("/labour/activity/order_take_employer").withInt("id", data.demand_id)
                                .withInt("apply_id", data.apply_id).withInt("type", chooseType).navigation(mActivity, 111)
                        } else if (type == (MyLabourAdapter.Config.TYPE_EVALUATE)) {
                            ARouter.getInstance().build("/labour/activity/evaluate").withInt("id", data.demand_id).withInt("type", 1)
                                .withInt("apply_id", data.apply_id).navigation(mActivity, 111)
                        } else if (type == (MyLabourAdapter.Config.TYPE_LOCK_EVALUATE)) {
                            ARouter.getInstance().build("/labour/activity/evaluate_detail").withInt("id", data.demand_id)
                                .navigation()
                        } else if (type == (MyLabourAdapter.Config.TYPE_AGREE)) {
                            // Agree and refuse exist only on the employer tab;
                            // onHandleApplySuccess then reloads page 1.
                            mPresenter?.handleApply(data.apply_id, MyLabourAdapter.Config.TYPE_AGREE)
                        } else if (type == (MyLabourAdapter.Config.TYPE_REFUSE)) {
                            mPresenter?.handleApply(data.apply_id, MyLabourAdapter.Config.TYPE_REFUSE)
                        }
                    }

                }

            })
            setEmptyView(R.layout.view_empty_my_labour, refreshlayout)
        }
        recycler_view.adapter = mAdapter
        recycler_view.layoutManager = LinearLayoutManager(recycler_view.context, RecyclerView.VERTICAL, false)
    }

    private fun initSwipeRefreshLayout() {
        refreshlayout.setOnRefreshListener(mOnRefreshListener)
        refreshlayout.setupDefaultColors()
    }

    override fun showLoading() {
        // During a request started by search(), the flag is set, so the base indicator is used.
        // Otherwise the spinner is shown only for a first-page load that is not already
        // refreshing.
        if (isHttpLoading)
            super.showLoading()
        else if (page == 1 && !refreshlayout.isRefreshing)
            refreshlayout.isRefreshing = true
    }

    override fun hideLoading() {
        if (isHttpLoading)
            super.hideLoading()
        else {
            if (refreshlayout.isRefreshing)
                refreshlayout.isRefreshing = false
            // Stops load-more once the last page is reached. With lastPage 3, loading page 3 ends
            // it, while page 2 leaves load-more active.
            if (page >= lastPage) {
                mAdapter?.loadMoreComplete()
                mAdapter?.loadMoreEnd(false)
            }
        }
        // Cleared in every branch, so only the first hideLoading() after a search() takes the base
        // class path.
        isHttpLoading = false
    }

    private fun search() {
        isHttpLoading = true
        if (chooseType == 1) {
            mPresenter?.demandPageList(2, page)
        } else {
            mPresenter?.myDemandApply(page)
        }

    }

    // Same replace-or-append rule as onDemandPageListSuccess, applied to the employer tab's
    // response.
    override fun onMyDemandApplySuccess(bean: DemandPageListBean) {
        lastPage = bean.pages.last_page
        if (page == 1) {
            data.clear()
            data.addAll(bean.data)
        } else {
            data.addAll(bean.data)
        }
        mAdapter?.setNewData(data)
        hideLoading()
    }

    // A successful delete reloads from page 1 so the removed row disappears and paging restarts.
    override fun onDeleteDemandSuccess(bean: String) {
        showMsg(bean)
        page = 1
        search()
    }

    private fun alertShow(i: Int) {
        // The negative button confirms and calls applyDelete. The positive button only dismisses.
        // Their text colours are set after show(), because getButton needs the shown dialog.
        val dialog = AlertDialog.Builder(this)
            .setTitle("提示")
            .setMessage("是否确认删除该需求？")
            .setNegativeButton("是") { dialogInterface: DialogInterface, which: Int ->
                dialogInterface.dismiss()
                mPresenter?.applyDelete(i)
            }
            .setPositiveButton("点错了") { dialogInterface: DialogInterface, which: Int -> dialogInterface.dismiss() }
            .show()
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this, R.color.text_color_666666))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, R.color.text_color_D4562B))

    }

    override fun onApplyDeleteSuccess(str: String) {
        showMsg(str)
        page = 1
        search()
    }

    override fun onHandleApplySuccess(str: String) {
        showMsg(str)
        page = 1
        search()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads only when both the request and result codes are 111. Other results leave the
        // list and page unchanged.
        if (requestCode == 111 && resultCode == 111) {
            page = 1
            search()
        }
    }
}
