/*
 * Shows one demand from the contractor's side and lets the user apply to take it, call or message
 * the other party, and open the evaluation screens. createLater reads "id" and "apply_id" from the
 * intent extras and asks the presenter to load either the application (demand plus contractor
 * data) or the bare demand. The presenter answers through onGetDemandSuccess or
 * onGetDemandApplySuccess. These fill the text fields and store the phone, names and ids that the
 * click handlers use, reset every status view through hidenAllView, and then show only the views
 * that the status and flag codes select. A successful apply reloads the screen as an application
 * and makes the back paths return result 111.
 */
package com.yz.labour.ui.activity

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.utils.FormatUtils
import com.yz.baselib.utils.L
import com.yz.baselib.utils.TimeUtils
import com.yz.labour.R
import com.yz.labour.bean.ApplyDemandBean
import com.yz.labour.bean.DemandApplyBean
import com.yz.labour.bean.DemandBean
import com.yz.labour.mvp.contract.OrderTakeContractorContact
import com.yz.labour.mvp.presenter.OrderTakeContractorPresenter
import com.yz.viewlibrary.view.ToolbarNavigationView
import kotlinx.android.synthetic.main.activity_order_take_contractor.*

class OrderTakeContractorActivity : BaseMvpActivity<OrderTakeContractorContact.View, OrderTakeContractorPresenter>(), OrderTakeContractorContact.View {
    override fun getLayoutRes(): Int = R.layout.activity_order_take_contractor

    // Listeners are attached before any data arrives, and the blank title also binds the back
    // listener. A positive apply_id wins over id: with id=5 and apply_id=0 it calls getDemand(1,
    // 5), with apply_id=9 it calls getDemandApply(9) whatever id is, and if neither is positive
    // nothing loads.
    override fun createLater() {
        setOncliclListener()
        setTitleView("")

        val mIntent = intent
        if (mIntent != null) {
            val bundle = mIntent!!.extras
            if (bundle != null) {
                // getInt gives 0 for a missing key, and 0 skips both load branches below.
                id = bundle!!.getInt("id")
                apply_id = bundle!!.getInt("apply_id")
                L.e("id=" + id)
                L.e("apply_id=" + apply_id)
            }
        }
        if (apply_id > 0) {
            L.e("apply_id >0")
            mPresenter?.getDemandApply(apply_id)
        } else {
            L.e("apply_id <= 0")
            if (id > 0) {
                L.e("id > 0")
                mPresenter?.getDemand(1, id)
            }

        }
    }

    override fun createPresenter(): OrderTakeContractorPresenter = OrderTakeContractorPresenter()

    // These ids are read by the click handlers and the reload paths; onGetDemandApplySuccess and
    // onApplyDemandSuccess overwrite them.
    var id = 0
    var apply_id = 0
    // Set only by onApplyDemandSuccess; both back paths then finish with result 111 so the caller
    // can tell an apply happened.
    var isonApplyDemandSuccess = false
    private fun setOncliclListener() {
        // Applies for the demand id currently held; a success arrives in onApplyDemandSuccess.
        initiate_tv.setOnClickListener { mPresenter?.applyDemand(id) }
        go_evaluate_tv.setOnClickListener {
            // Request code 111 pairs with onActivityResult, which reloads when the evaluation
            // screen returns result 111.
            ARouter.getInstance().build("/labour/activity/evaluate").withInt("id", id).withInt("type", 2).withInt("apply_id", apply_id).navigation(mActivity, 111)
        }
        lock_evaluate_tv.setOnClickListener {
            ARouter.getInstance().build("/labour/activity/evaluate_detail").withInt("id", id).navigation()
        }

        call_tv.setOnClickListener {
            // phoneNumber stays empty until one of the load callbacks fills it, so a tap before
            // loading shows the failure message.
            if (!TextUtils.isEmpty(phoneNumber)) {
                try {
                    // The catch turns a failed dial start, for example no app able to handle
                    // ACTION_DIAL, into a toast.
                    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
                } catch (exception: Exception) {
                    ToastUtils.showLong("跳转失败")
                }
            } else {
                showMsg("获取联系方式失败")
            }
        }
        message_tv.setOnClickListener {
            // Passes the values stored by the last load; before any load they are their defaults
            // of "" and 0.
            ARouter.getInstance().build("/labour/activity/chat").withString("admin_id", hrId).withInt("user_id", ownId).withString("phone", phoneNumber).withString("other_name", otherName).navigation()

        }
    }

