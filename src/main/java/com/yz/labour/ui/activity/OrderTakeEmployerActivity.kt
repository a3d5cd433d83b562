/*
 * Shows one labour demand to the party that posted it, either alone by demand id or together with
 * one contractor's application by apply_id. From here that party can agree to or refuse the
 * application, go to or read the evaluation, and call or message the contractor. createLater reads
 * the two ids and calls load, which asks the presenter for the application when apply_id is
 * positive and for the demand otherwise. The presenter answers through onGetDemandSuccess or
 * onGetDemandApplySuccess, which fill the views and end with showStatus. Handling an application,
 * or an evaluation screen that answers 111, sets changed and reloads; leaving the screen then
 * returns result 111 to the caller.
 */
package com.yz.labour.ui.activity

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.utils.FormatUtils
import com.yz.baselib.utils.TimeUtils
import com.yz.labour.R
import com.yz.labour.adapter.MyLabourAdapter
import com.yz.labour.bean.DemandApplyBean
import com.yz.labour.bean.DemandBean
import com.yz.labour.mvp.contract.OrderTakeEmployerContact
import com.yz.labour.mvp.presenter.OrderTakeEmployerPresenter
import com.yz.labour.utils.DialogUtils
import com.yz.viewlibrary.view.ToolbarNavigationView
import kotlinx.android.synthetic.main.activity_order_take_employer.*

/**
 * 发包方查看订单：需求信息、申请的承包方，处理申请（同意/拒绝）、评价、联系承包方
 */
