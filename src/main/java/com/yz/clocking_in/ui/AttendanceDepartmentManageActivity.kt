/*
 * Shows a paged, pull-to-refresh list of department attendance settings and lets the user add,
 * edit or delete entries. Every load goes through the presenter's departmentManageList.
 * onGetDepartmentManageListSuccess either clears or extends the shared data list depending on
 * page, and hideLoading then compares page with lastPage to stop load-more. Returning from the
 * add/edit screen with request code 111 and a successful delete both reset page to 1 before
 * reloading. page must be set before each request, because the success handler and showLoading
 * read it.
 */
package com.yz.clocking_in.ui

import android.app.Dialog
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.ext.setupDefaultColors
import com.yz.clocking_in.R
import com.yz.clocking_in.adapter.AttendanceDepartmentManageAdapter
import com.yz.clocking_in.bean.DepartmentAuthList
import com.yz.clocking_in.bean.DepartmentManageData
import com.yz.clocking_in.mvp.contract.AttendanceDepartmentManageContact
import com.yz.clocking_in.mvp.presenter.AttendanceDepartmentManagePresenter
import kotlinx.android.synthetic.main.activity_attendance_department_manage.*

class AttendanceDepartmentManageActivity:BaseMvpActivity<AttendanceDepartmentManageContact.View,AttendanceDepartmentManagePresenter>(),
    AttendanceDepartmentManageContact.View {
    var mAdapter: AttendanceDepartmentManageAdapter? = null
    // Page most recently requested; the success handler clears the accumulated rows only when this
    // is 1.
    var page:Int = 1
    // Last page number reported by the latest response; once page reaches it, load-more is ended.
    var lastPage = 1
    var dialog : Dialog?=null
    var lists: DepartmentAuthList? =null
    // Rows gathered across all loaded pages; the same list is passed to the adapter after every
    // response.
    var data:ArrayList<DepartmentManageData> =ArrayList()

    private val mOnRefreshListener by lazy {
        SwipeRefreshLayout.OnRefreshListener {// 重新加载最新数据
            this.page = 1
            mPresenter!!.departmentManageList(this.page)
        }
    }
    override fun getLayoutRes(): Int = R.layout.activity_attendance_department_manage
    override fun createLater() {
        setToolbarNavigationTitle(toolbar, null, 0, false, false)
        toolbar.setTitle(resources.getString(R.string.text_attendance_department_manage_banel))
        setOnclickListener()
        // The first page is requested only while lists is null.
        if (lists ==null){
            mPresenter?.departmentManageList(1)
        }

        initRecyclerview()
    }

    private fun initRecyclerview() {
        main_refreshlayout.setOnRefreshListener(mOnRefreshListener)
        main_refreshlayout.setupDefaultColors()
        mAdapter = AttendanceDepartmentManageAdapter(realmManager.localInstance)
        mAdapter?.setOnLoadMoreListener({
            // page is incremented before the request, so after page 2 the next load-more asks for
            // page 3.
            this.page++
            mPresenter?.departmentManageList(page)
        }, main_recycler_view)
        mAdapter?.setViewCheckListener(object :AttendanceDepartmentManageAdapter.OnItemClickListener{
            override fun onViewCheck(data: DepartmentManageData) {
                // add_update 2 with the item id opens the screen for editing, while 1 with an
                // empty id (as in the add buttons) opens it for adding.
                jumptoAddActivity(2,data.id.toString())
            }

        })
        mAdapter?.setViewLongCheckListener(object :AttendanceDepartmentManageAdapter.OnItemLongClickListener{
            override fun onViewCheck(data: DepartmentManageData) {
                showDialog(data)

            }

        })
        // When the list is empty, this view offers its own add button.
        mAdapter?.setEmptyView(getMyEmptyView())
        main_recycler_view.adapter=mAdapter
        main_recycler_view.layoutManager = LinearLayoutManager(main_recycler_view.context, LinearLayoutManager.VERTICAL,false)
    }

    private fun setOnclickListener() {
     add_right_tv.setOnClickListener{
         jumptoAddActivity(1,"")
     }
    }
    private fun getMyEmptyView():View {
        val view: View = LayoutInflater.from(this).inflate(R.layout.item_attendance_department_manage_empty,null)
        val add_btn: Button = view.findViewById(R.id.add_btn)
        add_btn.setOnClickListener{
            jumptoAddActivity(1,"")
        }
        return view
    }

    override fun onGetDepartmentManageListSuccess(bean: DepartmentAuthList) {
        this.lastPage = bean.pages.last_page
        // With lastPage 3, a page-1 response replaces the rows and a page-2 response appends to
        // them.
        if (this.page == 1) {
            this.data.clear()
        }
        this.data.addAll(bean.data)
        mAdapter?.setNewData(this.data)
        hideLoading()
    }

    override fun onDeleteDepartmentManageSetSuccess(bean: String) {
        showMsg(bean)
        // Resetting to page 1 makes the reload replace the list rather than append to it.
        page = 1
        mPresenter!!.departmentManageList(1)
    }
    override fun createPresenter(): AttendanceDepartmentManagePresenter = AttendanceDepartmentManagePresenter()

    private  fun jumptoAddActivity( addUpdate: Int,staffid:String) {
        // completion resolves the route to its Activity class so that a plain Intent can be
        // started for result; 111 is matched in onActivityResult.
        val postcard: Postcard = ARouter.getInstance().build("/clockingIn/activity/AttendanceDepartmentManageAddActivity").also { LogisticsCenter.completion(it) }
        val destination: Class<*> = postcard.destination
        val intent = Intent(mContext,destination)
        intent.putExtra("add_update",addUpdate)
        intent.putExtra("id",staffid)
        startActivityForResult(intent,111)
    }

    override fun showLoading() {
            // The spinner is shown only for first-page loads; later pages rely on the adapter's
            // load-more footer.
            if (page == 1 && !main_refreshlayout.isRefreshing) {
                main_refreshlayout.isRefreshing = true
            }
    }

    override fun hideLoading() {
        if (main_refreshlayout.isRefreshing) {
            main_refreshlayout.isRefreshing = false
        }
        // Example: page 3 with lastPage 3 ends loading, so scrolling no longer requests page 4.
        if (this.page >= this.lastPage) {
            this.mAdapter?.loadMoreComplete()
            this.mAdapter?.loadMoreEnd(false)
        }
    }
    private fun showDialog(data: DepartmentManageData) {
        dialog= Dialog(mContext!!, R.style.recharge_pay_dialog)
        val inflate: View? = View.inflate(mContext!!, R.layout.dialog_staff_update,null)
        // The shared staff dialog layout is reused with its edit option hidden, leaving only
        // delete and cancel.
        inflate!!.findViewById<TextView>(R.id.staff_update_edit_tv).visibility = View.GONE
        inflate!!.findViewById<View>(R.id.staff_update_edit_line).visibility = View.GONE
        inflate!!.findViewById<TextView>(R.id.staff_update_delete_tv).setOnClickListener {
            dialog!!.dismiss()
            // The list reload happens after the delete call succeeds, in
            // onDeleteDepartmentManageSetSuccess.
            mPresenter!!.deleteDepartmentManageSet(data.id.toString())
        }


        inflate!!.findViewById<TextView>(R.id.staff_update_cancel_tv).setOnClickListener {
            dialog!!.dismiss()
        }

        dialog!!.setCanceledOnTouchOutside(true) //外部点击取消
        dialog!!.setCancelable(true) //监听返回键的点击事件
        window.setBackgroundDrawableResource(android.R.color.transparent)
        dialog!!.setContentView(inflate!!)
        val dialogWindow: Window? = dialog!!.window
        dialogWindow!!.setGravity(Gravity.BOTTOM) //设置Dialog位于底部
        dialogWindow!!.setWindowAnimations(R.style.racharge_dialog_animation) //添加动画
        dialogWindow!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog!!.show()


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any return from the add/edit screen reloads page 1, whatever the resultCode.
        when(requestCode){
            111 -> {
                this.page = 1
                mPresenter!!.departmentManageList(page)

            }
        }
    }

}