    // Filled differently per path: own_id on the demand path, the contractor's hr_id or work_id on
    // the application path.
    var ownId = 0//用户id
    var hrId: String = ""
    var phoneNumber: String = ""
    var otherName: String = ""
    var demanBean: DemandBean? = null
    // otherName prefers company_name and falls back to name. refresh_time must be a numeric
    // string, and a non-empty money must parse as a Float.
    override fun onGetDemandSuccess(bean: DemandBean) {
        demanBean = bean
        phoneNumber = demanBean!!.phone
        otherName = demanBean!!.company_name ?: demanBean!!.name!!
        hrId = bean.hr_id.toString()
        ownId = bean.own_id
        company_name_tv.text = bean.company_name
        if (!TextUtils.isEmpty(bean.money)) {
            money_layout.visibility = View.VISIBLE
            money_tv.text = FormatUtils.getValue(bean.money!!.toFloat()) + " "
        }
        des_tv.text = bean.des
        look_num_tv.text = TimeUtils.getDateToString(bean.refresh_time!!.toLong(), "yyyy-MM-dd") + "更新     " + bean.look_num + "次浏览"
        // Runs after the fields are filled and before the status branches, because those branches
        // only ever turn views on, and a reload from onActivityResult would otherwise keep views
        // from the previous state.
        hidenAllView()
        // Status 1 with is_apply 2 is the only case that also changes the title while showing the
        // apply button.
        if (bean.status == 1) {
            if (bean.is_apply == 2) {
                //申请按钮可点
                setTitleView("我要接单")
                initiate_title_tv.visibility = View.VISIBLE
                initiate_tv.visibility = View.VISIBLE
            }
        }
        //状态
        if (bean.status == 2) {
            if (demanBean!!.flag == 3) {
                //被拒绝
                other_refuses_tv.visibility = View.VISIBLE
                status_image.visibility = View.VISIBLE
                status_image.setImageResource(R.mipmap.bg_trade_fail)
            } else {
                if (bean.is_apply == 1) {
                    if (demanBean!!.flag == 1) {
                        //待确定承包
                        wait_confirmed_tv.visibility = View.VISIBLE
                    }
                }

            }
            if (bean.is_apply == 2) {
                initiate_title_tv.visibility = View.VISIBLE
                initiate_tv.visibility = View.VISIBLE
            }
        }
        // Example: status 3, flag 2, contract_evaluate 2 and demand_evaluate 1 shows
        // wait_other_evaluate_tv. Flag 3, or flag 1 together with is_apply 1, shows the
        // failed-trade image instead.
        if (bean.status >= 3) {//交易完成
            if (bean.is_apply == 2) {
                status_image.visibility = View.GONE
                received_tv.visibility = View.VISIBLE
            }
            if ((demanBean!!.flag == 1 && bean.is_apply == 1) || (demanBean!!.flag == 3)) {
                other_refuses_tv.visibility = View.VISIBLE
                status_image.visibility = View.VISIBLE
                status_image.setImageResource(R.mipmap.bg_trade_fail)
            } else if (demanBean!!.flag == 2) {
                if (bean.contract_evaluate == 2) {//承包商可评论
                    if (bean.demand_evaluate == 2) {//需求商可评论
                        lock_evaluate_tv.visibility = View.VISIBLE
                    } else {
                        wait_other_evaluate_tv.visibility = View.VISIBLE
                    }
                } else {
                    //去评价
                    go_evaluate_tv.visibility = View.VISIBLE
                }
            }
        }
    }

    // Same exit rule as onBackPressed; setTitleView hands it to the toolbar each time the title
    // changes.
    var myBackListener: ToolbarNavigationView.OnBackListener = object : ToolbarNavigationView.OnBackListener {
        override fun onBack(view: View) {
            if (isonApplyDemandSuccess) {
                setResult(111)
                finish()
            } else {
                finish()
            }
        }

    }

