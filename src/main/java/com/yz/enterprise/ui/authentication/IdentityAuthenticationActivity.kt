/*
 * Loads user info through UserInfoPresenter and keeps its company. It turns two state codes into
 * labels. Tapping a row opens the matching authentication page via ARouter, passing that company's
 * status, remarks, time, name and image.
 */
package com.yz.enterprise.ui.authentication

import com.alibaba.android.arouter.launcher.ARouter
import com.yz.baselib.api.Company
import com.yz.baselib.api.HrBean
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.mvp.contract.UserInfoContract
import com.yz.baselib.mvp.presenter.UserInfoPresenter
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.enterprise.R
import com.yz.resourcelib.EnterpriseRouterPath
import kotlinx.android.synthetic.main.activity_identity_authentication.*

/**
 * 身份认证（设置页进入）：显示企业认证、授权委托书认证的审核状态，点击进入对应的认证页面。
 * 状态取自用户信息里的企业（company.state / company.state_wts），每次回到本页都重新获取。
 */
class IdentityAuthenticationActivity : BaseMvpActivity<UserInfoContract.View, UserInfoPresenter>(),
    UserInfoContract.View {

    // Null until the first successful user-info reply, and again after any reply with no company;
    // both click handlers check it.
    private var mCompany: Company? = null

    override fun getLayoutRes(): Int = R.layout.activity_identity_authentication

    override fun createPresenter(): UserInfoPresenter = UserInfoPresenter()

    override fun createLater() {
        MyStatusBarUtil.setTransparent(this)
        MyStatusBarUtil.tryImmersion(this, view_top)
        setToolbarNavigationTitle(toolbar_identity_authentication, "身份认证")

        layout_identity_authentication_enterprise.setOnClickListener {
            // Before the data arrives, a tap only shows a wait message; the lambda returns
            // showMsg's result early.
            val company = mCompany ?: return@setOnClickListener showMsg("正在获取认证信息，请稍后")
            jumpActivity(
                EnterpriseRouterPath.enterprise_authentication,
                company.state,
                company.rz_remarks,
                company.attestation_time,
                company.name,
                company.attestation_img
            )
        }
        layout_identity_authentication_bailment.setOnClickListener {
            val company = mCompany ?: return@setOnClickListener showMsg("正在获取认证信息，请稍后")
            jumpActivity(
                EnterpriseRouterPath.bailment_authentication,
                company.state_wts,
                company.wts_remarks,
                company.attestation_wts_time,
                company.name,
                company.attestation_img_wts
            )
        }
    }

    override fun onResume() {
        super.onResume()
        MyStatusBarUtil.setStatusBarTextDark(this, true)
        // 认证页提交后返回时刷新状态
        mPresenter?.getUserInfo()
    }

    override fun onGetUserInfoSuccess(hrBean: HrBean) {
        mCompany = hrBean.company
        // A reply without a company leaves both labels showing their previous text.
        val company = mCompany ?: return
        tv_identity_authentication_enterprise_status.text = getEnterpriseStatusText(company.state)
        tv_identity_authentication_bailment_status.text = getBailmentStatusText(company.state_wts)
    }

    /**
     * 企业认证状态：2、3 已通过，-2 待审核，-3 未通过，其余为未认证（与 EnterpriseAuthenticationActivity 一致）
     */
    private fun getEnterpriseStatusText(state: Int): String {
        return when (state) {
            // e.g. state 3 shows 已认证, while state 1 falls to else and shows 未认证.
            2, 3 -> "已认证"
            -2 -> "审核中"
            -3 -> "未通过"
            else -> "未认证"
        }
    }

    /**
     * 委托书认证状态：1 未认证，2 待审核，3 未通过，4 已通过（与 BailmentAuthenticationActivity 一致）
     */
    private fun getBailmentStatusText(state: Int): String {
        // These codes differ from the enterprise ones: here 2 means under review, while for the
        // enterprise state 2 means passed.
        return when (state) {
            4 -> "已认证"
            2 -> "审核中"
            3 -> "未通过"
            else -> "未认证"
        }
    }

    // Null remarks, time and image URL become empty strings, so the target page always gets all
    // five extras under AuthenticationConfig's keys.
    private fun jumpActivity(
        path: String,
        status: Int,
        causeOfFailure: String?,
        time: String?,
        companyName: String,
        imageUrl: String?
    ) {
        // navigation(this) uses this activity as the context for starting the page.
        ARouter.getInstance()
            .build(path)
            .withInt(AuthenticationConfig.parameter_status, status)
            .withString(AuthenticationConfig.parameter_cause_of_failure, causeOfFailure ?: "")
            .withString(AuthenticationConfig.parameter_time, time ?: "")
            .withString(AuthenticationConfig.parameter_company_name, companyName)
            .withString(AuthenticationConfig.parameter_image_url, imageUrl ?: "")
            .navigation(this)
    }
}
