/*
 * Shows a paged list of day-calendar exception entries and lets the user add, edit or delete them.
 * Each load goes through the presenter's getDayCalendar with the page in mPage. The presenter
 * answers through onGetDayCalendarSuccess, onDayCalendarDelSuccess and showLoading/hideLoading,
 * which fill the list and drive the refresh spinner and load-more state. Adding and editing open
 * ExceptionAddActivity through ARouter with request code 111, and a 222 result reloads from page
 * 1. Pull-to-refresh, load-more and hideLoading all share mPage and lastPage.
 */
package com.yz.attend.ui

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import com.yz.attend.R
import com.yz.attend.adapter.ExceptionSetAdapter
import com.yz.attend.bean.DayCalendarBean
import com.yz.attend.bean.DayCalendarResp
import com.yz.attend.mvp.contract.ExceptionSetContact
import com.yz.attend.mvp.presenter.ExceptionSetPresenter
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.ext.setupDefaultColors
import com.yz.baselib.utils.L
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.viewlibrary.view.ToolbarNavigationView

/**
 * 例外设置
 */
class ExceptionSetActivity : BaseMvpActivity<ExceptionSetContact.View, ExceptionSetPresenter>(), ExceptionSetContact.View {

    /**
     * Page to request next. Refresh, deletion and a 222 result reset it to 1, so a page-1 response
     * replaces the list rather than appending to it.
     */
    var mPage = 1
    /**
     * Holds last_page from the latest response. hideLoading compares mPage against it: with
     * last_page 3, loading page 3 gives 3 >= 3, which ends load-more.
     */
    var lastPage = 1
    var mAdapter = ExceptionSetAdapter()
    /**
     * Collects the rows of every loaded page. It is cleared only when page 1 arrives, and the
     * whole list is then handed to the adapter.
     */
    var mList = ArrayList<DayCalendarBean>()

    override fun getLayoutRes(): Int {
        return R.layout.activity_exception_set
    }

    override fun createPresenter(): ExceptionSetPresenter? {
        return ExceptionSetPresenter()
    }

    override fun onResume() {
        super.onResume()
        MyStatusBarUtil.setStatusBarTextDark(this, true)
    }

    /**
     * Listeners and the recycler are set up before search(), so the first response already has an
     * adapter and empty view to fill.
     */
    override fun createLater() {
        MyStatusBarUtil.setTransparent(this)
        val topView: View = findViewById(R.id.view_top)
        MyStatusBarUtil.tryImmersion(this, topView)

        val toolbar: ToolbarNavigationView = findViewById(R.id.toolbar)
        setToolbarNavigationTitle(
            toolbar,
            "例外设置",
            isShowRight = false,
            isShowLine = true,
            titleColor = (ContextCompat.getColor(mContext!!, R.color.color_EEEEEE))
        )

        setOnclick()
        initRecyclerview()
        search()
    }

    /**
     * Adds two buttons to the right of every row. Index 0 is edit and index 1 is delete, matching
     * the when in mOnItemMenuClickListener, so any reordering here must be mirrored there.
     */
    private val mSwipeMenuCreator: SwipeMenuCreator = SwipeMenuCreator { _, swipeRightMenu, _ ->
        // 1. MATCH_PARENT 自适应高度，保持和Item一样高;
        // 2. 指定具体的高，比如80;
        // 3. WRAP_CONTENT，自身高度，不推荐;
        val height = ViewGroup.LayoutParams.MATCH_PARENT
        // Both buttons use this width. Their height follows the row through MATCH_PARENT.
        val width = resources.getDimension(R.dimen.dp_70).toInt()
        // 添加右侧的，如果不添加，则右侧不会出现菜单
        run {
            val editItem = SwipeMenuItem(mContext)
                .setWidth(width)
                .setHeight(height)
                .setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.color_D5462B))
                .setText("编辑")
                .setTextSize(12)
                .setTextColor(Color.WHITE)
            swipeRightMenu.addMenuItem(editItem) // 添加一个按钮到右侧侧边栏。