    private fun setTitleView(msg: String) {

        setToolbarNavigationTitle(toolbar, msg, onBackListener = myBackListener)
    }

    // Finishes directly without calling super, so the result code can be set first.
    override fun onBackPressed() {
        if (isonApplyDemandSuccess) {
            setResult(111)
            finish()
        } else {
            finish()
        }
    }

    private fun hidenAllView() {
        wait_other_evaluate_tv.visibility = View.GONE
        lock_evaluate_tv.visibility = View.GONE
        go_evaluate_tv.visibility = View.GONE
        status_image.visibility = View.GONE
        other_refuses_tv.visibility = View.GONE
        wait_confirmed_tv.visibility = View.GONE
        initiate_tv.visibility = View.GONE
        initiate_title_tv.visibility = View.GONE
    }

    // The waiting state is shown at once. If bean.id does not parse, apply_id keeps its earlier
    // value and the reload below runs only if that value is positive. For example, "42" gives
    // apply_id 42 and a getDemandApply(42) reload, which switches the screen to the application
    // view.
    override fun onApplyDemandSuccess(bean: ApplyDemandBean) {
        showMsg("申请成功")
        wait_confirmed_tv.visibility = View.VISIBLE
        initiate_title_tv.visibility = View.GONE
        initiate_tv.visibility = View.GONE
        setTitleView("")
        isonApplyDemandSuccess = true
        try {
            apply_id = bean.id.toInt()
        } catch (e: Exception) {
        }

        if (apply_id > 0) {
            mPresenter?.getDemandApply(apply_id)
        }
    }

    // Replaces id with the demand's own id so that the evaluate buttons target it. ownId takes the
    // contractor's hr_id when it is non-empty and above 0, otherwise work_id: hr_id "0" with
    // work_id "17" gives 17. Both must be numeric strings.
    override fun onGetDemandApplySuccess(bean: DemandApplyBean) {
        L.e("bean=" + bean)
        demanBean = bean.demandData
        id = bean.demandData.id
        company_name_tv.text = bean.demandData.name
        phoneNumber = bean.demandData.phone
        otherName = bean.demandData.name ?: ""
        ownId = (if (!TextUtils.isEmpty(bean.contractData.hr_id) && bean.contractData.hr_id.toInt() > 0) bean.contractData.hr_id else bean.contractData.work_id).toInt()
        hrId = bean.demandData.hr_id.toString()
        if (!TextUtils.isEmpty(bean.demandData.money)) {
            money_layout.visibility = View.VISIBLE
            money_tv.text = FormatUtils.getValue(bean.demandData.money!!.toFloat()) + " "
        }
        des_tv.text = bean.demandData.des
        look_num_tv.text = TimeUtils.getDateToString(bean.demandData.refresh_time!!.toLong(), "yyyy-MM-dd") + "更新     " + bean.demandData.look_num + "次浏览"
        cbf_info_layout.visibility = View.VISIBLE
        // The contractor is labelled by company_name, falling back to work_name when that is
        // empty; the certification row appears only for companies, with state above 1 shown as
        // certified.
        contract_company_name_tv.text = "承包方："+if (TextUtils.isEmpty(bean.contractData.company_name)) bean.contractData.work_name else bean.contractData.company_name
        if (!TextUtils.isEmpty(bean.contractData.company_name)) {
            state_layout.visibility = View.VISIBLE
            if (bean.contractData.state > 1) {
                state_tv.setText("已认证")
                state_tv.setTextColor(resources.getColor(R.color.color_388A34))
            } else {
                state_tv.setText("未认证")
                state_tv.setTextColor(resources.getColor(R.color.color_D6462B))
            }
        }
        contract_contacts_tv.text = "联系人："+bean.contractData.contacts
        contract_phone_tv.text ="联系电话："+bean.contractData.phone + " "
        contract_des_tv.setText(bean.contractData.des.toString())
        showMark(bean.contractData.mark)
        // Statuses 3 and 4 follow the same rules: flag 2 shows the success image plus one
        // evaluation view chosen by the two evaluate codes, and any other flag shows the
        // failed-trade image. Status 2 shows either refused (flag 3) or waiting. Any other status
        // leaves every status view hidden.
        hidenAllView()
        //状态
        if (bean.demandData.status == 2) {
            if (bean.contractData.flag == 3) {
                other_refuses_tv.visibility = View.VISIBLE
                status_image.visibility = View.VISIBLE
                status_image.setImageResource(R.mipmap.bg_trade_fail)
            } else {
                wait_confirmed_tv.visibility = View.VISIBLE
            }
        } else if (bean.demandData.status == 3) {
            if (bean.contractData.flag == 2) {
                status_image.visibility = View.VISIBLE
                status_image.setImageResource(R.mipmap.bg_trade_success)
                if (bean.demandData.contract_evaluate == 2) {//承包商可评论
                    if (bean.demandData.demand_evaluate == 2) {//需求商可评论
                        lock_evaluate_tv.visibility = View.VISIBLE
                    } else {
                        wait_other_evaluate_tv.visibility = View.VISIBLE
                    }
                } else {
                    //去评价
                    go_evaluate_tv.visibility = View.VISIBLE
                }
            } else {
                status_image.visibility = View.VISIBLE
                status_image.setImageResource(R.mipmap.bg_trade_fail)
                other_refuses_tv.visibility = View.VISIBLE
            }
        } else if (bean.demandData.status == 4) {//交易完成
            if (bean.contractData.flag == 2) {
                status_image.visibility = View.VISIBLE
                status_image.setImageResource(R.mipmap.bg_trade_success)
                status_image.visibility = View.VISIBLE
                status_image.setImageResource(R.mipmap.bg_trade_success)
                if (bean.demandData.contract_evaluate == 2) {//承包商可评论
                    if (bean.demandData.demand_evaluate == 2) {//需求商可评论
                        lock_evaluate_tv.visibility = View.VISIBLE
                    } else {
                        wait_other_evaluate_tv.visibility = View.VISIBLE
                    }
                } else {
                    //去评价
                    go_evaluate_tv.visibility = View.VISIBLE
                }
            } else {
                status_image.visibility = View.VISIBLE
                status_image.setImageResource(R.mipmap.bg_trade_fail)
                other_refuses_tv.visibility = View.VISIBLE
            }
        }
    }

