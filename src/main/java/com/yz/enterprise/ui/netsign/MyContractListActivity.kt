/*
 * Lists the user's contracts under three tabs (status 1, 2 and 3), with a count in each tab label,
 * plus pull-to-refresh and load-more paging. search() requests one list page for the current
 * status and page, and also requests the tab counts. The success callbacks then fill mData and
 * relabel the tabs. The fields status, page and lastPage are shared by every path. page is reset
 * to 1 on tab switch, refresh, deletion and on return from screens opened with request code 111,
 * and page 1 makes the next response replace the list instead of appending. Tapping an item opens
 * a screen chosen by status, and a long press opens a bottom dialog whose delete button asks the
 * presenter to delete that contract.
 */
package com.yz.enterprise.ui.netsign

import android.app.Dialog
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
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
import com.yz.enterprise.adapter.MyContractListAdapter
import com.yz.enterprise.bean.ContractListBean
import com.yz.enterprise.bean.ContractListData
import com.yz.enterprise.bean.SignIndexBean
import com.yz.enterprise.mvp.contract.ContractListContact
import com.yz.enterprise.mvp.presenter.ContractListPresenter
import kotlinx.android.synthetic.main.activity_my_contract_list.*

class MyContractListActivity : BaseMvpActivity<ContractListContact.View, ContractListPresenter>(), ContractListContact.View{

    // Selected tab, 1 to 3. It picks both the list that is requested and where a tapped item
    // leads.
    var status = 1
    // One-based page that the next request asks for. While it is 1, showLoading shows the refresh
    // spinner and a response replaces mData.
    var page = 1
    // Last page number from the latest list response. hideLoading compares page against it; for
    // example, with lastPage 3, loading page 3 ends load-more.
    var lastPage = 1
    var mAdapter: MyContractListAdapter? = null
    var mData: ArrayList<ContractListData> = ArrayList()
    // Tab indicator views in tab order, filled by initData; showView hides all of them before
    // showing the selected one.
    var showImgViewList = ArrayList<ImageView>()
    // Tab labels in tab order, filled by initData; showView resets all of them to the plain color
    // before coloring the selected one.
    var showTextViewList = ArrayList<TextView>()

    override fun getLayoutRes(): Int {
        return R.layout.activity_my_contract_list
    }

    override fun createPresenter(): ContractListPresenter {
        return ContractListPresenter()
    }

    override fun onResume() {
        super.onResume()
        MyStatusBarUtil.setStatusBarTextDark(this, true)
    }

    override fun createLater() {
        MyStatusBarUtil.setTransparent(this)
        MyStatusBarUtil.tryImmersion(this, findViewById(R.id.view_top))

        // initRecy and initData must run before showView, because showView notifies the adapter
        // and walks the two view lists. With empty lists, earlier highlights would stay visible.
        initRecy()
        setOnclickListener()
        initSwipeRefreshLayout()
        initData()

        intent.extras?.let {
            // A missing "type" yields 0. showView then highlights no tab and requests status 0.
            status = it.getInt("type")
            val one = it.getInt("one", 0)
            val two = it.getInt("two", 0)
            val three = it.getInt("three", 0)
            // These counts come from the launching screen and are replaced as soon as
            // onGetSignIndexBeanSuccess delivers fresh ones.
            contract_type_1_tv.text = "待自己签($one)"
            contract_type_2_tv.text = "待他人签($two)"
            contract_type_3_tv.text = "已完成($three)"
        }

        showView(status)
    }

    fun setOnclickListener() {
        right_tv.setOnClickListener { ARouter.getInstance().build("/enterprise/activity/my_contract_search").navigation() }

        contract_type_1_tv.setOnClickListener { showView(1) }

        contract_type_2_tv.setOnClickListener { showView(2) }

        contract_type_3_tv.setOnClickListener { showView(3) }

        back_layout.setOnClickListener {
            // Result code 111 lets the launching screen know it should refresh.
            setResult(111)
            finish()
        }

    }

    private fun showView(type: Int) {
        status = type
        // The old tab's items are cleared and the adapter is notified right away, so they
        // disappear before the new response arrives.
        mData.clear()
        mAdapter?.notifyDataSetChanged()
        page = 1
        for (imgView in showImgViewList) {
            imgView.visibility = View.GONE
        }
        for (textView in showTextViewList) {
            textView.setTextColor(resources.getColor(R.color.text_color_333333))
        }

        // Only 1, 2 and 3 highlight a tab; any other value leaves every tab in the plain color.
        if (type == 1) {
            contract_type_1_view.visibility = View.VISIBLE
            contract_type_1_tv.setTextColor(resources.getColor(R.color.color_D5462B))
        } else if (type == 2) {
            contract_type_2_view.visibility = View.VISIBLE
            contract_type_2_tv.setTextColor(resources.getColor(R.color.color_D5462B))
        } else if (type == 3) {
            contract_type_3_view.visibility = View.VISIBLE
            contract_type_3_tv.setTextColor(resources.getColor(R.color.color_D5462B))
        }

        search()

    }




    fun initData() {
        showImgViewList.clear()
        showImgViewList.add(findViewById(R.id.contract_type_1_view))
        showImgViewList.add(findViewById(R.id.contract_type_2_view))
        showImgViewList.add(findViewById(R.id.contract_type_3_view))

        showTextViewList.clear()
        showTextViewList.add(findViewById(R.id.contract_type_1_tv))
        showTextViewList.add(findViewById(R.id.contract_type_2_tv))
        showTextViewList.add(findViewById(R.id.contract_type_3_tv))
    }

    override fun onGetSignIndexBeanSuccess(bean: SignIndexBean) {
        L.e("bean=$bean")
        contract_type_1_tv.text = "待自己签(${bean.one})"
        contract_type_2_tv.text = "待他人签(${bean.two})"
        contract_type_3_tv.text = "已完成(${bean.three})"
    }

