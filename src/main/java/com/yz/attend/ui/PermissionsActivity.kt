/*
 * Shows department permission settings as a paged list with pull-to-refresh, with loading and
 * deleting done through the presenter. createLater sets up the toolbar, asks for page 1 and wires
 * the adapter with load-more, row-click navigation to the add/edit screen and a swipe delete menu.
 * Each presenter callback adds a page to the shared data list and shows or hides the add button.
 * hideLoading then stops the refresh spinner and ends load-more once page reaches lastPage.
 * Deleting, refreshing and coming back from the add/edit screen (request code 0x6F) all set page
 * to 1 and reload.
 */
package com.yz.attend.ui

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yz.attend.R
import com.yz.attend.adapter.PermissionsAdapter
import com.yz.attend.bean.DepartmentAuthList
import com.yz.attend.bean.PermissionsDeailsBean
import com.yz.attend.mvp.contract.PermissionsContact
import com.yz.attend.mvp.presenter.PermissionsPresenter
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.ext.setupDefaultColors
import com.yz.baselib.utils.L
import com.yz.baselib.utils.MyStatusBarUtil
import kotlinx.android.synthetic.main.activity_permissions.*

class PermissionsActivity : BaseMvpActivity<PermissionsContact.View, PermissionsPresenter>(), PermissionsContact.View {


    // Page most recently requested; load-more raises it before asking, and refresh, delete and
    // return from the add screen set it back to 1.
    var page = 1
    // Total page count taken from the server's pages.last_page; hideLoading compares page against
    // it.
    var lastPage = 1
    // createLater asks for the first page only while this is null.
    var lists: DepartmentAuthList? = null
    // Rows collected across pages and handed to the adapter; a page 1 response clears it first.
    var data: ArrayList<PermissionsDeailsBean> = ArrayList()
    var mAdapter: PermissionsAdapter? = null


    override fun getLayoutRes() = R.layout.activity_permissions

    override fun createPresenter() = PermissionsPresenter()

    override fun onResume() {
        super.onResume()
        MyStatusBarUtil.setStatusBarTextDark(this, true)
    }

    override fun createLater() {
        MyStatusBarUtil.setTransparent(this)
        MyStatusBarUtil.tryImmersion(this, view_top)
        setToolbarNavigationTitle(toolbar, isShowRight = false)
        toolbar.setTitle(resources.getString(R.string.text_attendance_department_manage_banel))
        setOnclickListener()
        if (lists == null) mPresenter?.departmentManageList(1)
        initRecyclerview()
    }


    private fun initRecyclerview() {
        main_refreshlayout.setOnRefreshListener(mOnRefreshListener)
        main_refreshlayout.setupDefaultColors()
        mAdapter = PermissionsAdapter().apply {
            // page is raised before the request, so the response for page 2 is added after the
            // rows of page 1.
            setOnLoadMoreListener({
                ++page
                mPresenter?.departmentManageList(page)
            }, main_recycler_view)
            setViewCheckListener(object : PermissionsAdapter.OnItemClickListener {
                override fun onViewCheck(data: PermissionsDeailsBean) {
                    // Opens the screen in edit mode (add_update 2) for this department; request
                    // code 0x6F makes onActivityResult reload the list.
                    ARouter.getInstance().build("/attend/activity/PermissionsAddActivity")
                            .withInt("add_update", 2)
                            .withInt("department_id", data.department_id)
                            .navigation(mActivity, 0x6F)
                }
            })
            // When the list is empty, this view shows its own add button.
            setEmptyView(myEmptyView)
        }
        main_recycler_view.apply {
            // Swiping a row away is turned off; swiping only reveals the delete menu.
            setItemViewSwipeEnabled(false)
            setSwipeMenuCreator(mSwipeMenuCreator)
            setOnItemMenuClickListener(mOnItemMenuClickListener)
            adapter = mAdapter
            layoutManager = LinearLayoutManager(context)
        }
    }

    private fun setOnclickListener() {
        add_right_tv.setOnClickListener { jumptoAddActivity(1, "") }
    }

    // Each read of this property inflates a new view and attaches a new click listener.
    private val myEmptyView: View
        get() {
            val view = LayoutInflater.from(this).inflate(R.layout.view_empty_permissions, null)
            view.findViewById<Button>(R.id.add_btn).setOnClickListener {
                jumptoAddActivity(1, "")
            }
            return view
        }

