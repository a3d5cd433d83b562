/*
 * Shows a paged, pull-to-refresh staff list in one of three modes chosen by the launching intent's
 * "type": 1 picks people to insure, 2 picks people to remove, 3 picks people to invite.
 * createLater reads the extras, sets the titles, wires the adapter and listeners, then asks the
 * presenter for page 1. Each list callback merges its page into the shared `data` list and hands
 * that list to the adapter. Selection lives on each StaffData's is_select flag, while isAll
 * records whether the select-all button (2) or the commit button (1) started the action. Request
 * codes 111 and 222 link onActivityResult to the screens this one opens.
 */
package com.yz.insurance.ui

import android.app.Dialog
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.ext.loge
import com.yz.baselib.utils.L
import com.yz.insurance.R
import com.yz.insurance.adapter.PersonListAdapter
import com.yz.insurance.bean.CompanyStaffListBean
import com.yz.insurance.bean.StaffData
import com.yz.insurance.bean.addOrderBean
import com.yz.insurance.mvp.contract.PersonListContact
import com.yz.insurance.mvp.presenter.PersonListPresenter
import kotlinx.android.synthetic.main.activity_person_list.*
import kotlinx.android.synthetic.main.item_person_list_empty_1.view.*
import org.json.JSONArray
import org.json.JSONObject

class PersonListActivity : BaseMvpActivity<PersonListContact.View, PersonListPresenter>(), PersonListContact.View {
    /**
     * Filled from the "addressId" extra and forwarded to the presenter and the submit-order
     * screen; stays 0 when the extra is absent.
     */
    var city = 0
    var mAdapter: PersonListAdapter? = null
    /**
     * Backing list for every mode: a page-1 response clears it, later pages append to it, and it
     * is then passed to the adapter through setNewData.
     */
    var data = ArrayList<StaffData>()
    var safe = 0
    var page = 1
    /**
     * Set from each response's last_page; hideLoading compares page against it to stop load-more.
     */
    var lastPage = 1
    private var mLastClickTime = 0L
    var price_id = 0
    var title = ""
    var classId = 0
    var yl_time = ""
    var sy_time = ""
    var yls_time = ""
    var gs_time = ""
    var sys_time = ""
    var staff_id = ""
    var remark = ""
    var times = ""
    /**
     * If a bundle is present but has no "type" key, getInt yields 0, which matches none of the
     * branches below, so no title is set and no list request is made.
     */
    var type = 1

    // isAll 为1-不全选，为2-全选
    var isAll = 1
    override fun getLayoutRes(): Int { return R.layout.activity_person_list }
    override fun createPresenter(): PersonListPresenter { return PersonListPresenter() }
    /**
     * Copied from the mode 1 and mode 2 list responses and forwarded to the staff add/view screen.
     */
    var server_type=0
    override fun createLater() {
        setToolbarNavigationTitle(toolbar)
        val intent = intent
        if (intent != null) {
            val bundle = intent.extras
            if (bundle != null) {
                city = bundle.getInt("addressId")
                safe = bundle.getInt("safeId")
                price_id = bundle.getInt("planId")
                type = bundle.getInt("type")
                times=bundle.getString("times","")
                loge("打印参数：safe=" + safe)
                loge("打印参数：city=" + city)
                loge("打印参数：price_id=" + price_id)
                loge("打印参数：type=" + type)
                loge("打印参数：times=" + times)
            }
        }
        when (type) {
            1 -> {
                toolbar.setTitle("选择投保人员")
                all_select_tv.setText("全投")
            }
            2 -> {
                toolbar.setTitle("选择减少对象")
                all_select_tv.setText("")
            }
            3 -> {
                toolbar.setTitle("选择邀请人员")
                all_select_tv.setText("全部邀请")
            }
        }
        setOnclickListener()
        initRecycle()
        initSwipeRefreshLayout()
        val intent2 = intent
        if (intent2 != null) {
            val bundle = intent2.extras
            if (bundle != null) {
                classId = bundle.getInt("classId", 0)
            }
        }
        // Modes 1 and 2 need a nonzero safe before requesting, while mode 3 loads regardless of
        // safe.
        if (safe != 0) {
            if (type == 1) {
                mPresenter?.companyStaff(safe, page)
            }else if (type == 2) {
                mPresenter?.getReducesafestaff(city,safe,page)
            }
        }
        if (type==3){
            mPresenter?.getstaffinvList(page)
        }
    }

