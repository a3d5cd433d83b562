/*
 * Shows the interactive mall page through WebViewHelper, with a button that starts the shop entry
 * flow. On every resume UserInfoPresenter fetches user info, and onGetUserInfoSuccess stores the
 * company in mCompany; the entry button does nothing until that has happened. The button goes
 * straight to the data edit page when MainActivityV2.isCQ() is true or the company state is 2 or
 * 3. Otherwise it opens a dialog that links to enterprise authentication with the company's
 * details. Back presses are handed to the helper.
 */
package com.yz.enterprise.ui.shop

import android.app.Dialog
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.android.arouter.launcher.ARouter
import com.yz.baselib.api.Company
import com.yz.baselib.api.HrBean
import com.yz.baselib.base.yfc.MyActivity
import com.yz.baselib.ext.loge
import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.BasePresenter
import com.yz.baselib.mvp.contract.UserInfoContract
import com.yz.baselib.mvp.presenter.UserInfoPresenter
import com.yz.baselib.webview.WebViewBean
import com.yz.baselib.webview.WebViewHelper
import com.yz.enterprise.R
import com.yz.enterprise.ui.main.MainActivityV2
import com.yz.viewlibrary.view.ToolbarNavigationView

class ShopInActivity : MyActivity(), UserInfoContract.View,ShopConstant{

    override fun getLayoutRes(): Int {
        return R.layout.activity_shop_in
    }

    private var helper: WebViewHelper? = null
    private var mCompany: Company? = null
    /**
     * Read once from the intent extra and cleared after the dialog has been shown, so later
     * resumes do not show it again.
     */
    private var needCertification = false

    companion object {
        const val TITLE = "互动商城"
        const val INIT_NEED_ENTERPRISE_CERTIFICATION = "init_need_enterprise_certification"
        const val CONTENT = "请先认证企业\n（点击“我的”-“设置”-“身份认证”-“企业认证”）"
    }

    override fun createLater() {
        super.createLater()
        // A missing intent and a missing extra both give false.
        needCertification = intent?.getBooleanExtra(INIT_NEED_ENTERPRISE_CERTIFICATION,false) ?: false
        setToolbarNavigationTitle(
            findViewById(R.id.toolbar), TITLE, isShowBack = true
        )
        helper = WebViewHelper()
        helper?.init(
            WebViewBean(
                title = TITLE,
                showRefresh = true,
                url = ShopConstant.getHDMallUrl(),
                type = 2
            ),
            this,
            findViewById<FrameLayout>(R.id.fl_web_view),
            null,
            findViewById<ToolbarNavigationView>(R.id.toolbar),
            null
        )

        findViewById<AppCompatTextView>(R.id.actv_shop_in)
            .setOnClickListener {
                // While mCompany is still null, the tap is ignored.
                mCompany?.let {
                    if (MainActivityV2.isCQ()) {
                        // 重庆用户直接走入驻流程
                        gotoDataEdit()
                    } else { // 非重庆用户，走以下流程
                        if(it.state==2||it.state==3){
                            gotoDataEdit()
                        }
                        else{
                            showNeedEnterpriseCertificationDialog(CONTENT)
                        }
                    }
                }
            }
    }

    private fun gotoDataEdit(){
         ARouter.getInstance()
                .build("/enterprise/activity/shop_data_edit")
                .withBoolean("need_add", true)
                .navigation()
    }

    private var userInfoPresenter: UserInfoPresenter? = null

    /**
     * Creates and attaches UserInfoPresenter alongside the presenter the base class returns.
     * userInfoPresenter is detached separately in onDestroy.
     */
    override fun createPresenter(): BasePresenter<BaseModel, BaseContract.View> {
        userInfoPresenter = UserInfoPresenter()
        userInfoPresenter?.attachView(this)
        return super.createPresenter()
    }

    /**
     * Limits the loading indicator to the first resume; later resumes refresh user info without
     * it.
     */
    private var first = true

