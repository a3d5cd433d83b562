/*
 * Searches contract templates by name and shows the results in a paged, pull-to-refresh list. A
 * search starts from the keyboard's Go or Search action or from a pull-to-refresh, and both reset
 * page to 1. The adapter's load-more callback instead raises page by one. Each path calls search,
 * which sends the trimmed name and the page to the presenter. The presenter's success callback
 * lands in onGetSignSearchSuccess, which replaces the list on page 1 and appends otherwise.
 * hideLoading then ends load-more once page reaches the last page the server reported, and tapping
 * a result opens the sign-initiation screen with the item's id.
 */
package com.yz.enterprise.ui.netsign

import android.text.Editable
import android.text.TextUtils
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.ext.setupDefaultColors
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.baselib.utils.SoftKeyboardUtil
import com.yz.enterprise.R
import com.yz.enterprise.adapter.TemplateSearchAdapter
import com.yz.enterprise.bean.SignSearchBean
import com.yz.enterprise.bean.SignSearchData
import com.yz.enterprise.mvp.contract.TemplateSearchContact
import com.yz.enterprise.mvp.presenter.TemplateSearchPresenter
import kotlinx.android.synthetic.main.activity_template_search.*

class TemplateSearchActivity : BaseMvpActivity<TemplateSearchContact.View, TemplateSearchPresenter>(), TemplateSearchContact.View {
    // Page to request next; 1 marks a fresh search whose results replace the list instead of
    // extending it.
    var page: Int = 1
    // Last page from the latest response; while it stays at its initial 1, any hideLoading call
    // ends load-more.
    var lastPage: Int = 1
    var mAdapter: TemplateSearchAdapter? = null
    // Results gathered across pages; the whole list is handed to the adapter after each response.
    var mData = arrayListOf<SignSearchData>()

    override fun getLayoutRes(): Int {
        return R.layout.activity_template_search
    }

    override fun createPresenter(): TemplateSearchPresenter {
        return TemplateSearchPresenter()
    }

    override fun onResume() {
        super.onResume()
        MyStatusBarUtil.setStatusBarTextDark(this, true)
    }

    override fun createLater() {
        MyStatusBarUtil.setTransparent(this)
        MyStatusBarUtil.tryImmersion(this, view_top)
        initRecycle()
        setOnclickListener()
        initSwipeRefreshLayout()
    }

    private fun setOnclickListener() {
        cancel_tv.setOnClickListener {
            finish()
        }
        delete_serch_text_iv.setOnClickListener {
            search_content_et.setText(Editable.Factory.getInstance().newEditable(""))
        }
        setEditSehch(search_content_et)
    }

    private fun initRecycle() {
        mAdapter = TemplateSearchAdapter()
        mAdapter!!.apply {
            setOnLoadMoreListener({
                // Page is raised before the request, so onGetSignSearchSuccess appends the
                // response rather than clearing the list.
                page++
                search()
            }, template_sign_recyclerview)

            setViewCheckListener(object : TemplateSearchAdapter.OnItemClickListener {
                override fun onViewCheck(id: Int) {
                    ARouter.getInstance().build("/enterprise/activity/initiate_contract_sign_a")
                        .withInt("id", id)
                        .navigation()
                }
            })

            setEmptyView(R.layout.view_empty_template, template_sign_swiperefreshlayout)
        }
        template_sign_recyclerview.apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
    }

    private fun setEditSehch(edittext: EditText) {
        edittext.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEARCH) {
                SoftKeyboardUtil.hideSoftKeyboard(mContext, edittext)
                page = 1
                search()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    private fun initSwipeRefreshLayout() {
        template_sign_swiperefreshlayout.apply {
            setOnRefreshListener(mOnRefreshListener)
            setupDefaultColors()
        }
    }

    private val mOnRefreshListener: SwipeRefreshLayout.OnRefreshListener by lazy {
        SwipeRefreshLayout.OnRefreshListener {
            page = 1
            search()
        }
    }

    override fun showLoading() {
        // The spinner appears only for first-page loads; requests for later pages show no refresh
        // spinner.
        if (page == 1 && !template_sign_swiperefreshlayout.isRefreshing) {
            template_sign_swiperefreshlayout.isRefreshing = true
        }
    }

    override fun hideLoading() {
        if (template_sign_swiperefreshlayout.isRefreshing) {
            template_sign_swiperefreshlayout?.isRefreshing = false
        }
        // Example: with lastPage 3, once page 3 has loaded, page >= lastPage, so load-more is
        // finished and marked ended and no further pages are requested.
        if (page >= lastPage) {
            mAdapter?.loadMoreComplete()
            mAdapter?.loadMoreEnd(false)
        }
    }

    override fun onGetSignSearchSuccess(bean: SignSearchBean) {
        lastPage = bean.pages.last_page
        if (page == 1) {
            mData.clear()
        }
        bean.data.forEach {
            mData.add(it)
        }

        // The same list instance is passed each time, so the adapter always shows every page
        // loaded so far.
        mAdapter?.setNewData(mData)
        hideLoading()
    }

    fun search() {
        var name = search_content_et.text.toString()
        name = name.trim()
        // A blank or whitespace-only name sends no request and stops any spinner that is already
        // running.
        if (TextUtils.isEmpty(name)) {
            showMsg("请输入模板名称")
            hideLoading()
            return
        }
        mPresenter?.signSearch(1, page, name)
    }

}