    /**
     * The bean is only logged; reaching this callback is what lets the flow continue. In mode 1
     * with select-all, an empty JSONArray is sent as the staff list. Otherwise the selected rows
     * from getStaffId are sent, and an empty selection stops with a prompt.
     */
    override fun onGetIsInsuranceSuccess(bean: String) {
        loge("bean==" + bean)
        if (type == 1) {
            // 如果是全投
            if (isAll == 2) {
                var staffIds =JSONArray()
                mPresenter?.addOrder(city, safe, price_id, yl_time, sy_time, yls_time, gs_time, sys_time, staffIds)
            } else {
                if (getStaffId().length() > 0) {
                    mPresenter?.addOrder(city, safe, price_id, yl_time, sy_time, yls_time, gs_time, sys_time, getStaffId())
                } else {
                    showMsg("请选择投保人员")
                    return
                }
            }
        } else {
            // Any mode other than 1 reaches this branch. It joins the staff_id field, not id, of
            // the selected adapter rows; for example, selected rows with staff_id "7" and "9" give
            // "7,9".
            var staffIds:String=""
            // 减少对象
            mAdapter?.getData()?.forEach{
                if(it.is_select){
                    // 是选中
                    if(staffIds==""){
                        staffIds=it.staff_id
                    }else{
                        staffIds=staffIds+","+it.staff_id
                    }
                }
            }
            // 如果是全选的话
            if (isAll == 2) {
                staffIds=""
            }
            else {
                if (staffIds == "") {
                    showMsg("请选择减少对象")
                    return
                }
            }
            // 跳转下一页
            ARouter.getInstance()
                .build("/insurance/activity/submit_order")
                .withInt("type", type)
                .withString("staffId",staffIds)
                .withString("times",times)
                .withInt("safe",safe)
                .withInt("city",city)
                .withInt("isAll",isAll)
                .navigation(mActivity, 111)
        }
    }
    /**
     * Joins the id field of the selected rows in `data` with commas. It returns "" when nothing is
     * selected, and the commit button treats that as an empty selection.
     */
    private fun getId(): String {
        var staffIds:String=""
        data?.forEach{
            if(it.is_select){
                // 是选中
                if(staffIds==""){
                    staffIds=it.id
                }else{
                    staffIds=staffIds+","+it.id
                }
            }
        }
        return staffIds

    }

    override fun onGetReducesafestaffSuccess(bean: CompanyStaffListBean) {
        loge("bean==" + bean)
        server_type=bean.server_type
        lastPage=bean.last_page
        if(page==1){
            data.clear()
        }
        bean.data.forEach {
            data.add(it)
        }
        mAdapter?.setNewData(data)
        hideLoading()
    }

    /**
     * Unlike the other two list callbacks, this one leaves server_type unchanged.
     */
    override fun onGetstaffinvListSuccess(bean: CompanyStaffListBean) {
        L.e("--获取邀请人员列表返回")
        lastPage=bean.last_page
        if(page==1){
            data.clear()
        }
        bean.data.forEach {
            data.add(it)
        }
        mAdapter?.setNewData(data)
        hideLoading()
    }

    override fun onGetCompanyStaffSuccess(bean: CompanyStaffListBean) {
        server_type=bean.server_type
        lastPage=bean.last_page
        if(page==1){
            data.clear()
        }
        bean.data.forEach {
            data.add(it)
        }
        mAdapter?.setNewData(data)
        hideLoading()
    }
    /**
     * Debounce window for the commit button, in milliseconds.
     */
    val TIME_INTERVAL = 1000L
    private fun setOnclickListener() {
        all_select_tv.setOnClickListener {
            // Set before the request so that onGetIsInsuranceSuccess sees select-all mode when it
            // runs.
            isAll = 2
            if (type == 1||type==2) {
                mPresenter?.isInsurance(city,safe)
            } else if (type == 3) {
                // The invitation request has no select-all flag, so every listed row's id is sent.
                mPresenter?.sendInvitationMsg(data.joinToString(",") { it.id })
            }
        }
        back_tv.setOnClickListener { finish() }
        // mLastClickTime advances only on accepted clicks. After a click is accepted at t=5000, a
        // click at 5800 is ignored and one at 6001 is accepted.
        commit_tv.setOnClickListener {
            // 重复点击过滤
            val currentTime = System.currentTimeMillis()
            if (currentTime - mLastClickTime > TIME_INTERVAL) {
                mLastClickTime = currentTime
                // Clears any earlier select-all so the request uses only the rows ticked by hand.
                isAll = 1
                if (type == 1||type==2) {
                    if(""==getId()){
                        showMsg("请选择邀请人员")
                    }else{
                        mPresenter?.isInsurance(city,safe)
                    }
                } else if (type == 3) {
                    if(""==getId()){
                        showMsg("请选择邀请人员")
                    }else{
                        mPresenter?.sendInvitationMsg(getId())
                    }
                }
            } else {
                L.e("重复点击")
            }
        }
    }

