/*
 * Runs a contract search screen with paging. A keyboard search or go action, or a pull-to-refresh,
 * resets page to 1 and calls search. Scrolling to the end of the list adds one to page and calls
 * search again. search sends the trimmed query and page to the presenter, and results return
 * through onGetSignSearchSuccess. That method replaces the list on page 1 and appends to it
 * otherwise. The page and lastPage fields are shared by the listeners and callbacks and decide
 * when paging stops.
 */
package com.yz.enterprise.ui.netsign

import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.ext.setupDefaultColors
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.baselib.utils.SoftKeyboardUtil
import com.yz.enterprise.R
import com.yz.enterprise.adapter.MyContractSearchAdapter
import com.yz.enterprise.bean.SignSearchBean
import com.yz.enterprise.bean.SignSearchData
import com.yz.enterprise.mvp.contract.ContractSearchContact
import com.yz.enterprise.mvp.presenter.ContractSearchPresenter

/*
* 我的合同搜索
* */
class MyContractSearchActivity : BaseMvpActivity<ContractSearchContact.View, ContractSearchPresenter>(),
    ContractSearchContact.View {

    var mAdapter: MyContractSearchAdapter? = null
    /**
     * One list that collects rows across pages and is handed to the adapter after each response.
     */
    var mData: ArrayList<SignSearchData> = ArrayList()// 数据
    /**
     * Page number sent with the next request, starting at 1; lastPage holds the last page number
     * from the most recent response.
     */
    var page: Int = 1
    var lastPage: Int = 1
    override fun getLayoutRes(): Int = R.layout.activity_contract_search

    override fun createPresenter(): ContractSearchPresenter = ContractSearchPresenter()
    override fun onResume() {
        super.onResume()
        MyStatusBarUtil.setStatusBarTextDark(this, true)

    }
    /**
     * 创建Activity时调用
     * */
    override fun createLater() {
        MyStatusBarUtil.setTransparent(this)
        val view_top: View = findViewById(R.id.view_top)
        MyStatusBarUtil.tryImmersion(this, view_top)
        initRecycle()
        setOnclickListener()
        initSwipeRefreshLayout()
    }

    private fun setOnclickListener() {
        findViewById<TextView>(R.id.cancel_tv).setOnClickListener {
            finish()
        }
        findViewById<ImageView>(R.id.delete_serch_text_iv).setOnClickListener {
            // Only clears the field; no search runs, so the shown results stay.
            findViewById<AppCompatEditText>(R.id.search_content_et).setText(Editable.Factory.getInstance().newEditable(""))
        }
        setEditSearch(findViewById<AppCompatEditText>(R.id.search_content_et))
    }


    private fun initRecycle() {
        mAdapter = MyContractSearchAdapter()
        mAdapter?.setOnLoadMoreListener({
            // page goes up before search so the request asks for the next page; if the field is
            // empty, search returns early and page keeps the new value.
            page++
            search()
        }, findViewById(R.id.template_sign_recyclerview))
        mAdapter?.setViewCheckListener(object : MyContractSearchAdapter.OnItemClickListener {
            override fun onViewCheck(id: Int) {
                // Opens the detail route with the clicked item's id as the int extra "id".
                ARouter.getInstance()
                    .build("/enterprise/activity/my_contract_detail").withInt("id",id).navigation()
            }
        })
        mAdapter?.setEmptyView(
            R.layout.view_empty_contract,
            findViewById<SwipeRefreshLayout>(R.id.template_sign_swiperefreshlayout)
        )
        findViewById<RecyclerView>(R.id.template_sign_recyclerview).apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
    }


    /**
     * 搜索框监听
     */
    private fun setEditSearch(edittext: EditText) {
        edittext.setOnEditorActionListener(OnEditorActionListener { _, i, keyEvent ->
            // 当按了搜索之后关闭软键盘
            if (i == EditorInfo.IME_ACTION_GO || i == EditorInfo.IME_ACTION_SEARCH) {
                SoftKeyboardUtil.hideSoftKeyboard(mContext, edittext)
                // Going back to page 1 makes the new query replace the list instead of adding to
                // it.
                page = 1
                search()
                return@OnEditorActionListener true
            }
            // Returning false leaves other editor actions to default handling.
            false
        })
    }

    private fun initSwipeRefreshLayout() {
        findViewById<SwipeRefreshLayout>(R.id.template_sign_swiperefreshlayout).apply {
            setOnRefreshListener(mOnRefreshListener)
            setupDefaultColors()
        }
    }

    /**
     * Built lazily, so one listener instance is created on first use.
     */
    private val mOnRefreshListener by lazy {
        SwipeRefreshLayout.OnRefreshListener {
            page = 1
            search()
        }
    }

    override fun showLoading() {
        // Only the first page shows the spinner, and only when pull-to-refresh hasn't already
        // started it.
        if (page == 1 && !findViewById<SwipeRefreshLayout>(R.id.template_sign_swiperefreshlayout).isRefreshing()) {
            findViewById<SwipeRefreshLayout>(R.id.template_sign_swiperefreshlayout).setRefreshing(
                true
            )
        }
    }

    override fun hideLoading() {
        if (findViewById<SwipeRefreshLayout>(R.id.template_sign_swiperefreshlayout).isRefreshing()) {
            val swipeRefreshLayout: SwipeRefreshLayout? = findViewById(R.id.template_sign_swiperefreshlayout)
            swipeRefreshLayout?.setRefreshing(false)
        }
        // For example, with page 3 and lastPage 3, load-more is ended so scrolling no longer asks
        // for page 4.
        if (page >= lastPage) {
            mAdapter?.loadMoreComplete()
            mAdapter?.loadMoreEnd(false)
        }
    }

    override fun onGetSignSearchSuccess(bean: SignSearchBean) {

        // Set before hideLoading runs below, so the paging check uses this response's value.
        lastPage = bean.pages.last_page
        if (page == 1) {
            mData.clear()
        }
        for (data in bean.data) {
            mData.add(data)
        }
        // The same collected list is passed each time, so every loaded page is shown.
        mAdapter?.setNewData(mData)
        hideLoading()
    }
    fun search(){
        val trim = findViewById<AppCompatEditText>(R.id.search_content_et).text.toString().trim()
        if (TextUtils.isEmpty(trim)){
            showMsg("输入合同名称")
            // Stops a pull-to-refresh spinner that would otherwise keep running, since no request
            // is sent.
            hideLoading()
            return
        }
        mPresenter?.signSearch(2,page,trim)
    }
}
