/*
 * Shows attendance departments in a paged, pull-to-refresh list and lets the user pick, add, edit
 * or delete one. The presenter's listDepartment results arrive in onGetlistDepartmentSuccess,
 * which fills the shared data list and hands it to the adapter. When openType is 1, tapping an
 * item returns its id and name to the caller with result code 111 and closes the screen. Adding
 * and editing open the add screen for request 111. On return from that screen, and after a delete
 * made from the long-press dialog, the list reloads from page 1.
 */
package com.yz.clocking_in.ui

import android.app.Dialog
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.ext.setupDefaultColors
import com.yz.clocking_in.R
import com.yz.clocking_in.adapter.AttendanceDepartmentAdapter
import com.yz.clocking_in.bean.DepartmentBean
import com.yz.clocking_in.bean.DepartmentData
import com.yz.clocking_in.mvp.contract.AttendanceDepartmentContact
import com.yz.clocking_in.mvp.presenter.AttendanceDepartmentPresenter
import kotlinx.android.synthetic.main.activity_attendance_department.*
import kotlinx.android.synthetic.main.dialog_staff_update.view.*
import kotlinx.android.synthetic.main.item_attendance_department_empty.view.*

class AttendanceDepartmentSetActivity : BaseMvpActivity<AttendanceDepartmentContact.View, AttendanceDepartmentPresenter>(), AttendanceDepartmentContact.View {

    // Read from the "openType" extra; only the value 1 makes a type-1 item tap hand the department
    // back to the caller.
    var openType: Int = 0

    var mAdapter: AttendanceDepartmentAdapter? = null

    // The page last requested: refresh, delete and return from the add screen reset it to 1, and
    // load-more increments it.
    var page: Int = 1

    // Taken from pages.last_page of each response; hideLoading compares page against it to end
    // load-more.
    var lastPage = 1

    var dialog: Dialog? = null

    // Resets page to 1 before reloading so the success handler clears the old rows instead of
    // appending to them.
    private val mOnRefreshListener by lazy { SwipeRefreshLayout.OnRefreshListener { page = 1 ;mPresenter?.listDepartment(page = page) } }

    override fun createPresenter(): AttendanceDepartmentPresenter  = AttendanceDepartmentPresenter()

    override fun getLayoutRes(): Int = R.layout.activity_attendance_department

    // openType is read and the adapter is built before the first request, so the item callback and
    // onGetlistDepartmentSuccess both find what they use.
    override fun createLater() {
        setToolbarNavigationTitle(toolbar)
        toolbar.setTitle(resources.getString(R.string.text_accendance_department_label))
        val bundle = intent?.extras
        openType = bundle!!.getInt("openType")
        setOnclickListener()
        initRecyclerview()
        mPresenter?.listDepartment(page = page)
    }

    // Page 1 replaces the rows and later pages append, so 10 rows from page 1 plus 10 from page 2
    // give 20; the same list is passed to the adapter each time.
    override fun onGetlistDepartmentSuccess(bean: DepartmentBean) {
        lastPage =  bean.pages.last_page
        if(page == 1) this.data.clear()
        this.data.addAll(bean.data)
        mAdapter?.setNewData(this.data)
        hideLoading()
    }

    override fun onDeleteDepartmentSuccess(bean: String) {
        showMsg(bean)
        page = 1
        mPresenter?.listDepartment(page)
    }