    private fun initSwipeRefreshLayout() {
        person_list_refresh.setOnRefreshListener(mOnRefreshListener)
    }

    private fun initRecycle() {
        mAdapter = PersonListAdapter()
        mAdapter?.type = type;
        // page is incremented before the request, so the matching success callback appends rather
        // than clears.
        mAdapter?.setOnLoadMoreListener({
            L.e("触发loadMore")
            page++
            when (type) {
                1 -> {
                    mPresenter?.companyStaff(safe, page)
                }
                2 -> {
                    mPresenter?.getReducesafestaff(city,safe,page)
                }
                3 -> {
                    mPresenter?.getstaffinvList(page)
                }
                else -> {

                }
            }
        }, person_list_recyclerview)
        mAdapter?.setViewCheckListener(object : PersonListAdapter.OnItemClickListener {
            // The value i selects the action: 1 opens the staff screen with editOrSee 2, 2 opens
            // it with editOrSee 1, 3 toggles the row's selection and 4 edits the row's remark.
            override fun onViewCheck(bean: StaffData, position: Int, i: Int) {
                if (i == 1) {
                    ARouter.getInstance().build("/enterprise/activity/StaffManagementAddActivity")
                            .withString("staff_id", bean.id).withInt("server_type",server_type).withInt("editOrSee", 2).navigation()
                } else if (i == 2) {
                    ARouter.getInstance().build("/enterprise/activity/StaffManagementAddActivity")
                            .withString("staff_id", bean.id).withInt("server_type",server_type).withInt("editOrSee", 1).navigation()
                }else if(i==3){
                    // Toggling a single row leaves select-all mode.
                    isAll = 1
                    val select=mAdapter?.getData()?.get(position)?.is_select!!
                    mAdapter?.getData()?.get(position)?.is_select = !select
                    mAdapter?.notifyDataSetChanged()
                }else if(i==4){
                    showInputDialog(position, bean)
                }
            }
        })
        // Only mode 1 uses a custom empty view, because it needs an add-staff button; modes 2 and
        // 3 inflate plain layouts.
        if (type == 1) {
            // 员工管理员工空视图
            mAdapter?.setEmptyView(getMyEmptyView())
        } else if (type == 2) {
            // 员工管理员工空视图
            mAdapter?.setEmptyView(R.layout.item_person_list_empty_2,person_list_refresh)
        } else if (type == 3) {
            // 员工管理员工空视图
            mAdapter?.setEmptyView(R.layout.item_person_list_empty_3,person_list_refresh)
        }
        person_list_recyclerview.adapter = mAdapter
        person_list_recyclerview.layoutManager = LinearLayoutManager(person_list_recyclerview.context, LinearLayoutManager.VERTICAL, false)
    }
    /**
     * The add button opens the staff add screen with an empty staff_id under request code 222.
     * When that screen returns 111, onActivityResult reloads the list.
     */
    private fun getMyEmptyView(): View {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_person_list_empty_1, null)
        view.add_btn.setOnClickListener {
            ARouter.getInstance().build("/enterprise/activity/StaffManagementAddActivity")
                    .withInt("server_type",server_type).withString("staff_id", "").withInt("editOrSee", 1)
                    .navigation(mActivity, 222)
        }
        return view
    }

    /**
     * Created lazily, on first access in initSwipeRefreshLayout; a pull gesture restarts from page
     * 1 through search().
     */
    private val mOnRefreshListener: SwipeRefreshLayout.OnRefreshListener by lazy { SwipeRefreshLayout.OnRefreshListener { search() } }

    /**
     * Builds one {"id", "remark"} object per selected row of `data`, taking the remark from the
     * row's remake field, so two ticked rows give a two-element array. An empty array means
     * nothing is selected.
     */
    private fun getStaffId(): JSONArray {
        val jsonArray = JSONArray()
        data?.forEach {
            if (it.is_select) {
                val jsonObject = JSONObject()
                jsonObject.put("id", it.id)
                jsonObject.put("remark", it.remake)
                jsonArray.put(jsonObject)
            }
        }
        return jsonArray
    }

    /**
     * Forwards the created order together with the mode to the submit-order screen under request
     * code 111.
     */
    override fun onGetAddOrderSuccess(bean: addOrderBean) {
        loge("下单成功")
        ARouter.getInstance().build("/insurance/activity/submit_order")
                .withString("order", bean?.order)
                .withInt("type", type)
                .navigation(mActivity, 111)
    }


    /**
     * Shows the server's message and closes this screen, leaving nothing further to select.
     */
    override fun onSendInvitationMsgSuccess(bean: String) {

        loge("邀请成功")
        showMsg(bean)
        finish()
    }

    /**
     * The spinner appears only for page 1, so load-more requests do not trigger the
     * pull-to-refresh indicator.
     */
    override fun showLoading() {
        if (page == 1 && !person_list_refresh.isRefreshing) {
            person_list_refresh.isRefreshing = true
        }
    }

    override fun hideLoading() {
        if (person_list_refresh.isRefreshing) {
            person_list_refresh?.let {
                it.isRefreshing = false
            }
        }
        // Each list callback calls this method, so once page reaches lastPage load-more is closed;
        // with lastPage 3, nothing more loads after page 3 arrives.
        if (page >= lastPage) {
            mAdapter?.loadMoreComplete()
            mAdapter?.loadMoreEnd(false)
        }
    }

    private fun search() {
        // Resetting page makes the success callback clear `data` before adding the fresh page.
        page = 1
        when (type) {
            1 -> {
                mPresenter?.companyStaff(safe, page)
            }
            2 -> {
                mPresenter?.getReducesafestaff(city,safe,page)
            }
            3 -> {
                mPresenter?.getstaffinvList(page)
            }
        }
    }



    /**
     * Prefills the row's existing remark. Confirm writes the trimmed text into the adapter item at
     * p, which getStaffId later sends as "remark"; cancel or an outside touch leaves the item
     * unchanged.
     */
    fun showInputDialog(p:Int,bean: StaffData) {
        var recharge_pay_dialog = Dialog(mContext!!, R.style.recharge_pay_dialog)
        var view = View.inflate(mContext!!, R.layout.dialog_input_remark, null)
        var input:AppCompatEditText=view.findViewById(R.id.remark_et)
        if(!TextUtils.isEmpty(bean.remake)){
            input.text= Editable.Factory.getInstance().newEditable(bean.remake)
        }
        view.findViewById<TextView>(R.id.cancel_tv).setOnClickListener {
            recharge_pay_dialog.dismiss() }
        view.findViewById<TextView>(R.id.confirm_tv).setOnClickListener {
            val m=mAdapter?.data?.get(p)
            m?.let {
                val st=input.text.toString()
                it.remake=st.trim()
            }
            recharge_pay_dialog.dismiss()
        }
        recharge_pay_dialog.setCanceledOnTouchOutside(true)
        recharge_pay_dialog.setCancelable(true)
        recharge_pay_dialog.setContentView(view)

        val window = recharge_pay_dialog.getWindow()!!
        window?.setGravity(Gravity.CENTER)
        window?.setWindowAnimations(R.style.racharge_dialog_animation) //添加动画
        // The dialog width comes from the dp_300 dimension, and its height wraps the content.
        val width = resources.getDimension(R.dimen.dp_300).toInt()
        window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        recharge_pay_dialog.show()
    }
override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // A 111 result from the order flow is passed back as 111 to this screen's caller, so the whole
    // chain closes in turn.
    if (requestCode == 111 && resultCode == 111) {
        setResult(111, Intent())
        finish()
    }else if(requestCode==222&&resultCode==111){
        // 刷新列表
        search()
    }
}
}
