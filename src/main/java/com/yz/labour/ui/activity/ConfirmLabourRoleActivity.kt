/*
 * Lets the user choose between the employer and contractor roles, storing the choice under the
 * "labour_role" preference as 1 or 2. When the screen is created, it asks the presenter for the
 * user's contractor details, and onGetContractSuccess keeps the result in bean. Choosing employer
 * always proceeds, while choosing contractor proceeds only when bean has a positive id. Otherwise
 * a dialog offers to open the contracting service under request code 111, and a 111 result
 * triggers a new fetch so a second tap can succeed.
 */
package com.yz.labour.ui.activity

import android.content.Intent

import androidx.annotation.Keep
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.utils.ActivityManage
import com.yz.baselib.utils.SPUtils
import com.yz.labour.R
import com.yz.labour.bean.ContractorDetailBean
import com.yz.labour.mvp.contract.ContractorInfoContact
import com.yz.labour.mvp.presenter.ContractorInfoPresenter

import kotlinx.android.synthetic.main.activity_confirm_role.*

/**
 * 选择身份（发布方/劳务外包商）
 */
@Route(path = "/labour/activity/labour_confirm_role")
@Keep
class ConfirmLabourRoleActivity: BaseMvpActivity<ContractorInfoContact.View, ContractorInfoPresenter>(),ContractorInfoContact.View{

    // Null until the presenter reports success, so a tap on the contractor role before then shows
    // the open-service dialog.
    var bean: ContractorDetailBean? = null

    override fun getLayoutRes(): Int = R.layout.activity_confirm_role

    override fun createPresenter(): ContractorInfoPresenter = ContractorInfoPresenter()

    override fun createLater() {
        setToolbarNavigationTitle(toolbar,"劳务外包",isShowLine = false)
        setOnClickListener()
        // Fetched after the listeners are set, so the contractor tap can happen before the data
        // arrives.
        mPresenter?.getContract()

    }

    override fun onGetContractSuccess(detailBean: ContractorDetailBean) {
        bean = detailBean
    }

    private fun setOnClickListener(){
        role_fbf_layout.setOnClickListener {
            // The role is saved before navigating, and this screen is then finished.
            SPUtils.put("labour_role",1)
            ARouter.getInstance()
                .build("/labour/activity/labour_employer")
                .navigation()
            finish()
        }

        role_cbf_layout.setOnClickListener {
            if(bean!=null){
                // An id of 0 or below, as well as a missing bean, is treated as not yet
                // registered: the role is not saved and the dialog is shown instead.
                if(bean!!.id>0){
                    saveCbf()
                    ARouter.getInstance()
                        .build("/labour/activity/labour_contractor")
                        .navigation()
                    ActivityManage.getInstance().finishActivity()

                }
                else{
                    showOpenService()
                }
            }else{
                showOpenService()
            }
        }
    }

    private fun saveCbf(){
        SPUtils.put("labour_role",2)
    }

    private fun showOpenService(){
        val dialog = AlertDialog.Builder(this)
            .setTitle("提示")
            .setMessage("还未开通承接服务，是否开通成为承包方？")
            .setNegativeButton("取消") { dialog, which ->
                dialog.dismiss()
            }.setPositiveButton("确定") { dialog, _ ->
                dialog.dismiss()
                //跳转到开通承接服务
                ARouter.getInstance()
                    .build("/labour/activity/contractor_update")
                    .navigation(mActivity,111)
            }.show()
        // getButton is called after show(), since AlertDialog creates its buttons only when it is
        // shown.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            .setTextColor(ContextCompat.getColor(this,R.color.text_color_666666))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            .setTextColor(ContextCompat.getColor(this,R.color.text_color_D4562B))
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(requestCode){
            111->{
                // Only result code 111 from the open-service page refreshes bean; any other result
                // leaves it unchanged.
                if(resultCode == 111){
                    mPresenter?.getContract()
                }
            }
        }
    }
}
