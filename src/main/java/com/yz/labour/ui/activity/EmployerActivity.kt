/*
 * Shows the employer's demand list with pull-to-refresh and load-more, and lets the user refresh,
 * edit, delete or open a demand, send messages, publish a new demand or switch role. Two
 * presenters report back here: EmployerPresenter handles the demand list and demand actions, and a
 * second ContractorInfoPresenter, attached by hand, fetches the user's contract detail. The fields
 * page and lastPage are shared by every load path. Any path that sets page to 1 and calls search
 * replaces the whole list; load-more appends to it. Role switching writes labour_role to SPUtils:
 * 2 for the contractor option and 1 for the employer option.
 */
package com.yz.labour.ui.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.yz.baselib.api.HrBean
import com.yz.baselib.api.UserInfoHelp
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.ext.setupDefaultColors
import com.yz.baselib.utils.ActivityManage
import com.yz.baselib.utils.SPUtils
import com.yz.labour.R
import com.yz.labour.adapter.EmployerAdapter
import com.yz.labour.bean.ContractorDetailBean
import com.yz.labour.bean.DemandPageListBean
import com.yz.labour.bean.DemandPageListData
import com.yz.labour.mvp.contract.ContractorInfoContact
import com.yz.labour.mvp.contract.EmployerContact
import com.yz.labour.mvp.presenter.ContractorInfoPresenter
import com.yz.labour.mvp.presenter.EmployerPresenter
import kotlinx.android.synthetic.main.activity_employer.*

/**
 * 业主
 */