    override fun onResume() {
        super.onResume()

        // Posting to the root view runs the request on a later pass of the main thread loop rather
        // than inside onResume itself.
        findViewById<RelativeLayout>(R.id.llc_root).post {
            if (first) {
                first = false
                showLoading()
            }
            userInfoPresenter?.getUserInfo()
        }
    }

    override fun onGetUserInfoSuccess(hrBean: HrBean) {
        hideLoading()
        mCompany = hrBean.company
        // Example: opened with the extra set to true, a non-CQ user whose company is present gets
        // the dialog on the first successful load. needCertification then becomes false, so later
        // resumes skip it.
        if (!MainActivityV2.isCQ() && mCompany != null && needCertification) {
            showNeedEnterpriseCertificationDialog(CONTENT)
            needCertification = false
        }
    }

    /**
     * super is not called, so leaving the screen depends entirely on the helper's handling.
     */
    override fun onBackPressed() {
        helper?.onBackPressed()
    }

    /**
     * Builds the dialog from dialog_forgot_password2 and replaces the content text only when msg
     * is non-empty. The dialog is shown centred at the dp_250 width with wrapped height. Any
     * exception while building or showing it is logged instead of thrown.
     */
    private fun showNeedEnterpriseCertificationDialog(msg: String) {
        try {
            val dialog = Dialog(mContext!!, R.style.recharge_pay_dialog)
            val view = View.inflate(mContext!!, R.layout.dialog_forgot_password2, null)
            if (!TextUtils.isEmpty(msg))
                view.findViewById<AppCompatTextView>(R.id.actv_content).text = msg
            // An empty listener makes the root clickable, so taps on it are consumed there.
            view.findViewById<RelativeLayout>(R.id.rl_root)
                .setOnClickListener { }
            view.findViewById<AppCompatTextView>(R.id.actv_cancel)
                .setOnClickListener {
                    dialog.dismiss()
                }
            view.findViewById<AppCompatTextView>(R.id.actv_go)
                .let {
                    it.text = "去认证"
                    it.setOnClickListener {
                        // Passes the company's state, remarks, time, name and image to the
                        // authentication page. mCompany is set whenever this dialog can open,
                        // because both callers check it first.
                        jumpActivity(
                            "/enterprise/activity/enterprise_authentication",
                            mCompany!!.state,
                            mCompany!!.rz_remarks,
                            mCompany!!.attestation_time,
                            mCompany!!.name,
                            mCompany!!.attestation_img
                        )
                        dialog.dismiss()
                    }
                }
            window?.let {
                it.setBackgroundDrawableResource(android.R.color.transparent)
            }
            dialog.setCanceledOnTouchOutside(true)
            dialog.setCancelable(true)
            dialog.setContentView(view)
            dialog.window?.let {
                it.setGravity(Gravity.CENTER)
                it.setWindowAnimations(R.style.racharge_dialog_animation)
                val width = resources.getDimension(R.dimen.dp_250).toInt()
                val height = ViewGroup.LayoutParams.WRAP_CONTENT
                it.setLayout(width, height)
            }
            dialog.show()
        } catch (ex: Exception) {
            loge(ex)
        }
    }

    /**
     * 跳转对应的页面
     */
    private fun jumpActivity(
        path: String,
        status: Int,
        causeOfFailure: String?,
        time: String?,
        companyName: String,
        imageUrl: String?
    ) {
        // Each value is attached under its parameter_ key, with nullable values passed as they
        // are. navigation(this) starts the route from this activity's context.
        ARouter.getInstance()
            .build(path)
            .withInt("parameter_status", status)
            .withString("parameter_cause_of_failure", causeOfFailure)
            .withString("parameter_time", time)
            .withString("parameter_company_name", companyName)
            .withString("parameter_image_url", imageUrl)
            .navigation(this)
    }

    override fun onDestroy() {
        userInfoPresenter?.detachView()
        helper?.destroy()
        super.onDestroy()
    }

}
