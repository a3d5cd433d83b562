/*
 * Shows a paged, pull-to-refresh list of company messages filtered by a "types" string taken from
 * the launching intent. createLater reads that extra, picks the toolbar title, builds the adapter
 * and refresh layout, then requests page 1 through search. Results come back in
 * onGetCompanyMsgSuccess, which collects rows in mData and hands them to the adapter, and
 * hideLoading then stops the spinner and closes load-more once the last page is reached. page and
 * lastPage are shared by every path: scrolling increments page, while refresh, onResume and a
 * successful delete reset it to 1. A long press opens a bottom dialog whose delete button calls
 * delMsg.
 */
package com.yz.enterprise.ui.main.activity

import android.app.Dialog
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.jzvd.JZUtils

import com.alibaba.android.arouter.launcher.ARouter
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.ext.setupDefaultColors
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.enterprise.R
import com.yz.enterprise.adapter.MessageListAdapter
import com.yz.enterprise.bean.CompanyMsgBean
import com.yz.enterprise.bean.CompanyMsgData
import com.yz.enterprise.mvp.contract.MessageContact
import com.yz.enterprise.mvp.presenter.MessagePresenter

import kotlinx.android.synthetic.main.activity_message.*

/**
 *   Description :消息Activity
 */
class MessageActivity : BaseMvpActivity<MessageContact.View, MessagePresenter>(), MessageContact.View {

    // Built only once; the null check in initRecyclerView keeps a repeated call from replacing it
    // and its listeners.
    var mAdapter: MessageListAdapter? = null
    // One-based number of the page to request next; the success callback reads it to choose
    // between clearing and appending.
    var page = 1
    // Last page reported by the server; starting at 1 means page >= lastPage holds before any
    // response arrives.
    var lastPage = 1
    // Stays empty when the intent has no extra; the value "11" changes the request, the row style
    // and the detail route.
    var types = ""
    var title = ""
    // The same list instance is passed to setNewData on every response, so it holds all rows
    // loaded so far.
    var mData = ArrayList<CompanyMsgData>()

    override fun createPresenter() = MessagePresenter()

    override fun getLayoutRes() = R.layout.activity_message

    override fun createLater() {
        MyStatusBarUtil.setTransparent(this)
        MyStatusBarUtil.tryImmersion(this, view_top)
        intent?.let {
            // A missing bundle or key both leave types as the empty string.
            types = it.extras?.getString("types", "") ?: ""
        }

        // A value not listed here, for example "7", leaves title empty, so the toolbar shows no
        // text.
        when (types) {
            "" -> {
                title = "全部"
            }
            "3" -> {
                title = "通知"
            }
            "4" -> {
                title = "公告"
            }
            "5" -> {
                title = "考勤"
            }
            "10" -> {
                title = "网签"
            }
            "11" -> {
                title = "劳务外包"
            }
        }
        setToolbarNavigationTitle(toolbar, title)
        initRecyclerView()
        initSwipeRefreshLayout()
        page = 1
        search()
    }

    private fun initRecyclerView() {
        message_list_recyclerview.layoutManager = LinearLayoutManager(getMContext())
        if (mAdapter == null) {
            mAdapter = MessageListAdapter().apply {
                if (TextUtils.equals(types, "11")) {
                    // Row style 2 is used only for type "11"; every other type gets style 1.
                    this.setMessageType(2)
                } else {
                    this.setMessageType(1)
                }
                this.setOnLoadMoreListener({
                    // Page is raised before the request, so the response for page 2 or higher is
                    // appended to mData.
                    page++
                    search()
                }, message_list_recyclerview)

                this.setViewCheckListener(object : MessageListAdapter.OnItemClickListener {
                    override fun onViewCheck(ids: Int) {
                        if (TextUtils.equals(types, "11")) {
                            ARouter.getInstance().build("/enterprise/activity/labour_message_detail")
                                .withInt("id", ids)
                                .navigation()
                        } else {
                            ARouter.getInstance().build("/enterprise/activity/message_detail")
                                .withInt("id", ids)
                                .navigation()
                        }
                    }

                })

                this.setViewLongCheckListener(object : MessageListAdapter.OnItemLongClickListener {
                    override fun onViewLongCheck(ids: Int) {
                        showDeleteDialog(ids)
                    }
                })

                // The empty view is attached to the refresh layout and appears whenever the
                // adapter has no rows.
                this.setEmptyView(R.layout.view_empty_message, message_list_swiperefreshlayout)
            }
            message_list_recyclerview.adapter = mAdapter
        }
    }

    override fun onGetCompanyMsgSuccess(bean: CompanyMsgBean) {
        lastPage = bean.last_page
        // Page 1 replaces the accumulated rows; later pages append. Refresh, onResume and delete
        // reset page to 1 before calling search, so they replace the list.
        if (page == 1) {
            mData.clear()
        }
        for (data in bean.data) {
            mData.add(data)
        }
        // The whole accumulated list is passed in, not just the new page.
        mAdapter?.setNewData(mData)
        hideLoading()
    }

    fun search() {
        if (TextUtils.equals(types, "11")) {
            // This request sends only the page number; types is not passed on.
            mPresenter?.getDenandList(page)
        } else {
            mPresenter?.getCompanyMsg(types, page)
        }
    }

    private val mOnRefreshListener by lazy {
        SwipeRefreshLayout.OnRefreshListener {
            page = 1
            search()
        }
    }

    private fun initSwipeRefreshLayout() {
        message_list_swiperefreshlayout.run {
            setOnRefreshListener(mOnRefreshListener)
            setupDefaultColors()
        }
    }

    override fun hideLoading() {
        // The spinner is reset only when a pull-to-refresh started it.
        if (message_list_swiperefreshlayout.isRefreshing) {
            message_list_swiperefreshlayout?.run {
                this.isRefreshing = false
            }
        }
        // With page 3 and lastPage 3, load-more is ended; with page 2 of 3, it stays open for the
        // next scroll.
        if (page >= lastPage) {
            mAdapter?.loadMoreComplete()
            mAdapter?.loadMoreEnd(false)
        }
    }

    fun showDeleteDialog(ids: Int) {
        val dialog = Dialog(this.getMContext()!!, R.style.recharge_pay_dialog)
        val view = View.inflate(this.getMContext()!!, R.layout.dialog_sign_update, null)
        view?.run {
            findViewById<TextView>(R.id.delete_tv)?.setOnClickListener {
                // The dialog closes before the request; the result comes back through
                // onDelMsgSuccess.
                dialog.dismiss()
                //删除消息
                mPresenter?.delMsg(ids)
            }
        }

        view?.run {
            findViewById<TextView>(R.id.cancel_tv)?.setOnClickListener {
                dialog.dismiss()
            }
        }

        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        JZUtils.getWindow(this.getMContext()).setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setContentView(view)
        // Anchors the sheet to the bottom edge at full screen width, with its height wrapping the
        // layout.
        dialog.window!!.run {
            this.setGravity(Gravity.BOTTOM) //可以自己设定位置
            this.setWindowAnimations(R.style.racharge_dialog_animation)
            this.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        dialog.show()
    }

    override fun onResume() {
        super.onResume()
        MyStatusBarUtil.setStatusBarTextDark(this, true)
        // Reloads from page 1 each time the screen resumes, so returning from a detail screen
        // shows fresh rows.
        page = 1
        search()
    }

    override fun onDelMsgSuccess(str: String) {
        showMsg(str)
        // Refetches from page 1 so the list is rebuilt without the deleted row.
        page = 1
        search()
    }
}