    // Rows gathered across all loaded pages; the activity owns this list and the adapter is given
    // it.
    var data = ArrayList<DepartmentData>()
    private fun initRecyclerview() {
        main_refreshlayout.setOnRefreshListener(mOnRefreshListener)
        main_refreshlayout.setupDefaultColors()
        mAdapter= AttendanceDepartmentAdapter(getRealmManager().getLocalInstance()).apply {
            // The page is incremented before the request, so after page 1 the next call asks for
            // page 2.
            setOnLoadMoreListener({ page += 1 ;mPresenter?.listDepartment(page) } , main_recycler_view)
            setViewCheckListener(object : AttendanceDepartmentAdapter.OnItemClickListener{
                override fun onViewCheck(type: Int, data: DepartmentData) {
                    // A type of 1 only acts when openType is 1; any other type opens the add
                    // screen with this department's id for editing.
                    if(type == 1 ){
                        if(openType == 1) {
                            val intent = Intent()
                            intent.putExtra("department_id", data.id)
                            intent.putExtra("department", data.department_name)
                            setResult(111, intent)
                            finish()
                        }
                    }else{
                        jumptoAddActivity(data.id)
                    }

                }
            })
            setViewLongCheckListener(object : AttendanceDepartmentAdapter.OnItemLongClickListener{
                override fun onViewCheck(data: DepartmentData) {
                    showDialog(data)
                }
            })
            // Shown while the list is empty; its button opens the add screen for a new department.
            setEmptyView(getMyEmptyView())
        }
        main_recycler_view.apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
    }

    private fun setOnclickListener(){
        right_tv.setOnClickListener { jumptoAddActivity() }
    }

    private fun getMyEmptyView(): View {
        val emptyView = LayoutInflater.from(this).inflate(R.layout.item_attendance_department_empty,null)
        emptyView.add_btn.setOnClickListener { jumptoAddActivity() }
        return emptyView
    }

    // The default id of 0 marks a new department, and the add screen loads an existing one only
    // when id > 0. LogisticsCenter.completion resolves the route's destination class, so a plain
    // Intent can be started for result 111.
    private fun jumptoAddActivity(id: Int = 0) {
        val path = "/clockingIn/activity/AttendanceDepartmentSetAddActivity"
        val postcard = ARouter.getInstance().build(path)
        LogisticsCenter.completion(postcard)
        val intent = Intent(getMContext(), postcard.destination)
        intent.putExtra("id", id)
        startActivityForResult(intent, 111)
    }

    // The spinner is shown only for page-1 loads, so load-more requests never show the
    // pull-to-refresh indicator.
    override fun showLoading(){
        if(page == 1 && main_refreshlayout.isRefreshing.not()) main_refreshlayout.isRefreshing = true
    }

    // When page reaches lastPage, load-more is marked as ended; for example, page 3 with last_page
    // 3 stops further requests.
    override fun hideLoading() {
        if(main_refreshlayout.isRefreshing) main_refreshlayout.isRefreshing = false
        if(page >= lastPage ) {
            mAdapter?.loadMoreComplete()
            mAdapter?.loadMoreEnd(false)
        }
    }

    // Reuses the staff update layout with the edit entry hidden, which leaves delete and cancel.
    // Delete dismisses the dialog first, then asks the presenter to delete by the id as a string.
    private fun showDialog(data: DepartmentData) {
        dialog = Dialog(getMContext()!!, R.style.recharge_pay_dialog)
        val view = View.inflate(getMContext()!!, R.layout.dialog_staff_update, null)
        view.staff_update_edit_tv.visibility = View.GONE
        view.staff_update_edit_line.visibility = View.GONE
        view.staff_update_delete_tv.setOnClickListener {
            dialog!!.dismiss()
            mPresenter!!.deleteDepartment(data.id.toString())
        }
        view.staff_update_cancel_tv.setOnClickListener {
            dialog!!.dismiss()
        }
        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.setCancelable(true)
        window.setBackgroundDrawableResource(android.R.color.transparent)
        dialog!!.setContentView(view)

        // Applied after setContentView: the dialog sits at the bottom, spans the full width and
        // wraps its height.
        val window = dialog!!.window!!
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.racharge_dialog_animation)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog!!.show()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any return for request 111 reloads from page 1, whatever resultCode is, so an edit that
        // was cancelled also refreshes the list.
        if(requestCode == 111){
            page = 1
            mPresenter?.listDepartment(page)
        }
    }
}