            val deleteItem = SwipeMenuItem(mContext)
                .setWidth(width)
                .setHeight(height)
                .setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.color_E7E7E7))
                .setText("删除")
                .setTextSize(12)
                .setTextColor(ContextCompat.getColor(mContext!!, R.color.text_color_666666))
            swipeRightMenu.addMenuItem(deleteItem) // 添加一个按钮到右侧侧边栏。
        }
    }

    /**
     * position is the row index in the adapter data, while menuBridge.position identifies which
     * button was tapped.
     */
    private val mOnItemMenuClickListener: OnItemMenuClickListener =
        OnItemMenuClickListener { menuBridge, position -> // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
            findViewById<SwipeRecyclerView>(R.id.recycler_view).smoothCloseMenu()
            // 菜单在Item中的Position：
            val menuPosition = menuBridge.position
            when (menuPosition) {
                // Edit passes the row's id, type, work_day and remark. It uses request code 111 so
                // onActivityResult can reload when the screen returns 222.
                0 -> {
                    ARouter.getInstance().build("/attend/activity/ExceptionAddActivity")
                        .withInt("id", mAdapter?.data?.get(position)!!.id)
                        .withInt("type", mAdapter?.data?.get(position)!!.type)
                        .withLong("work_day", mAdapter?.data?.get(position)!!.work_day)
                        .withString("remark", mAdapter?.data?.get(position)!!.remark)
                        .navigation(mActivity, 111)
                }

                1 -> {
                    // Deletes by row id. On success, onDayCalendarDelSuccess reloads from page 1.
                    mPresenter?.dayCalendarDel(mAdapter?.data?.get(position)!!.id)

                }
            }
        }

    /**
     * onGetDayCalendarSuccess sets the right button's text, so its action depends on the last
     * load. With rows it reads "添加" and opens the type chooser; with no rows it opens workday
     * settings.
     */
    fun setOnclick() {
        findViewById<TextView>(R.id.right_tv).setOnClickListener {
            if ("添加" == findViewById<TextView>(R.id.right_tv).text) {
                showDialog()
            } else {
                ARouter.getInstance().build("/attend/activity/WorkDaySetActivity").navigation()
            }
        }
        findViewById<TextView>(R.id.commit_tv).setOnClickListener {
            showDialog()
        }
    }

    /**
     * Type chooser dialog. The choose_work_iv image opens ExceptionAddActivity with type 1 and
     * choose_holiday_iv with type 2, each dismissing the dialog first and using request code 111.
     */
    private fun showDialog() {
        val dialog = Dialog(this, R.style.recharge_pay_dialog)
        val mView: View = View.inflate(this, R.layout.dialog_choose_exception_type, null)

        mView.findViewById<AppCompatImageView>(R.id.choose_work_iv).setOnClickListener {
            L.e("上班")
            dialog.dismiss()
            ARouter.getInstance().build("/attend/activity/ExceptionAddActivity")
                .withInt("type", 1)
                .navigation(mActivity, 111)
        }
        mView.findViewById<AppCompatImageView>(R.id.choose_holiday_iv).setOnClickListener {
            dialog.dismiss()
            L.e("放假")
            ARouter.getInstance().build("/attend/activity/ExceptionAddActivity")
                .withInt("type", 2)
                .navigation(mActivity, 111)
        }
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        window.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setContentView(mView)
        // The dialog's own window is asserted non-null. It is centred, animated and sized to
        // dp_255 wide with wrapped height.
        val window = dialog.window
        window!!.setGravity(Gravity.CENTER)
        window.setWindowAnimations(R.style.racharge_dialog_animation)  //添加动画
        window.setLayout(
            resources.getDimension(R.dimen.dp_255).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )  //调整dialog大小

        dialog.show()
    }

    private fun initRecyclerview() {
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).apply {
            setOnRefreshListener(mOnRefreshListener)
            setupDefaultColors()
        }
        mAdapter?.apply {
            // Load-more advances mPage before requesting, so the response is appended to mList.
            setOnLoadMoreListener({
                mPage++
                mPresenter?.getDayCalendar("", mPage)
            }, findViewById<SwipeRecyclerView>(R.id.recycler_view))
            setViewCheckListener(object : ExceptionSetAdapter.OnItemClickListener {
                override fun onViewCheck(data: DayCalendarBean) {
                }
            })
            // The adapter shows this layout when its data is empty.
            emptyView = getMyEmptyView()
        }
        findViewById<SwipeRecyclerView>(R.id.recycler_view).apply {
            // Whole-row swipe is turned off, so swiping only reveals the menu built by
            // mSwipeMenuCreator.
            isItemViewSwipeEnabled = false
            setSwipeMenuCreator(mSwipeMenuCreator)
            setOnItemMenuClickListener(mOnItemMenuClickListener)
            adapter = mAdapter
            layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
        }
    }

    private fun getMyEmptyView(): View {
        return LayoutInflater.from(this).inflate(R.layout.view_exception_set_empty, null)
    }

    /**
     * Created lazily, so the instance exists when initRecyclerview registers it. A pull resets to
     * page 1 and reloads.
     */
    private val mOnRefreshListener: SwipeRefreshLayout.OnRefreshListener by lazy {
        SwipeRefreshLayout.OnRefreshListener {
            mPage = 1
            search()
        }
    }

    override fun showLoading() {
        // The spinner is shown only for page 1, so load-more requests don't trigger the
        // pull-to-refresh indicator.
        if (mPage == 1) {
            if (!findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing) {
                findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = true
            }
        }
    }

    override fun hideLoading() {
        if (findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing) {
            findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
        }
        // Once the last known page is loaded, the adapter's load-more is finished and ended so no
        // further pages are requested.
        if (mPage >= lastPage) {
            mAdapter?.loadMoreComplete()
            mAdapter?.loadMoreEnd(false)
        }
    }

    override fun onDayCalendarDelSuccess(msg: String) {
        showMsg(msg)
        mPage = 1
        search()
    }

    override fun onGetDayCalendarSuccess(list: DayCalendarResp) {
        // Example: page 1 returns zero rows, so mList is cleared and left empty. The else branch
        // then shows commit_tv and renames the right button to "工作日设置".
        lastPage = list.pages.last_page
        if (mPage == 1) {
            mList.clear()
        }
        mList.addAll(list.data)
        mAdapter?.setNewData(mList)
        // With at least one row, the header layout is shown, the bottom button is hidden and the
        // right button becomes "添加".
        if (mAdapter?.data != null && mAdapter?.data!!.size > 0) {
            findViewById<LinearLayoutCompat>(R.id.top_title_layout).visibility = View.VISIBLE
            findViewById<TextView>(R.id.commit_tv).visibility = View.GONE
            findViewById<TextView>(R.id.right_tv).text = "添加"
        } else {
            findViewById<LinearLayoutCompat>(R.id.top_title_layout).visibility = View.GONE
            findViewById<TextView>(R.id.commit_tv).visibility = View.VISIBLE
            findViewById<TextView>(R.id.right_tv).text = "工作日设置"
        }

        // Called here as well, so the spinner and load-more state are updated once the list is
        // filled.
        hideLoading()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 111, which both edit and add use, is handled. Result 222 reloads from page
        // 1, and any other result leaves the list as it is.
        if (requestCode == 111) {
            if (resultCode == 222) {
                mPage = 1
                search()
            }
        }
    }

    private fun search() {
        // The first argument is always an empty string, here and in load-more; only the page
        // varies.
        mPresenter?.getDayCalendar("", mPage)
    }
}
