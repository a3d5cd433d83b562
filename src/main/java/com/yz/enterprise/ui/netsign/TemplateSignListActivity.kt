/*
 * Shows a paged, pull-to-refresh list of signing templates split into two tabs, fetched through
 * the presenter by the current type and page. createLater wires the views and then requests page 1
 * of type 1. Results come back in onGetTemplateListSuccess, which replaces or extends mData
 * depending on page. Switching tabs, pulling to refresh and a successful delete all reset page to
 * 1, while load-more increments it. showLoading and hideLoading tie the refresh spinner and the
 * load-more end state to page and lastPage.
 */
package com.yz.enterprise.ui.netsign

import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.ext.setupDefaultColors
import com.yz.baselib.utils.L
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.enterprise.R
import com.yz.enterprise.adapter.TemplateListAdapter
import com.yz.enterprise.bean.TemplateListBean
import com.yz.enterprise.bean.TemplateListData
import com.yz.enterprise.mvp.contract.TemplateSigningContact
import com.yz.enterprise.mvp.presenter.TemplateSigningPresenter
import kotlinx.android.synthetic.main.activity_template_signing.*

class TemplateSignListActivity : BaseMvpActivity<TemplateSigningContact.View, TemplateSigningPresenter>(), TemplateSigningContact.View {

    // Created once in initRecy; later uses go through safe calls.
    var mAdapter: TemplateListAdapter? = null
    // Passed as the first argument to getTemplateList; showView highlights a tab only for 1 or 2.
    var type = 1
    // Backing list handed to the adapter: cleared for page 1 and appended to for later pages.
    var mData = kotlin.collections.ArrayList<TemplateListData>()
    var page = 1
    // Taken from each response's last_page; hideLoading compares page against it to stop
    // load-more.
    var lastPage = 1
    // Both tabs' indicators and labels are filled by initData, so showView can reset every tab
    // before highlighting one.
    private val showImgViewList = ArrayList<ImageView>()
    private val showTextViewList = ArrayList<TextView>()
    override fun getLayoutRes(): Int = R.layout.activity_template_signing

    override fun onResume() {
        super.onResume()
        MyStatusBarUtil.setStatusBarTextDark(this, true)
    }

    override fun createPresenter(): TemplateSigningPresenter? {
        return TemplateSigningPresenter()
    }

    // search runs last, after the adapter and refresh layout are set up, so loading and result
    // callbacks find them ready.
    override fun createLater() {
        MyStatusBarUtil.setTransparent(this)
        MyStatusBarUtil.tryImmersion(this, findViewById(R.id.view_top))
        setToolbarNavigationTitle(toolbar, "模板列表", isShowLine = false)
        initRecy()
        setOnclickListener()
        initSwipeRefreshLayout()
        initData()
        search()
    }

    fun setOnclickListener() {
        // The right toolbar text opens the template search screen.
        findViewById<TextView>(R.id.right_tv).setOnClickListener {
            ARouter.getInstance().build("/enterprise/activity/template_search").navigation()
        }
        system_template_tv.setOnClickListener {
            showView(1)
        }
        self_template_tv.setOnClickListener {
            showView(2)
        }
    }

    // Rows are cleared and the adapter notified at once, so the old tab's items disappear before
    // the new request returns. Then every tab is reset, the chosen one is highlighted, and page 1
    // of that type is requested.
    private fun showView(types: Int) {
        type = types
        page = 1
        mData.clear()
        mAdapter?.notifyDataSetChanged()
        for (item in showImgViewList){
            item.visibility = View.GONE
        }
        for (item in showTextViewList){
            item.setTextColor(resources.getColor(R.color.text_color_333333))
        }
        when (type) {
            (1) -> {
                system_template_view.visibility = View.VISIBLE
                system_template_tv.setTextColor(resources.getColor(R.color.color_D5462B))
            }
            (2) -> {
                self_template_view.visibility = View.VISIBLE
                self_template_tv.setTextColor(resources.getColor(R.color.color_D5462B))
            }
        }
        search()
    }

    fun initData(){
        showImgViewList.clear()
        showImgViewList.add(system_template_view)
        showImgViewList.add(self_template_view)
        showTextViewList.clear()
        showTextViewList.add(system_template_tv)
        showTextViewList.add(self_template_tv)
    }

