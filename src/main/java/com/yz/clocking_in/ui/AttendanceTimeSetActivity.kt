/*
 * Shows the attendance time settings in a pull-to-refresh, load-more list and opens a separate
 * add/edit screen for new or existing entries. The presenter is asked for data, and its success
 * callbacks refill the adapter and show or hide the header add button. The page counter is shared
 * state. Refresh, load-more and returning from the add screen each set or advance it. The success
 * callback and hideLoading read it to choose between replacing and appending data, and to decide
 * when load-more ends.
 */
package com.yz.clocking_in.ui

import android.app.Dialog
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.ext.setupDefaultColors
import com.yz.clocking_in.R
import com.yz.clocking_in.adapter.AttendanceTimeAdapter
import com.yz.clocking_in.bean.TimeSetBean
import com.yz.clocking_in.mvp.contract.AttendanceTimeSetContact
import com.yz.clocking_in.mvp.presenter.AttendanceTimeSetPresenter
import kotlinx.android.synthetic.main.activity_attendance_time.*

class AttendanceTimeSetActivity : BaseMvpActivity<AttendanceTimeSetContact.View, AttendanceTimeSetPresenter>(), AttendanceTimeSetContact.View {
    override fun getLayoutRes(): Int = R.layout.activity_attendance_time

    override fun createPresenter(): AttendanceTimeSetPresenter = AttendanceTimeSetPresenter()

    override fun createLater() {
        setToolbarNavigationTitle(toolbar)
        toolbar.setTitle(this.resources.getString(R.string.text_attendance_time_banel))
        setOnclickListener()
        // The first request is made before initRecyclerview creates the adapter, so the success
        // callback reaches the adapter only through safe calls.
        if (lists.size <= 0) mPresenter!!.listTimeSet()
        initRecyclerview()

    }

    private fun initRecyclerview() {
        main_refreshlayout.setOnRefreshListener(mOnRefreshListener)
        main_refreshlayout.setupDefaultColors()
        // The adapter is given the local instance from realmManager.
        mAdapter = AttendanceTimeAdapter(realmManager.getLocalInstance())
        // 加载更多回调
        mAdapter!!.setOnLoadMoreListener({
            // The page is advanced before requesting, so the success callback appends the results
            // instead of replacing them.
            page++
            mPresenter?.listTimeSet()
        }, main_recycler_view)
        // 打开
        mAdapter!!.setViewCheckListener(object : AttendanceTimeAdapter.OnItemClickListener {
            override fun onViewCheck(data: TimeSetBean) {
                // An existing item passes its id, while the add buttons pass an empty string, so
                // the add screen can tell editing from creating.
                jumptoAddActivity(data.id.toString())
            }
        })
        // The empty view has its own add button, which is the way to add an entry while the list
        // is empty.
        mAdapter!!.setEmptyView(getMyEmptyView())
        main_recycler_view.apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(main_recycler_view.context, LinearLayoutManager.VERTICAL, false)
        }

    }

    override fun onGetlistTimeSetSuccess(list: ArrayList<TimeSetBean>) {
        lists = list
        // Since lastPage is reset to 1 here, any page of 1 or more satisfies page >= lastPage in
        // hideLoading, so load-more is ended after every successful load.
        this.lastPage = 1
        // Page 1 replaces the adapter data; for example, page 2 after a load-more appends to it.
        if (page == 1) {
            mAdapter?.setNewData(list)
        } else {
            mAdapter?.data?.addAll(list)
        }
        hideLoading()
        // The header add button shows only when the returned list is empty.
        if(lists.size>0) time_right_tv.visibility = View.GONE
        else time_right_tv.visibility = View.VISIBLE
    }

    override fun onDeleteTimeSetSuccess(bean: String) {
        showMsg(bean)
        // After a delete the list is requested again with the current page value left unchanged.
        mPresenter!!.listTimeSet()
    }


    var dialog: Dialog? = null

    /**
     * 初始化按钮触摸事件监听
     */
    private fun setOnclickListener() {
        time_right_tv.setOnClickListener {
            jumptoAddActivity("")
        }
    }

    private fun getMyEmptyView(): View {
        val emptyview = LayoutInflater.from(this)
                .inflate(R.layout.item_attendance_time_empty, null)
        val add_btn = emptyview.findViewById<Button>(R.id.add_btn)
        add_btn.setOnClickListener {
            jumptoAddActivity("")
        }
        return emptyview
    }

    private fun jumptoAddActivity(s: String) {
        // The route is resolved to its destination class so that a plain Intent can be started for
        // a result.
        val postcard = ARouter.getInstance().build("/clockingIn/activity/AttendanceTimeSetAddActivity")
        LogisticsCenter.completion(postcard)
        val mClass = postcard.getDestination()
        var intent = Intent(mContext, mClass)
        intent.putExtra("id", s)
        // Request code 111 is matched in onActivityResult.
        startActivityForResult(intent, 111)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any return from the add screen reloads from page 1, whatever the resultCode.
        if (requestCode == 111) {
            page = 1
            mPresenter!!.listTimeSet()
        }
    }

    /*******************************   RecyclerView 基本设置   ****************************************/

    /**
     * 下拉刷新监听实例
     */
    private val mOnRefreshListener by lazy {
        SwipeRefreshLayout.OnRefreshListener {
            // Pull-to-refresh restarts from the first page, so the next result replaces the list.
            page = 1
            mPresenter!!.listTimeSet()
        }
    }
    var lists: List<TimeSetBean> = ArrayList()
    var mAdapter: AttendanceTimeAdapter? = null
    var page = 1
    var lastPage = 1

    /*******************************   RecyclerView 基本设置   ****************************************/

    /*******************************   View基本方法   ****************************************/
    /**
     * 加载中
     */
    override fun showLoading() {
        //首页 手动设置刷新状态
        if (page == 1 && !main_refreshlayout.isRefreshing)
            // The spinner is forced on only for page 1 and only if it is not already spinning, so
            // load-more requests don't show it.
            main_refreshlayout.isRefreshing = true
    }

    /**
     * 加载完成
     */
    override fun hideLoading() {
        if (main_refreshlayout.isRefreshing)
            main_refreshlayout.isRefreshing = false
        //没有更多数据了
        if (page >= lastPage) {
            // Completing and then ending load-more stops the adapter from asking for further
            // pages.
            mAdapter?.loadMoreComplete()
            mAdapter?.loadMoreEnd(false)
        }
    }

    // Builds a bottom dialog offering delete or cancel for one item, with its edit option hidden.
    private fun showDialog(data: TimeSetBean) {
        dialog = Dialog(mContext!!, R.style.recharge_pay_dialog)
        val contentView = View.inflate(mContext!!, R.layout.dialog_staff_update, null)

        contentView.findViewById<TextView>(R.id.staff_update_edit_tv).setVisibility(View.GONE)
        contentView.findViewById<View>(R.id.staff_update_edit_line).setVisibility(View.GONE)
        contentView.findViewById<TextView>(R.id.staff_update_delete_tv).setOnClickListener {
            dialog!!.dismiss()
            // The dialog is dismissed before the delete is requested, and onDeleteTimeSetSuccess
            // then reloads the list.
            mPresenter!!.deleteTimeSet(data.id.toString())
        }
        contentView.findViewById<TextView>(R.id.staff_update_cancel_tv).setOnClickListener {
            dialog!!.dismiss()
        }
        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.setCancelable(true)
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialog!!.setContentView(contentView)
        val window = dialog!!.window
        window!!.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.racharge_dialog_animation)
        // The dialog spans the full width and takes the height of its content, anchored to the
        // bottom edge.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog!!.show()

    }
}
