/*
 * Shows a paged, pull-to-refresh list of departments where a right-side swipe menu deletes a row,
 * a row opens the edit screen, and buttons open the add screen; when opened with openType 1,
 * tapping a row instead returns that department to the caller. createLater sets up the toolbar and
 * list and requests page 1, and the presenter answers through onGetlistDepartmentSuccess or
 * onDeleteDepartmentSuccess. The shared page and lastPage counters drive everything. Refresh,
 * delete and a return from the add screen reset page to 1 so the next result replaces the list,
 * while load-more increments it so results are appended.
 */
package com.yz.attend.ui

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yz.attend.R
import com.yz.attend.adapter.AttendanceDepartmentAdapter
import com.yz.attend.bean.DepartmentBean
import com.yz.attend.bean.DepartmentData
import com.yz.attend.mvp.contract.AttendanceDepartmentContact
import com.yz.attend.mvp.presenter.AttendanceDepartmentPresenter
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.ext.setupDefaultColors
import com.yz.baselib.utils.L
import com.yz.baselib.utils.MyStatusBarUtil
import kotlinx.android.synthetic.main.activity_attend_department.*

class DepartmentActivity : BaseMvpActivity<AttendanceDepartmentContact.View, AttendanceDepartmentPresenter>(),
    AttendanceDepartmentContact.View {

    // Adds one delete item on the right side of every row, as wide as the dp_60 dimension and as
    // tall as the row; the left menu and viewType are not used.
    private val mSwipeMenuCreator =
        SwipeMenuCreator { leftMenu, rightMenu, viewType ->
            val deleteItem = SwipeMenuItem(this)
            deleteItem.width = resources.getDimension(R.dimen.dp_60).toInt()
            deleteItem.height = ViewGroup.LayoutParams.MATCH_PARENT
            deleteItem.setBackgroundColor(ContextCompat.getColor(this, R.color.text_color_D5462B))
            deleteItem.text = "删除"
            deleteItem.setTextColor(Color.WHITE)
            rightMenu.addMenuItem(deleteItem)
        }

    // Closes the open menu first, then asks the presenter to delete the row's department, looking
    // up its id by position in the adapter's data; if any step of that lookup is null, toString
    // sends the text "null".
    private val mOnItemMenuClickListener = OnItemMenuClickListener { menuBridge, position ->
        main_recycler_view.smoothCloseMenu()
        L.e("这里调删除接口，点击了==" + position)
        mPresenter!!.deleteDepartment(mAdapter?.data?.get(position)?.id.toString())
    }

    var mAdapter: AttendanceDepartmentAdapter? = null

    // Read from the launching intent; a missing key reads as 0, and only 1 makes a row tap return
    // a result.
    var openType = 0

    // page is the page last requested and lastPage the last page number the server reported;
    // hideLoading compares them to end load-more.
    var page = 1
    var lastPage = 1

    override fun getLayoutRes(): Int {
        return R.layout.activity_attend_department
    }

    override fun onResume() {
        super.onResume()
        MyStatusBarUtil.setStatusBarTextDark(this,true)
    }

    override fun createPresenter(): AttendanceDepartmentPresenter {
        return AttendanceDepartmentPresenter()
    }

    override fun createLater() {
        MyStatusBarUtil.setTransparent(this)
        MyStatusBarUtil.tryImmersion(this, view_top)

        setToolbarNavigationTitle(toolbar, isShowRight = false)
        // The !! requires the activity to be started with extras; without any it throws here.
        openType = intent?.extras!!.getInt("openType")
        toolbar.setTitle(resources.getString(R.string.text_accendance_department_label))

        setOnclickListener()
        initRecyclerview()
        mPresenter?.listDepartment(page)
    }

    private fun initRecyclerview(){
        main_refreshlayout.setOnRefreshListener(mOnRefreshListener)
        main_refreshlayout.setupDefaultColors()

        mAdapter = AttendanceDepartmentAdapter(realmManager.getLocalInstance())
        mAdapter?.apply {
            // Requests the next page; because page is no longer 1, the success callback appends
            // instead of clearing.
            setOnLoadMoreListener({
                page += 1
                mPresenter?.listDepartment(page)
            }, main_recycler_view)

            setViewCheckListener(object : AttendanceDepartmentAdapter.OnItemClickListener {
                override fun onViewCheck(type: Int, data: DepartmentData) {
                    // Type 1 is a plain row tap, which only hands the department back when
                    // openType is 1; any other type opens the edit screen for its id.
                    if (type == 1){
                        if (openType == 1){
                            var intent2 = Intent()
                            intent2.putExtra("department_id",data.id)
                            intent2.putExtra("department",data.department_name)
                            // Result code 222 carries department_id and department back to the
                            // caller.
                            setResult(222,intent2)
                            finish()
                        }
                    }else{
                        jumptoAddActivity(data.id)
                    }
                }
            })
            setEmptyView(myEmptyView)
        }
        main_recycler_view.apply {
            setItemViewSwipeEnabled(false)
            setSwipeMenuCreator(mSwipeMenuCreator)
            setOnItemMenuClickListener(mOnItemMenuClickListener)
            adapter = mAdapter
            layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
        }
    }

    private val mOnRefreshListener by lazy {
        SwipeRefreshLayout.OnRefreshListener {
            // Resetting to 1 makes the success callback clear the accumulated list before adding
            // the new page.
            page = 1
            mPresenter?.listDepartment(page)
        }
    }

    // Holds every loaded page in order; the same list is handed to setNewData after each load.
    var data = arrayListOf<DepartmentData>()
    override fun onGetlistDepartmentSuccess(bean: DepartmentBean) {
        // Example: with last_page 3, once page reaches 3, hideLoading sees page >= lastPage and
        // ends load-more.
        lastPage = bean.pages.last_page
        if (page == 1){
            this.data.clear()
        }
        this.data.addAll(bean.data)
        mAdapter?.setNewData(this.data)
        // The header and the top-right add button are shown only while the list has rows;
        // otherwise the empty view's own add button is the way in.
        if (mAdapter?.data != null && mAdapter?.data?.size!!>0){
            right_tv.visibility= View.VISIBLE
            top_title_layout.visibility = View.VISIBLE
        }else{
            right_tv.visibility= View.GONE
            top_title_layout.visibility = View.GONE
        }
        hideLoading()
    }

    override fun onDeleteDepartmentSuccess(bean: String) {
        showMsg(bean)
        // Reloads from page 1 so the deleted row disappears from the accumulated list.
        page = 1
        mPresenter?.listDepartment(page)
    }

    private fun setOnclickListener(){
        right_tv.setOnClickListener {
            // Passes 0 where the edit path passes a department id.
            jumptoAddActivity(0)
        }
    }

    private val myEmptyView: View
        get() {
            // Each access inflates a new view with its own click listener.
            val view = LayoutInflater.from(this).inflate(R.layout.view_attend_department_empty, null)
            val button = view.findViewById<Button>(R.id.add_btn)
            button.setOnClickListener {
                jumptoAddActivity(0)  //    添加科室
            }
            return view
        }

    /**
     * 跳转到添加科室界面
     */
    private fun jumptoAddActivity(id: Int) {
        // Request code 111 is the one onActivityResult reloads on.
        ARouter.getInstance().build("/attend/activity/DepartmentAddActivity")
            .withInt("id", id)
            .navigation(this, 111)
    }

    override fun showLoading() {
        // Only the first page shows the refresh spinner; later pages rely on the adapter's
        // load-more footer.
        if (page == 1 && !main_refreshlayout.isRefreshing){
            main_refreshlayout.isRefreshing = true
        }
    }

    override fun hideLoading() {
        if (main_refreshlayout.isRefreshing){
            main_refreshlayout.isRefreshing = false
        }
        // Once the last page is reached, load-more is completed and ended so the adapter stops
        // asking for more pages.
        if (page >= lastPage) {
            if (mAdapter != null) { mAdapter!!.loadMoreComplete() }
            if (mAdapter != null) { mAdapter!!.loadMoreEnd(false) }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads from page 1 for this request code whatever the result code is.
        if (requestCode ==111){
            page = 1
            mPresenter?.listDepartment(page)
        }
    }
}