    // Page 1 replaces the contents of mData, and later pages append to them. Either way the
    // adapter is handed the same mData list, and hideLoading then settles the spinner and
    // load-more state.
    override fun onGetContractListSuccess(list: ContractListBean) {
        lastPage = list.pages.last_page
        if (page == 1) {
            mData.clear()
        }
        list.data.forEach {
            mData.add(it)
        }
        mAdapter?.setNewData(mData)
        hideLoading()
    }


    /**
     * 初始化RecyclerView
     */
    private fun initRecy() {
        if (mAdapter == null) {
            mAdapter = MyContractListAdapter()
            mAdapter?.setOnLoadMoreListener({
                // page is raised before the request, so it always equals the page being fetched
                // when the response arrives.
                page += 1
                search()
            }, my_contract_recyclerview)
            mAdapter?.setViewCheckListener(object : MyContractListAdapter.OnItemClickListener{
                override fun onViewCheck(id: Int, title: String, viewpdf_url: String, is_invitation: Int) {
                    // Status 1 opens the signing screen with openType 2 and request code 111.
                    // Status 2 opens a second screen with 111 when is_invitation is 1, and
                    // otherwise opens the detail screen. Any other status opens the detail screen,
                    // which returns no result.
                    if (status == 1) {
                        ARouter.getInstance().build("/enterprise/activity/initiate_contract_sign_c")
                            .withInt("id", id)
                            .withString("title", title)
                            .withString("viewpdf_url", viewpdf_url)
                            .withInt("openType", 2)
                            .navigation(mActivity, 111)
                    } else if (status == 2) {
                        if (is_invitation == 1) {
                            ARouter.getInstance().build("/enterprise/activity/initiate_contract_sign_d")
                                    .withInt("id", id)
                                    .navigation(mActivity, 111)
                        } else {
                            ARouter.getInstance().build("/enterprise/activity/my_contract_detail")
                                    .withInt("id", id)
                                    .navigation()
                        }
                    } else {
                        ARouter.getInstance().build("/enterprise/activity/my_contract_detail")
                                .withInt("id", id)
                                .navigation()
                    }
                }
            })
            mAdapter?.setViewLongCheckListener(object : MyContractListAdapter.OnItemLongClickListener{
                override fun onViewLongCheck(id: Int) {
                    showDialog1(id)
                }
            })
            // The empty layout appears whenever mData is empty, which includes the moment right
            // after showView clears it.
            mAdapter?.setEmptyView(R.layout.view_empty_my_contract, my_contract_swiperefreshlayout)
            my_contract_recyclerview.let {
                it.adapter = mAdapter
                it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.VERTICAL, false)
            }
        }
    }

    /**
     * 初始化SwipeRefreshLayout
     */
    private fun initSwipeRefreshLayout() {
        my_contract_swiperefreshlayout?.let {
            it.setOnRefreshListener(mOnRefreshListener)
            it.setupDefaultColors()
        }
    }

    // Created lazily on first access in initSwipeRefreshLayout. It resets to page 1 and reloads
    // both the list and the counts.
    private val mOnRefreshListener: SwipeRefreshLayout.OnRefreshListener by lazy {
        SwipeRefreshLayout.OnRefreshListener {
            page = 1
            search()
        }
    }

    override fun showLoading() {
        // The spinner only covers first-page loads; later pages show through the adapter's
        // load-more footer instead.
        if (page == 1) {
            if (!my_contract_swiperefreshlayout.isRefreshing) {
                my_contract_swiperefreshlayout.isRefreshing = true
            }
        }
    }

    override fun hideLoading() {
        if (my_contract_swiperefreshlayout.isRefreshing) {
            my_contract_swiperefreshlayout.let {
                it?.isRefreshing = false
            }
        }
        // Once the page just loaded has reached lastPage, load-more is finished so that no further
        // page is requested.
        if (page >= lastPage) {
            mAdapter?.loadMoreComplete()
            mAdapter?.loadMoreEnd(false)
        }
    }

    override fun onDelSignSuccess(msg: String) {
        showMsg(msg)
        // A successful delete reloads from page 1 so the removed contract drops out and the counts
        // update.
        page = 1
        search()
    }

    // Each call sends two requests: the list for status and page, and the tab counts.
    fun search() {
        mPresenter?.getContractList(status, page)
        mPresenter?.getSignIndexBean()
    }

    private fun showDialog1(ids: Int) {
        // mContext must be non-null here; the !! throws otherwise.
        var dialog = Dialog(mContext!!, R.style.recharge_pay_dialog)
        var view = View.inflate(mContext!!, R.layout.dialog_sign_update, null)
        // The dialog is dismissed before the delete request. onDelSignSuccess does the refresh.
        view?.findViewById<TextView>(R.id.delete_tv)?.setOnClickListener {
            dialog.dismiss()
            // The first argument 2 is passed unchanged to the presenter; after success
            // onDelSignSuccess reloads the list from the first page.
            mPresenter?.delSign(2, ids)
        }
        view?.findViewById<TextView>(R.id.cancel_tv)?.setOnClickListener {
            dialog.dismiss()
        }
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setContentView(view)
        // The window exists only after setContentView. It is pinned to the bottom at full width
        // with content height.
        val window = dialog.window!!
        window.let {
            it.setGravity(Gravity.BOTTOM)
            it.setWindowAnimations(R.style.racharge_dialog_animation)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        dialog.show()
    }
    
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 111 serves as both the request code used in initRecy and the result code. The list and
        // counts are reloaded from page 1 only when a launched screen returned 111.
        if (requestCode == 111 && resultCode == 111) {
            page = 1
            search()
        }
    }
}