class EmployerActivity : BaseMvpActivity<EmployerContact.View, EmployerPresenter>(),EmployerContact.View,
    ContractorInfoContact.View {

    // Page to request next. When it is 1, the next response replaces the list instead of being
    // appended to it.
    var page = 1
    // The last_page value from the latest response. hideLoading compares page against it to stop
    // load-more.
    var lastPage = 1
    // Rows from every page loaded so far. The same list instance is passed to setNewData after
    // each response.
    var data = ArrayList<DemandPageListData>()
    var mAdapter: EmployerAdapter? = null
    var hrBean: HrBean? = null
    var contractorInfoPresenter: ContractorInfoPresenter? = null
    // Contract detail set by onGetContractSuccess. It stays null until that callback runs, and
    // switching to the contractor role needs its id to be above 0.
    var bean:ContractorDetailBean? = null

    override fun getLayoutRes(): Int {
        return R.layout.activity_employer
    }

    // Creates and attaches the second presenter here so that its callbacks reach this activity. It
    // is detached again in onDestroy.
    override fun createPresenter(): EmployerPresenter {
        contractorInfoPresenter = ContractorInfoPresenter()
        contractorInfoPresenter?.attachView(this)
        return EmployerPresenter()
    }

    // hrBean is read before initRecycle because the message click uses it. The first list request
    // and the contract request are then sent one after the other, without waiting for each other.
    override fun createLater() {

        setToolbarNavigationTitle(toolbar,"需求管理", 0, false, false)

        setOnClickListener()

        hrBean = UserInfoHelp.getUserInfo()

        initRecycle()
        initSwipeRefreshLayout()

        // The first argument is always 1, both here and in search; the second is the page number.
        mPresenter?.getDdemandPageList(1, page)
        contractorInfoPresenter?.getContract()
    }

    private fun setOnClickListener(){
        //找分包商
        labour_find_layout.setOnClickListener {
            ARouter.getInstance().build("/labour/activity/labour_contractor_list").navigation()
        }

        //发布需求
        labour_send_layout.setOnClickListener {
            // Uses request code 111. onActivityResult reloads the list when a screen it opened
            // returns result code 111.
            ARouter.getInstance().build("/labour/activity/contract_award").navigation(mActivity, 111)
        }

        right_tv.setOnClickListener {
            showChangeDialog()
        }
    }

    private fun initRecycle(){
        mAdapter = EmployerAdapter()
        // Increments page before searching so that the response is appended. For example, page
        // goes from 1 to 2, and onGetDemandPageListSuccess then keeps the existing rows instead of
        // clearing them.
        mAdapter?.setOnLoadMoreListener({
            page++
            search()
        },recycler_view)

        mAdapter?.setViewCheckListener(object :EmployerAdapter.OnItemClickListener{
            override fun onViewCheck(type: Int,bean: DemandPageListData) {
                if(type == EmployerAdapter.Config.TYPE_MESSAGE){
                        // Navigates only when user info was found in createLater; otherwise the
                        // click does nothing.
                        hrBean?.let {
                            ARouter.getInstance().build("/labour/activity//message_list")
                                .withInt("user_id",it.company?.hr_id!!)
                                .navigation(mActivity, 111)
                        }

                }else if(type == EmployerAdapter.Config.TYPE_REFRESH){
                    // Refresh is allowed only for status 2 or lower; status 3 or higher is ignored
                    // without a message. showUpdateDialog uses the same threshold for editing.
                    if(bean.status <= 2){
                        mPresenter?.refreshDemand(bean.id)
                    }
                }else if(type == EmployerAdapter.Config.TYPE_MANAGER){
                    showUpdateDialog(bean)
                }else if(type == EmployerAdapter.Config.TYPE_DETAIL){
                    ARouter.getInstance().build("/labour/activity/employer_tasks_details")
                        .withInt("id",bean.id).navigation(mActivity, 111)
                }
            }
        })

        // The adapter shows this layout inside refreshlayout when it has no rows.
        mAdapter?.setEmptyView(R.layout.view_empty_labour_employer,refreshlayout)

        recycler_view.adapter = mAdapter
        recycler_view.layoutManager = LinearLayoutManager(recycler_view.context, LinearLayoutManager.VERTICAL, false)
    }

    private fun initSwipeRefreshLayout() {
        refreshlayout.setOnRefreshListener(mOnRefreshListener)
        // 设置下拉刷新按钮的颜色
        refreshlayout.setupDefaultColors()
    }
    // Shows the spinner only for page 1, so load-more requests do not show the pull-to-refresh
    // indicator.
    override fun showLoading() {
        if(page == 1 && !refreshlayout.isRefreshing) {
            refreshlayout.isRefreshing = true
        }
    }

    override fun hideLoading() {
        if(refreshlayout.isRefreshing) {
            refreshlayout?.let {
                 it.isRefreshing = false
            }
        }

        // Once the last page is reached, load-more is completed and ended. For example, with
        // lastPage 3, after page 3 arrives no further page is requested.
        if(page >= lastPage){
            mAdapter?.loadMoreComplete()
            mAdapter?.loadMoreEnd(false)
        }
    }

    // Built lazily on first access in initSwipeRefreshLayout and reused afterwards. A pull resets
    // page to 1, so the response replaces the list.
    private val mOnRefreshListener by lazy {
        SwipeRefreshLayout.OnRefreshListener {
            page = 1
            search()
        }
    }

    override fun onGetDemandPageListSuccess(bean: DemandPageListBean) {
        // lastPage must be updated before hideLoading, because hideLoading compares page against
        // it.
        lastPage = bean.pages.last_page
        // After three pages have been loaded, a pull-to-refresh clears all their rows and keeps
        // only the new first page.
        if(page ==1){
            data.clear()
        }
        data.addAll(bean.data)
        mAdapter?.setNewData(data)
        hideLoading()
    }

    private fun search(){
        mPresenter?.getDdemandPageList(1, page)
    }

    // Only shows the message; the list is not reloaded after a refresh.
    override fun onRefreshDemandSuccess(bean: String) {
        showMsg(bean)
    }

    override fun onDeleteDemandSuccess(bean: String) {
        showMsg(bean)
        // After a delete the list is reloaded from page 1, so it is replaced by the
        // fresh result.
        page = 1
        search()
    }

    // Stored only for the role-switch check in showChangeDialog.
    override fun onGetContractSuccess(detailBean: ContractorDetailBean) {
        bean = detailBean
    }

    // Bottom sheet with edit, delete and cancel options. Edit opens the same route as publishing a
    // demand, passing edit_type 1 and the demand id, with request code 111.
    private fun showUpdateDialog(data: DemandPageListData) {
        val dialog = Dialog(mContext!!, R.style.recharge_pay_dialog)
        val view = View.inflate(mContext!!, R.layout.dialog_update_employer, null)

        view?.findViewById<AppCompatTextView>(R.id.edit_tv)?.setOnClickListener {
            dialog.dismiss()
            // A demand with status above 2 cannot be edited; only a message is shown.
            if(data.status > 2){
                showMsg("已承接，不能编辑")
            }else {
                ARouter.getInstance().build("/labour/activity/contract_award")
                    .withInt("edit_type", 1)
                    .withInt("handleDemandId", data.id)
                    .navigation(mActivity, 111)
            }
        }

        view?.findViewById<AppCompatTextView>(R.id.delete_tv)?.setOnClickListener {
            dialog.dismiss()
            // Deleting first asks for confirmation in alertShow.
            alertShow(data.id)
        }

        view?.findViewById<AppCompatTextView>(R.id.cancel_tv)?.setOnClickListener {
            dialog.dismiss()
        }

        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        mActivity?.window?.setBackgroundDrawableResource(android.R.color.transparent)//设置透明背景
        dialog.setContentView(view)
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setWindowAnimations(R.style.racharge_dialog_animation)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show()
    }

    // Confirmation dialog: the negative button, labelled as "yes", calls deleteDemand, and the
    // positive button only closes the dialog. The button colours are set after show(), because
    // AlertDialog.getButton returns the buttons only once the dialog has been shown.
    private fun alertShow(i:Int) {
        val context: Context = this
        val dialog = AlertDialog.Builder(context)
            .setTitle("提示")
            .setMessage("是否确认删除该需求？")
            .setNegativeButton("是") { dialog, _ ->
                dialog.dismiss()
                mPresenter?.deleteDemand(i)
            }
            .setPositiveButton("点错了") { dialog, _ ->
                dialog.dismiss()
            }
            .show()
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context, R.color.text_color_666666))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, R.color.text_color_D4562B))
    }

    // Offered when the user picks the contractor role but no valid contract detail has been
    // loaded. Confirming opens contractor_update with request code 111.
    private fun showOpenService() {
        val context: Context = this
        val dialog = AlertDialog.Builder(context)
            .setTitle("提示")
            .setMessage("还未开通承接服务，是否开通成为承包方？")
            .setNegativeButton("取消") { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton("确定") { dialog, _ ->
                dialog.dismiss()
                ARouter.getInstance().build("/labour/activity/contractor_update").navigation(mActivity, 111)
            }
            .show()
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context, R.color.text_color_666666))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, R.color.text_color_D4562B))
    }
    /**
     * 切换角色
     */
    private fun showChangeDialog() {
        val dialog = Dialog(mContext!!, R.style.recharge_pay_dialog)
        val view = View.inflate(mContext!!, R.layout.dialog_change_role, null)

        // labour_role defaults to -1. Only the value 1 takes the first branch; -1, 2 and any other
        // value take the else branch. Both branches set the same backgrounds and only swap the
        // text colours.
        if(SPUtils.get("labour_role",-1) == 1){
            view!!.findViewById<AppCompatTextView>(R.id.choose_contractor_tv).setTextColor(ContextCompat.getColor(mContext!!,R.color.color_D5462B))
            view!!.findViewById<AppCompatTextView>(R.id.choose_contractor_tv).setBackgroundResource(R.drawable.bg_e8e8e8_20dp)
            view!!.findViewById<AppCompatTextView>(R.id.choose_employer_tv).setTextColor(ContextCompat.getColor(mContext!!,R.color.text_color_999999))
            view!!.findViewById<AppCompatTextView>(R.id.choose_employer_tv).setBackgroundResource(R.drawable.bg_e8e8e8_20dp)
        }else{
            view!!.findViewById<AppCompatTextView>(R.id.choose_employer_tv).setTextColor(ContextCompat.getColor(mContext!!,R.color.color_D5462B))
            view!!.findViewById<AppCompatTextView>(R.id.choose_employer_tv).setBackgroundResource(R.drawable.bg_e8e8e8_20dp)
            view!!.findViewById<AppCompatTextView>(R.id.choose_contractor_tv).setTextColor(ContextCompat.getColor(mContext!!,R.color.text_color_999999))
            view!!.findViewById<AppCompatTextView>(R.id.choose_contractor_tv).setBackgroundResource(R.drawable.bg_e8e8e8_20dp)
        }

        view?.findViewById<AppCompatTextView>(R.id.choose_contractor_tv)?.setOnClickListener {
            dialog.dismiss()
            // Switching needs a loaded bean with a positive id. If getContract has not returned
            // yet, or the id is 0 or less, the open-service prompt is shown instead. Otherwise the
            // role is saved as 2, the contractor screen is opened and
            // ActivityManage.finishActivity() is called.
            if(bean != null && bean!!.id>0){
                saveCbf()
                ARouter.getInstance().build("/labour/activity/labour_contractor").navigation()
                ActivityManage.getInstance().finishActivity()
            }else{
                //承接服务
                showOpenService()
            }

        }

        view?.findViewById<AppCompatTextView>(R.id.choose_employer_tv)?.setOnClickListener {
            dialog.dismiss()
            // Choosing employer only stores role 1; the user stays on this screen.
            SPUtils.put("labour_role",1)
        }

        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        mActivity?.window?.setBackgroundDrawableResource(android.R.color.transparent)//设置透明背景
        dialog.setContentView(view)
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setWindowAnimations(R.style.racharge_dialog_animation)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show()
    }

    private fun saveCbf() {
        SPUtils.put("labour_role",2)
    }

    // Reloads from page 1 only when both the request code and the result code are 111, which
    // covers every screen this activity opens for a result.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 111 && resultCode == 111) {
            page = 1
            search()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The second presenter was attached in createPresenter, so it is detached and released
        // here.
        contractorInfoPresenter?.detachView()
        contractorInfoPresenter = null
    }
}