    // Both tab labels are updated with their totals on every response. Page 1 replaces the list;
    // later pages append, so 10 rows plus a 10-item page 2 gives 20.
    override fun onGetTemplateListSuccess(list: TemplateListBean) {
        system_template_tv.text = "系统模板(${list.systemTotal})"
        self_template_tv.text = "自有模板(${list.ownTotal})"
        lastPage = list.pages.last_page
        if (page == 1) {
            mData.clear()
        }
        for (item in list.data) {
            mData.add(item)
        }
        mAdapter?.setNewData(mData)
        hideLoading()
    }


    private fun initRecy() {
        if (mAdapter == null) {
            mAdapter = TemplateListAdapter()
            mAdapter!!.setOnLoadMoreListener(
                    {
                        // page is incremented before search so the request asks for the next page.
                        page++
                        search()
                    }, template_sign_recyclerview)
            mAdapter!!.setViewCheckListener(object : TemplateListAdapter.OnItemClickListener {
                override fun onViewCheck(id: Int) {
                    ARouter.getInstance().build("/enterprise/activity/initiate_contract_sign_a").withInt("id", id).navigation()
                }
            })
            mAdapter!!.setViewLongCheckListener(object : TemplateListAdapter.OnItemLongClickListener {
                override fun onViewLongCheck(i: Int) {
                    // The value the adapter reports for the long-pressed item is used as the id
                    // for delSign.
                    showDialog1(i)
                }
            })
            // The empty view is shown while mData has no rows, including right after a tab switch.
            mAdapter!!.setEmptyView(R.layout.view_empty_template, template_sign_swiperefreshlayout)
            template_sign_recyclerview.adapter = mAdapter
            template_sign_recyclerview.layoutManager = LinearLayoutManager(template_sign_recyclerview.context, LinearLayoutManager.VERTICAL, false)
        }

    }

    private fun initSwipeRefreshLayout() {
        template_sign_swiperefreshlayout?.setOnRefreshListener(mOnRefreshListener)
        template_sign_swiperefreshlayout.setupDefaultColors()
    }

    // Refresh only resets page; mData is cleared when the page-1 response arrives.
    private val mOnRefreshListener by lazy {
        SwipeRefreshLayout.OnRefreshListener {
            page = 1
            search()
        }
    }

    override fun showLoading() {
        // The spinner shows only for first-page loads; later pages rely on the adapter's load-more
        // footer.
        if (page == 1 && !template_sign_swiperefreshlayout.isRefreshing)
            template_sign_swiperefreshlayout.isRefreshing = true
    }

    override fun hideLoading() {
        if (template_sign_swiperefreshlayout.isRefreshing) {
            template_sign_swiperefreshlayout?.isRefreshing = false
        }
        // Once page reaches lastPage, the adapter is told there is no more data. With lastPage 1,
        // the first response already ends load-more.
        if (page >= lastPage) {
            mAdapter?.loadMoreComplete()
            mAdapter?.loadMoreEnd(false)
        }
    }

    fun search() {
        // Reads type and page at call time, so callers set them first.
        L.e("search  page=$page")
        mPresenter?.getTemplateList(type, page)
    }

    /**
     * 删除成功
     */
    override fun onDelSignSuccess(str: String) {
        showMsg(str)
        // Reloading from page 1 rebuilds the list without the deleted template.
        page = 1
        search()
    }

    private fun showDialog1(ids: Int) {
        val dialog = Dialog(mContext!!, R.style.recharge_pay_dialog)
        val inflate = View.inflate(mContext!!, R.layout.dialog_sign_update, null)
        inflate?.findViewById<TextView>(R.id.delete_tv)?.setOnClickListener {
            dialog.dismiss()
            // The dialog is closed before the delete request. On success, onDelSignSuccess reloads
            // the current type from the first page.
            mPresenter?.delSign(1, ids)
        }
        inflate?.findViewById<TextView>(R.id.cancel_tv)?.setOnClickListener {
            dialog.dismiss()
        }
        // Touching outside or pressing back dismisses the dialog without deleting.
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setContentView(inflate)
        val window: Window? = dialog.window
        window!!.setGravity(Gravity.BOTTOM) // 此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.racharge_dialog_animation) // 添加动画
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the sheet spans the full width at its
        // content height.
        window.setLayout(-1, -2)
        dialog.show()
    }
}
