/*
 * Shows a staff list with checkboxes and invites staff in bulk. createLater sets up the
 * RecyclerView and pull-to-refresh, then requests page mPage from the presenter. The list callback
 * either replaces or extends mList and hands it to the adapter. Checkbox taps flip isSelect on the
 * adapter's row. The two buttons build a comma-joined id string, either of selected rows only or
 * of all loaded rows, and send it to the presenter. A successful invite closes the screen.
 * showLoading and hideLoading drive the refresh spinner and the adapter's load-more state, based
 * on mPage.
 */
package com.yz.attend.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.yz.attend.R
import com.yz.attend.adapter.PersonListAdapter
import com.yz.attend.bean.StaffResp
import com.yz.attend.mvp.contract.ChooseEmployeesContact
import com.yz.attend.mvp.presenter.ChooseEmployeesPresenter
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.ext.setupDefaultColors
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.viewlibrary.view.ToolbarNavigationView

class PersonListActivity : BaseMvpActivity<
        ChooseEmployeesContact.View,
        ChooseEmployeesPresenter>(),
    ChooseEmployeesContact.View {

    /**
     * Created in initRecycle. Its data is what getIds reads and what the checkbox listener
     * toggles.
     */
    var mAdapter: PersonListAdapter? = null // 人员列表适配器
    var mPage: Int = 1
    var lastPage: Int = 1
    /**
     * Accumulates the loaded rows. It is cleared whenever a page-1 response arrives.
     */
    var mList = ArrayList<StaffResp.StaffData>()

    override fun createPresenter() = ChooseEmployeesPresenter()

    override fun getLayoutRes() = R.layout.activity_person_list

    override fun onResume() {
        super.onResume()
        //修改状态栏字体颜色：黑色
        MyStatusBarUtil.setStatusBarTextDark(this, true)
    }

    override fun createLater() {
        //修改状态栏为全透明
        MyStatusBarUtil.setTransparent(this)
        val viewTop = findViewById<View>(R.id.view_top)
        //设置状态栏高度
        MyStatusBarUtil.tryImmersion(this, viewTop)

        with(findViewById<ToolbarNavigationView>(R.id.toolbar)) {
            setToolbarNavigationTitle(this, "邀请加入列表", isShowBack = false)
        }
        initRecycle()
        setOnclick()

        val vp = mPresenter
        vp?.getStaffPageList(mPage)
    }

    private fun setOnclick() {
        findViewById<TextView>(R.id.all_select_tv).setOnClickListener {
            // 全部邀请
            val vp = mPresenter
            // Invites every row currently held by the adapter, whether or not it is checked.
            vp?.staffInvite(getIds(2))
        }
        findViewById<TextView>(R.id.commit_tv).setOnClickListener {
            // 提交，邀请选中的人员
            val vp = mPresenter
            vp?.staffInvite(getIds(1))
        }
    }

    /**
     * Type 1 joins the ids of selected rows only, and any other value joins every row. For
     * example, with rows 4 (checked), 5 and 9 (checked), type 1 gives "4,9" and type 2 gives
     * "4,5,9". Empty or null data gives "".
     */
    private fun getIds(type: Int): String {
        val sb = StringBuffer()
        if (type == 1) {
            mAdapter?.data?.forEach {
                if (it.isSelect) {
                    if (sb.isEmpty()) {
                        sb.append(it.id)
                    } else {
                        sb.append(",").append(it.id)
                    }
                }
            }
        } else {
            mAdapter?.data?.forEach {
                if (sb.isEmpty()) {
                    sb.append(it.id)
                } else {
                    sb.append(",").append(it.id)
                }
            }
        }

        return sb.toString()
    }

    /**
     * 初始化RecyclerView
     */
    private fun initRecycle() {
        mAdapter = PersonListAdapter()
        // 设置复选框点击监听
        mAdapter?.setViewCheckListener(object : PersonListAdapter.OnItemClickListener {
            override fun onViewCheck(bean: StaffResp.StaffData, position: Int) {
                // Flips the row's flag in the adapter data and redraws the whole list so the
                // checkbox matches the new state.
                val select = (mAdapter as PersonListAdapter).data[position].isSelect
                (mAdapter as PersonListAdapter).data[position].isSelect = !select
                mAdapter?.notifyDataSetChanged()
            }
        })
        // 初始化下拉刷新空间，包括下拉刷新的菊花颜色，监听等等...
        val refresh = findViewById<SwipeRefreshLayout>(R.id.person_list_refresh)
        refresh.setOnRefreshListener(mOnRefreshListener)
        refresh.setupDefaultColors()
        // 一些其他的属性
        with(findViewById<RecyclerView>(R.id.person_list_recyclerview)) {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
        }
    }

    /**
     * 构建SwipeRefreshLayout的下拉刷新监听事件
     */
    private val mOnRefreshListener: SwipeRefreshLayout.OnRefreshListener by lazy {
        SwipeRefreshLayout.OnRefreshListener {
            // Resetting to page 1 makes the success callback clear mList before adding the new
            // rows.
            mPage = 1
            val vp = mPresenter
            vp?.getStaffPageList(mPage)
        }
    }

    override fun onGetStaffPageListSuccess(bean: StaffResp) {
        // A null data list leaves mList, the adapter and lastPage unchanged.
        if (bean.data == null) {
            return
        }

        lastPage = bean.pages.last_page

        // A page-1 response replaces the list, and any other page appends to it.
        if (mPage == 1) {
            mList.clear()
        }
        mList.addAll(bean.data!!)
        // The same mList instance is passed on each call, holding every row loaded so far.
        mAdapter?.setNewData(mList)
    }

    /**
     * 批量邀请员工处理结果回调
     */
    override fun onStaffInviteSuccess() {
        // Shows the success message, then closes the list.
        showMsg("成功")
        finish()
    }

    override fun showLoading() {
        // The spinner is shown only for page 1, and only if the pull gesture has not already
        // started it.
        if (mPage == 1 && !findViewById<SwipeRefreshLayout>(R.id.person_list_refresh).isRefreshing) {
            findViewById<SwipeRefreshLayout>(R.id.person_list_refresh).isRefreshing = true
        }
    }

    override fun hideLoading() {
        if (findViewById<SwipeRefreshLayout>(R.id.person_list_refresh).isRefreshing) {
            findViewById<SwipeRefreshLayout>(R.id.person_list_refresh).isRefreshing = false
        }
        // With mPage at 1 or more, every finished request also ends the adapter's load-more state.
        if (mPage >= 1) {
            mAdapter?.loadMoreComplete()
            mAdapter?.loadMoreEnd(false)
        }
    }

    override fun getName(): String {
        return ""
    }

    override fun getOrder(): Int {
        return 1
    }
}
