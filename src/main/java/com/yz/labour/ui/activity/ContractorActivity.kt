/*
 * Shows a paged, searchable list of demands for the contractor role, fetched through
 * ContractorPresenter and displayed by ContractorAdapter. Every request goes through search(),
 * which sends the current keyword and page. A keyboard search, pull-to-refresh or a 111 result
 * from a detail screen resets page to 1, while load-more increments it. onDemandPageListSuccess
 * replaces the shared data list on page 1 and appends to it otherwise, then hideLoading stops the
 * spinner and ends load-more once page reaches the server's last page. The toolbar's right text
 * opens a bottom dialog that stores the chosen role under "labour_role".
 */
package com.yz.labour.ui.activity

import android.app.Dialog
import android.content.Intent
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.ext.setupDefaultColors
import com.yz.baselib.utils.ActivityManage
import com.yz.baselib.utils.L
import com.yz.baselib.utils.SPUtils
import com.yz.baselib.utils.SoftKeyboardUtil
import com.yz.labour.R
import com.yz.labour.adapter.ContractorAdapter
import com.yz.labour.bean.DemandPageListBean
import com.yz.labour.bean.DemandPageListData
import com.yz.labour.mvp.contract.ContractorContact
import com.yz.labour.mvp.presenter.ContractorPresenter
import kotlinx.android.synthetic.main.activity_contractor.*

/**
 * 我是承包方 - 需求列表
 */