    override fun onGetDepartmentManageListSuccess(bean: DepartmentAuthList) {
        lastPage = bean.pages.last_page
        // On page 1 the old rows are dropped, so a refresh replaces them; for later pages they are
        // kept, e.g. 10 rows held plus 10 new ones gives 20.
        if (page == 1) data.clear()
        data.addAll(bean.data)
        mAdapter?.setNewData(data)
        // The toolbar add button shows only when rows exist, so it never appears alongside the
        // empty view's button.
        if (mAdapter?.data != null && mAdapter?.data?.size!! > 0) {
            add_right_tv.visibility = View.VISIBLE
        } else {
            add_right_tv.visibility = View.GONE
        }
        hideLoading()
    }

    override fun onGetPermissionsDetailsSuccess(bean: PermissionsDeailsBean) {

    }

    override fun onSaveDepartmentManageSetSuccess(bean: String) {
    }

    override fun onDeleteDepartmentManageSetSuccess(bean: String) {
        showMsg(bean)
        page = 1
        // Reloads from the first page after a delete, so the removed row disappears.
        mPresenter!!.departmentManageList(1)
    }

    // Both add buttons pass 1 with an empty staff_id, and the same request code 0x6F triggers a
    // reload on return.
    private fun jumptoAddActivity(add_update: Int, staff_id: String) {
        ARouter.getInstance()
                .build("/attend/activity/PermissionsAddActivity")
                .withString("STAFF_ID", staff_id)
                .withInt("add_update", add_update)
                .navigation(mActivity, 0x6F)
    }


    override fun hideLoading() {
        if (main_refreshlayout.isRefreshing) main_refreshlayout.isRefreshing = false
        // Load-more is closed only once the last page has arrived; with lastPage 3, the response
        // for page 3 ends it.
        if (page >= lastPage) {
            mAdapter?.loadMoreComplete()
            mAdapter?.loadMoreEnd(false)
        }
    }

    // Bottom-sheet dialog with the edit option hidden, leaving delete and cancel; delete sends
    // this row's department_id.
    private fun showDialog(data: PermissionsDeailsBean) {
        dialog = Dialog(mContext!!, R.style.recharge_pay_dialog) //dialog样式
        val view = View.inflate(mContext!!, R.layout.dialog_staff_update, null)
        view.findViewById<TextView>(R.id.staff_update_edit_tv).visibility = View.GONE
        view.findViewById<View>(R.id.staff_update_edit_line).visibility = View.GONE
        view.findViewById<TextView>(R.id.staff_update_delete_tv).setOnClickListener {
            dialog!!.dismiss()
            mPresenter!!.deleteDepartmentManageSet(data.department_id.toString())
        }
        view.findViewById<TextView>(R.id.staff_update_cancel_tv).setOnClickListener { dialog!!.dismiss() }
        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.setCancelable(true)
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialog!!.setContentView(view)
        val dialogWindow = dialog!!.window
        dialogWindow!!.setGravity(Gravity.BOTTOM)
        dialogWindow.setWindowAnimations(R.style.racharge_dialog_animation)
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog!!.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads for any result with this request code, whatever resultCode is.
        if (requestCode == 0x6F) {
            page = 1
            mPresenter!!.departmentManageList(page)
        }
    }

    private val mSwipeMenuCreator = SwipeMenuCreator { _, rightMenu, _ ->
        val item = SwipeMenuItem(this@PermissionsActivity) // 各种文字和图标属性设置。
        // Delete button 60dp wide and as tall as the row.
        item.setWidth(resources.getDimension(R.dimen.dp_60).toInt())
        item.setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        item.setBackgroundColor(ContextCompat.getColor(this@PermissionsActivity, R.color.text_color_D5462B))
        item.setText("删除")
        item.setTextColor(Color.WHITE)
        rightMenu.addMenuItem(item)
    }


    /*** 菜单项Item点击监听。  */
    private val mOnItemMenuClickListener = OnItemMenuClickListener { _, adapterPosition ->
        /*** 关闭正在打开的侧滑菜单。 */
        main_recycler_view.smoothCloseMenu()
        L.e("这里调删除接口，点击了==$adapterPosition")
        // Looks up the department_id through the adapter position of the swiped row.
        mPresenter!!.deleteDepartmentManageSet(mAdapter?.data?.get(adapterPosition)?.department_id.toString())

    }

    // Holds the open dialog so its click handlers can dismiss it.
    var dialog: Dialog? = null


    /**
     * 刷新数据
     */
    private val mOnRefreshListener: SwipeRefreshLayout.OnRefreshListener by lazy {
        SwipeRefreshLayout.OnRefreshListener {
            // A pull-to-refresh starts again from the first page.
            page = 1
            mPresenter!!.departmentManageList(page)
        }

    }

    override fun showLoading() {
        // The spinner appears only for first-page loads; load-more pages are shown by the adapter
        // instead.
        if (page == 1 && !main_refreshlayout.isRefreshing) main_refreshlayout.isRefreshing = true
    }

}