    // Clears the layout first, so a repeated load does not duplicate labels. It splits on both the
    // full-width and the ASCII comma. For "a，b,,c" the split gives [a, b, "", c]; dropLastWhile
    // removes only trailing empties and the loop skips the inner one, leaving the title plus three
    // labels. A null or empty string just clears the layout.
    fun showMark(goods_str: String?) {

        val inflater = LayoutInflater.from(mContext)//引入layoutInflater用来加载布局
        if (!TextUtils.isEmpty(goods_str)) {
            mark_layout?.removeAllViews()
            val flags = goods_str?.replace("，", ",")?.split(",".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()
            val titleView: View = inflater.inflate(R.layout.item_mark_title_label, null)
            val textView = titleView.findViewById<TextView>(R.id.text_view)
            textView.setText("擅长技能：")
            mark_layout?.addView(titleView)

            if (flags != null && flags.size > 0) {
                for (i in flags.indices) {
                    if (!TextUtils.isEmpty(flags[i])) {
                        val labelView: View = inflater.inflate(R.layout.item_mark_label, null)
                        labelView.findViewById<TextView>(R.id.text_view).text = flags[i]
                        mark_layout?.addView(labelView)
                    }
                }
            }
        } else {
            mark_layout?.removeAllViews()
        }
    }

    // Shows the returned text and then reloads the application with the current apply_id.
    override fun onHandleApplySuccess(bean: String) {
        showMsg(bean)

        mPresenter?.getDemandApply(apply_id)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the evaluation screen opened with request code 111 triggers this. The reload makes
        // the same apply_id-before-id choice as createLater.
        if (requestCode == 111 && resultCode == 111) {
            if (apply_id > 0) {
                L.e("apply_id >0")
                mPresenter?.getDemandApply(apply_id)
            } else {
                if (id > 0) {
                    mPresenter?.getDemand(1, id)
                }

            }
        }
    }

}
