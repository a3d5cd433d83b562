/*
 * Displays one demand fetched by the id in the launching intent, and lets the user call its phone
 * number, toggle its collect state and open a chat. onGetDemandSuccess fills demanBean,
 * phoneNumber and is_collect, and the click handlers read those values. Result code 111 is passed
 * back up the chain: the toolbar back, the system back and a chat screen that returns 111 all
 * finish this screen with 111.
 */
package com.yz.labour.ui.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.yz.baselib.api.HrBean
import com.yz.baselib.api.UserInfoHelp
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.utils.FormatUtils
import com.yz.baselib.utils.TimeUtils
import com.yz.commonlib.utils.ValueUtil
import com.yz.labour.R
import com.yz.labour.bean.DemandBean
import com.yz.labour.mvp.contract.ContractorSeeEmployerDetailContact
import com.yz.labour.mvp.presenter.ContractorSeeEmployerDetailPresenter
import com.yz.labour.utils.DialogUtils
import com.yz.viewlibrary.view.ToolbarNavigationView
import kotlinx.android.synthetic.main.activity_contractor_see_employer_detail.*

/**
 * Description :发包方需求详情
 */
class ContractorSeeEmployerDetailActivity : BaseMvpActivity<ContractorSeeEmployerDetailContact.View, ContractorSeeEmployerDetailPresenter>(),ContractorSeeEmployerDetailContact.View
{
    var demanBean:DemandBean?=null
    var hrBean:HrBean?=null
    var id=0
    var phoneNumber=""
    // Holds 2 until the demand loads; 1 selects the collected label, and any other value is shown
    // as not collected.
    var is_collect=2
    override fun getLayoutRes(): Int {
        return R.layout.activity_contractor_see_employer_detail
    }
    override fun createLater() {
        setToolbarNavigationTitle(toolbar,"", onBackListener = object : ToolbarNavigationView.OnBackListener {
            override fun onBack(view: View) {
                setResult(111)
                finish()
            }
        })
        setOnclickListener()
        hrBean= UserInfoHelp.getUserInfo()
        if(intent!=null){
            val i = intent.extras
            if (i!=null){
                // getInt yields 0 when the "id" extra is missing, and that 0 is still sent to the
                // presenter.
                id=i.getInt("id")
                mPresenter?.getDemand(id,1)
            }
        }
    }
    override fun createPresenter(): ContractorSeeEmployerDetailPresenter {
        return ContractorSeeEmployerDetailPresenter()
    }
    private fun setOnclickListener() {
        call_tv.setOnClickListener {
            // phoneNumber stays at its initial value until the demand has loaded.
            DialogUtils.toCallPage(mActivity!!,phoneNumber)
        }
        is_collect_layout.setOnClickListener {
            // Sends the opposite state: 1 sends 2, and anything else sends 1.
            if (is_collect==1){
                mPresenter?.collectDemand(id,2)
            }else{
                mPresenter?.collectDemand(id,1)
            }
        }
        chat_tv.setOnClickListener {
            if (demanBean == null) {
                return@setOnClickListener
            }
            // When status is below 3 and flag is 0, the whole bean is passed as the "bean" extra;
            // otherwise the same route opens without it. Both paths use request code 111, which
            // onActivityResult checks. The !! on the user's company hr_id throws if user info has
            // no company.
            if (demanBean?.status!! < 3
                && demanBean?.flag!! == 0
            ) {
                ARouter.getInstance()
                    .build("/labour/activity/chat")
                    .withSerializable("bean", demanBean)
                    .withString("other_name",demanBean?.contacts)
                    .withString("phone",demanBean?.phone)
                    .withString("admin_id", demanBean?.hr_id.toString())
                    .withInt("user_id", hrBean?.company?.hr_id!!)
                    .navigation(mActivity, 111)
            }else{
                ARouter.getInstance()
                    .build("/labour/activity/chat")
                    .withString("other_name",demanBean?.contacts)
                    .withString("phone",demanBean?.phone)
                    .withString("admin_id", demanBean?.hr_id.toString())
                    .withInt("user_id", hrBean?.company?.hr_id!!)
                    .navigation(mActivity, 111)
            }
        }
    }
    override fun onGetDemandSuccess(bean: DemandBean) {
        demanBean=bean
        company_name_tv.text=bean.company_name
        // The money row stays hidden unless money is non-empty.
        if (!TextUtils.isEmpty(bean.money)){
            money_layout.visibility = View.VISIBLE
            money_tv.text=FormatUtils.getValue(bean.money.toFloat())+" "
        }
        contacts_tv.text=bean.contacts
        phone_tv.text= ValueUtil.phoneHideString(bean.phone)+" "
        des_tv.text=bean.des
        phoneNumber=bean.phone
        // The server value drives both the label and the next toggle request.
        is_collect=bean.is_collect
        is_collect_tv.text=if (bean.is_collect==1) "取消收藏" else "收藏"
        look_num_tv.text=TimeUtils.getDateToString(bean.refresh_time.toLong(),"yyyy-MM-dd")+"更新     "+bean.look_num+"次浏览"
        // A demand with is_delete 2 hides the manager and phone rows and shows the cancelled
        // layout instead.
        if (bean.is_delete==2) {
            manager_layout.visibility = View.GONE
            demand_cancel_layout.visibility = View.VISIBLE
            phone_layout.visibility = View.GONE
        } else {
            phone_layout.visibility = View.VISIBLE
        }
    }

    override fun onCllectDemandSuccess(bean: String) {
        showMsg(bean)
        // The state is flipped locally after the server confirms, without fetching the demand
        // again.
        if (is_collect==1){
            is_collect=2
        }else{
            is_collect=1
        }
        is_collect_tv.text=if (is_collect==1) "取消收藏" else "收藏"
    }

    override fun onBackPressed() {
        setResult(111)
        finish()
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When chat finishes with 111, this screen also closes with 111, so the result travels
        // back another level.
        if (requestCode == 111 && resultCode == 111) {
            setResult(111)
            finish()
        }
    }
}