class ContractorActivity :
    BaseMvpActivity<ContractorContact.View, ContractorPresenter>(),
    ContractorContact.View {

    override fun createPresenter(): ContractorPresenter {
        return ContractorPresenter()
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_contractor
    }

    // Created in initRecycle and null before that, hence the safe calls wherever it is used.
    var mAdapter: ContractorAdapter? = null

    // Trimmed keyword sent with every request; it stays empty until the user submits a search.
    var search: String = ""

    // The page to request next; lastPage comes from the latest response and decides when load-more
    // stops.
    var page = 1
    var lastPage = 1

    // Rows accumulated across pages, passed to the adapter as the same list instance after each
    // success.
    var data = ArrayList<DemandPageListData>()

    // The adapter and refresh listener are installed before the first search() so that its
    // response has a list and spinner to update.
    override fun createLater() {
        setToolbarNavigationTitle(toolbar, "我是承包方", isShowRight = false)

        setOnClickListener()

        initRecycle()
        initSwipeRefreshLayout()

        search()
    }

    private fun setOnClickListener() {

        right_tv.setOnClickListener {
            showChangeDialog()
        }

        val text = serch_content_et
        setEditSearch(text)
    }

    /**
     * 需求列表数据请求成功
     */
    override fun onDemandPageListSuccess(bean: DemandPageListBean) {
        // Example: with last_page 3, after page 3 arrives hideLoading sees page >= lastPage and
        // ends load-more.
        lastPage = bean.pages.last_page
        // Page 1 means a new search, a refresh or a reload, so the old rows are dropped before the
        // new ones are appended.
        if (page == 1) {
            data.clear()
        }
        data.addAll(bean.data)
        mAdapter?.setNewData(data)
        hideLoading()
    }

    private fun setEditSearch(edittext: EditText) {
        edittext.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(
                p0: TextView?,
                actionId: Int,
                event: KeyEvent?
            ): Boolean {
                // Only the Go and Search keyboard actions start a search; returning false for any
                // other action leaves it to the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SoftKeyboardUtil.hideSoftKeyboard(mContext!!, edittext)
                    search = edittext.text.toString().trim()
                    // Going back to the first page makes the response replace the list instead of
                    // appending to it.
                    page = 1
                    search()
                    return true
                }
                return false
            }
        })
    }


    private fun initRecycle() {
        mAdapter = ContractorAdapter()
        mAdapter?.run {

            setOnLoadMoreListener({
                // The page is incremented before the request, so the response is appended because
                // page is no longer 1.
                page++
                search()
            }, recycler_view)
            setViewCheckListener(object : ContractorAdapter.OnItemClickListener {
                override fun onViewCheck(type: Int, bean: DemandPageListData) {
                    // Rows with apply_id > 0 open the contractor order screen with both ids. Other
                    // rows with status above 2 open the same screen with only id. The rest open
                    // the employer detail screen. All three routes use request code 111, which
                    // onActivityResult checks.
                    if (bean.apply_id > 0) {//报过名去查看承包方需求详情
                        L.e("apply_id > 0")
                        ARouter.getInstance()//报过名
                            .build("/labour/activity/order_take_contractor")
                            .withInt("id", bean.id)
                            .withInt("apply_id",bean.apply_id)
                            .navigation(mActivity, 111)

                    } else {
                        if (bean.status > 2) {//工单已结束去查看承包方需求详情
                            L.e("ata.status > 2")
                            ARouter.getInstance()
                                .build("/labour/activity/order_take_contractor")
                                .withInt("id", bean.id)
                                .navigation(mActivity, 111)
                        } else {  // 没报过名去承包方查看雇主详情
                            L.e("ata.status <= 2")
                            ARouter.getInstance()
                                .build("/labour/activity/contractor_see_employer_detail")
                                .withInt("id", bean.id)
                                .navigation(mActivity, 111)
                        }
                    }
                }
            })

            // The empty layout is inflated with the refresh layout as its parent.
            setEmptyView(R.layout.view_empty_labour_contractor, refreshlayout as ViewGroup?)
        }

        val llm = LinearLayoutManager(recycler_view.context, RecyclerView.VERTICAL, false)

        recycler_view.run {
            adapter = mAdapter
            layoutManager = llm
        }
    }

    private fun initSwipeRefreshLayout() {
        // mOnRefreshListener returns the lazy delegate, so the same listener instance is used each
        // time.
        refreshlayout.setOnRefreshListener(mOnRefreshListener)

        refreshlayout.setupDefaultColors()
    }

    /**
     * 下拉刷新时回到第一页重新请求
     */
    private val onRefreshListenerDelegate by lazy {
        SwipeRefreshLayout.OnRefreshListener {
            // Pull-to-refresh restarts from page 1, so a successful response clears and refills
            // the list.
            page = 1
            search()
        }
    }

    override fun showLoading() {
        // The spinner is forced on only for first-page loads; later pages are not shown with the
        // pull spinner.
        if (page == 1 && !refreshlayout.isRefreshing) {
            refreshlayout.isRefreshing = true
        }
    }

    override fun hideLoading() {
        if (refreshlayout.isRefreshing) {
            refreshlayout?.run {
                isRefreshing = false
            }
        }
        // After the last page, load-more is completed and ended, so scrolling requests no further
        // page.
        if (page >= lastPage) {
            mAdapter?.loadMoreComplete()
            mAdapter?.loadMoreEnd(false)
        }
    }

    /**
     * 下拉刷新动作的回调
     */
    private val mOnRefreshListener: SwipeRefreshLayout.OnRefreshListener
        get() = onRefreshListenerDelegate

    /**
     * 请求需求列表
     */
    private fun search() {
        // No request is sent while mPresenter is null.
        mPresenter?.demandPageList(search, page)
    }

    /**
     * 弹出切换角色dialog
     */
    private fun showChangeDialog() {
        var mybuilder = Dialog(mContext!!, R.style.recharge_pay_dialog)
        var diaView = View.inflate(mContext!!, R.layout.dialog_change_role, null)
        // A stored role of 1 shows the contractor option in the accent colour and the employer
        // option in grey. Any other value, including the default -1, does the reverse.
        if (SPUtils.get("labour_role", -1) == 1) {//现在角色是雇主
            diaView.findViewById<AppCompatTextView>(R.id.choose_contractor_tv)
                .setTextColor(ContextCompat.getColor(mContext!!, R.color.color_D5462B))
            diaView.findViewById<AppCompatTextView>(R.id.choose_contractor_tv)
                .setBackgroundResource(R.drawable.bg_e8e8e8_20dp)
            diaView.findViewById<AppCompatTextView>(R.id.choose_employer_tv)
                .setTextColor(ContextCompat.getColor(mContext!!, R.color.text_color_999999))
            diaView.findViewById<AppCompatTextView>(R.id.choose_employer_tv)
                .setBackgroundResource(R.drawable.bg_e8e8e8_20dp)
        } else {//现在角色是承包方
            diaView.findViewById<AppCompatTextView>(R.id.choose_employer_tv)
                .setTextColor(ContextCompat.getColor(mContext!!, R.color.color_D5462B))
            diaView.findViewById<AppCompatTextView>(R.id.choose_employer_tv)
                .setBackgroundResource(R.drawable.bg_e8e8e8_20dp)
            diaView.findViewById<AppCompatTextView>(R.id.choose_contractor_tv)
                .setTextColor(ContextCompat.getColor(mContext!!, R.color.text_color_999999))
            diaView.findViewById<AppCompatTextView>(R.id.choose_contractor_tv)
                .setBackgroundResource(R.drawable.bg_e8e8e8_20dp)
        }
        diaView.findViewById<AppCompatTextView>(R.id.choose_contractor_tv)?.run {
            setOnClickListener {//切换到承包方
                // Choosing contractor only dismisses the dialog and stores role 2; this screen
                // stays open.
                mybuilder?.dismiss()
                SPUtils.put("labour_role", 2)
            }
        }
        diaView.findViewById<AppCompatTextView>(R.id.choose_employer_tv)?.run {
            setOnClickListener {//切换到雇主
                mybuilder?.dismiss()
                // Role 1 is saved before navigating to the employer screen, and
                // ActivityManage.finishActivity() is called afterwards.
                SPUtils.put("labour_role", 1)
                ARouter.getInstance().build("/labour/activity/labour_employer").navigation()
                ActivityManage.getInstance().finishActivity()
            }
        }

        with(mybuilder) {
            // The dialog can be closed with back or by tapping outside it.
            setCanceledOnTouchOutside(true)
            setCancelable(true)
            mActivity?.window?.setBackgroundDrawableResource(android.R.color.transparent)
            setContentView(diaView)
        }

        // The window is set up after setContentView and before show, giving a full-width sheet at
        // the bottom with its own animation.
        mybuilder.window?.apply {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.racharge_dialog_animation)
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        mybuilder.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 111 from a screen opened with request 111 reloads the list from page 1.
        if (requestCode == 111 && resultCode == 111) {
            page = 1
            search()
        }
    }
}