class OrderTakeEmployerActivity : BaseMvpActivity<OrderTakeEmployerContact.View, OrderTakeEmployerPresenter>(),
    OrderTakeEmployerContact.View {

    // Demand id from the extras. showDemand overwrites it with the id the server returns, and it
    // is the id the evaluation screens receive.
    var id = 0
    // Application id. When positive it takes precedence in load, and it is the only id handleApply
    // receives, so agree and refuse act on it.
    var apply_id = 0
    // Set once an application is handled or an evaluation comes back, so that onBackPressed
    // reports result 111.
    var changed = false

    var ownId = 0//发包方hr id
    // adminId, adminType, phoneNumber and otherName are set only by onGetDemandApplySuccess. When
    // only the demand is loaded they keep these defaults, so the call button shows its failure
    // message and the chat screen gets an empty admin_id.
    var adminId = ""//承包方id
    // 2 when the contractor is addressed by its hr_id and 1 when addressed by its work_id; it is
    // passed to the chat screen as admin_type.
    var adminType = 2
    var phoneNumber = ""
    var otherName = ""

    override fun getLayoutRes(): Int = R.layout.activity_order_take_employer

    override fun createPresenter(): OrderTakeEmployerPresenter = OrderTakeEmployerPresenter()

    override fun createLater() {
        setToolbarNavigationTitle(toolbar, "订单详情", onBackListener = object : ToolbarNavigationView.OnBackListener {
            override fun onBack(view: View) {
                onBackPressed()
            }
        })
        // Missing extras leave both ids at 0, and then load requests nothing.
        intent?.extras?.let {
            id = it.getInt("id")
            apply_id = it.getInt("apply_id")
        }
        setOnclickListener()
        load()
    }

    private fun load() {
        // An application answer carries its demand as well, so one request fills the whole screen;
        // the demand alone is fetched only when there is no apply_id.
        if (apply_id > 0) {
            mPresenter?.getDemandApply(apply_id)
        } else if (id > 0) {
            mPresenter?.getDemand(1, id)
        }
    }

    private fun setOnclickListener() {
        agree_tv.setOnClickListener { mPresenter?.handleApply(apply_id, MyLabourAdapter.Config.TYPE_AGREE) }
        refuse_tv.setOnClickListener { mPresenter?.handleApply(apply_id, MyLabourAdapter.Config.TYPE_REFUSE) }
        go_evaluate_tv.setOnClickListener {
            // Started for a result with request code 111, so onActivityResult can reload when the
            // evaluation screen answers 111.
            ARouter.getInstance().build("/labour/activity/evaluate").withInt("id", id).withInt("type", 1)
                .withInt("apply_id", apply_id).navigation(mActivity, 111)
        }
        lock_evaluate_tv.setOnClickListener {
            ARouter.getInstance().build("/labour/activity/evaluate_detail").withInt("id", id).navigation()
        }
        call_tv.setOnClickListener {
            if (!TextUtils.isEmpty(phoneNumber)) {
                DialogUtils.toCallPage(mActivity!!, phoneNumber)
            } else {
                showMsg("获取联系方式失败")
            }
        }
        message_tv.setOnClickListener {
            ARouter.getInstance().build("/labour/activity/chat")
                .withString("admin_id", adminId)
                .withInt("admin_type", adminType)
                .withInt("user_id", ownId)
                .withString("phone", phoneNumber)
                .withString("other_name", otherName)
                .navigation()
        }
    }

    private fun showDemand(bean: DemandBean) {
        id = bean.id
        ownId = bean.hr_id
        // Falls back to name only when company_name is null; an empty company_name is shown as it
        // is.
        company_name_tv.text = bean.company_name ?: bean.name
        // The amount row is hidden when money is null or empty. Otherwise the string is parsed to
        // a float and formatted by FormatUtils.
        if (!TextUtils.isEmpty(bean.money)) {
            money_layout.visibility = View.VISIBLE
            money_tv.text = FormatUtils.getValue(bean.money.toFloat()) + " "
        } else {
            money_layout.visibility = View.GONE
        }
        des_tv.text = bean.des
        // refresh_time is handed to TimeUtils as a long timestamp, only the date part is shown,
        // and the view count follows it.
        look_num_tv.text = TimeUtils.getDateToString(bean.refresh_time.toLong(), "yyyy-MM-dd") + "更新     " + bean.look_num + "次浏览"
    }

    private fun hideAllView() {
        agree_tv.visibility = View.GONE
        refuse_tv.visibility = View.GONE
        go_evaluate_tv.visibility = View.GONE
        lock_evaluate_tv.visibility = View.GONE
        wait_other_evaluate_tv.visibility = View.GONE
        status_image.visibility = View.GONE
    }

    /**
     * 状态与按钮：同“我的劳务”列表中我发的包
     */
    private fun showStatus(status: Int, flag: Int, demandEvaluate: Int, contractEvaluate: Int) {
        // Clearing first matters on a reload: after agreeing, the earlier agree and refuse buttons
        // would otherwise stay visible.
        hideAllView()
        var statusText = "待申请"
        when (status) {
            1 -> statusText = "待申请"
            2 -> {
                // Status 2 with flag 3 is a refusal. Any other flag is pending confirmation, and
                // the buttons appear only with an apply_id because handleApply needs one; for
                // example status 2, flag 1 and apply_id 7 give 待确认 with both buttons shown.
                if (flag == 3) {
                    statusText = "拒绝合作"
                    status_image.visibility = View.VISIBLE
                    status_image.setImageResource(R.mipmap.bg_trade_fail)
                } else {
                    statusText = "待确认"
                    if (apply_id > 0) {
                        agree_tv.visibility = View.VISIBLE
                        refuse_tv.visibility = View.VISIBLE
                    }
                }
            }
            3, 4 -> {
                status_image.visibility = View.VISIBLE
                // Flag 2 means success. Then demandEvaluate 2 with contractEvaluate 2 shows
                // lock_evaluate_tv, demandEvaluate 2 alone shows wait_other_evaluate_tv, and any
                // other demandEvaluate shows go_evaluate_tv; for example status 3, flag 2, 2 and 1
                // gives 已评价 with the waiting view.
                if (flag == 2) {
                    status_image.setImageResource(R.mipmap.bg_trade_success)
                    if (demandEvaluate == 2) {
                        if (contractEvaluate == 2) {
                            lock_evaluate_tv.visibility = View.VISIBLE
                        } else {
                            wait_other_evaluate_tv.visibility = View.VISIBLE
                        }
                        statusText = "已评价"
                    } else {
                        go_evaluate_tv.visibility = View.VISIBLE
                        statusText = "交易成功"
                    }
                } else {
                    status_image.setImageResource(R.mipmap.bg_trade_fail)
                    statusText = "拒绝合作"
                }
            }
            else -> statusText = "待确认"
        }
        status_tv.text = statusText
    }

    override fun onGetDemandSuccess(bean: DemandBean) {
        showDemand(bean)
        // Without an application there is no contractor section, and the status uses the demand's
        // own flag.
        cbf_info_layout.visibility = View.GONE
        showStatus(bean.status, bean.flag, bean.demand_evaluate, bean.contract_evaluate)
    }

    override fun onGetDemandApplySuccess(bean: DemandApplyBean) {
        val demand = bean.demandData
        val contract = bean.contractData
        showDemand(demand)
        cbf_info_layout.visibility = View.VISIBLE
        // A contractor with a positive numeric hr_id is addressed by that id as type 2; otherwise
        // by work_id as type 1. For example, hr_id "0" leads to the work_id.
        val isHr = !TextUtils.isEmpty(contract.hr_id) && contract.hr_id.toInt() > 0
        adminId = if (isHr) contract.hr_id else contract.work_id
        adminType = if (isHr) 2 else 1
        phoneNumber = contract.phone
        // A company name is preferred as the shown name, with work_name used only when it is null
        // or empty.
        otherName = if (TextUtils.isEmpty(contract.company_name)) contract.work_name else contract.company_name
        contract_company_name_tv.text = "承包方：$otherName"
        // The certification row applies only to company contractors, and a state above 1 counts as
        // certified.
        if (!TextUtils.isEmpty(contract.company_name)) {
            state_layout.visibility = View.VISIBLE
            if (contract.state > 1) {
                state_tv.text = "已认证"
                state_tv.setTextColor(resources.getColor(R.color.color_388A34))
            } else {
                state_tv.text = "未认证"
                state_tv.setTextColor(resources.getColor(R.color.color_D6462B))
            }
        } else {
            state_layout.visibility = View.GONE
        }
        contract_contacts_tv.text = "联系人：" + contract.contacts
        contract_phone_tv.text = "联系电话：" + contract.phone + " "
        contract_des_tv.text = contract.des
        showMark(contract.mark)
        // The contractor's flag replaces the demand's flag here, while the status and both
        // evaluation states still come from the demand.
        showStatus(demand.status, contract.flag, demand.demand_evaluate, demand.contract_evaluate)
    }

    private fun showMark(goods_str: String?) {
        // Earlier labels are cleared first so a reload does not add them twice. For an empty
        // string nothing is shown, not even the title.
        mark_layout.removeAllViews()
        if (TextUtils.isEmpty(goods_str)) return
        val inflater = LayoutInflater.from(mContext)
        val titleView: View = inflater.inflate(R.layout.item_mark_title_label, null)
        titleView.findViewById<TextView>(R.id.text_view).text = "擅长技能："
        mark_layout.addView(titleView)
        // Full-width and ASCII commas both separate labels, and empty pieces are dropped; for
        // example "电工，焊工,," gives two labels.
        goods_str!!.replace("，", ",").split(",").filter { it.isNotEmpty() }.forEach {
            val labelView: View = inflater.inflate(R.layout.item_mark_label, null)
            labelView.findViewById<TextView>(R.id.text_view).text = it
            mark_layout.addView(labelView)
        }
    }

    // The presenter's message is shown, then the whole screen is reloaded so the new status and
    // buttons appear.
    override fun onHandleApplySuccess(bean: String) {
        showMsg(bean)
        changed = true
        load()
    }

    override fun onBackPressed() {
        // Result 111 is set only when something changed here; the toolbar's back also ends here.
        if (changed) setResult(111)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the evaluation screen is started with request code 111, and it must also answer 111
        // to cause a reload.
        if (requestCode == 111 && resultCode == 111) {
            changed = true
            load()
        }
    }
}
