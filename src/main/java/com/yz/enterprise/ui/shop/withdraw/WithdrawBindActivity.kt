/*
 * Lets the user bind or change the Alipay account used for withdrawals, picking a mode from the
 * launch intent and switching the screen between three layouts. createLater reads the IS_BINDING
 * extra and calls setView. setView sets up the fields and buttons for the current type and, in the
 * read-only mode, loads the saved binding through getData. The phone number comes from the
 * user-info presenter, getCode requests a verification code, and bind checks the form and submits
 * it, adding the stored id when one was loaded. The countdown timer and the presenter are shared
 * state, and onDestroy releases both.
 */
package com.yz.enterprise.ui.shop.withdraw

import android.os.CountDownTimer
import android.text.TextUtils
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.yz.baselib.api.HrBean
import com.yz.baselib.api.PublicService
import com.yz.baselib.base.yfc.MyActivity
import com.yz.baselib.ext.setSignClickListener
import com.yz.baselib.ext.setViewsVisibility
import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.BasePresenter
import com.yz.baselib.mvp.contract.UserInfoContract
import com.yz.baselib.mvp.presenter.UserInfoPresenter
import com.yz.baselib.utils.DpUtils
import com.yz.enterprise.R
import com.yz.enterprise.ui.shop.withdraw.WithdrawConstant.Companion.IS_BINDING
import com.yz.enterprise.ui.shop.withdraw.WithdrawConstant.Companion.TYPE_WITHDRAW_BIND_EDIT
import com.yz.enterprise.ui.shop.withdraw.WithdrawConstant.Companion.TYPE_WITHDRAW_BIND_EDIT_SHOW
import com.yz.enterprise.ui.shop.withdraw.WithdrawConstant.Companion.TYPE_WITHDRAW_BIND_NEW
import com.yz.enterprise.api.EnterpriseService

import kotlinx.android.synthetic.main.activity_withdraw_bind.*

/**
 * 绑定支付宝
 */
class WithdrawBindActivity : MyActivity(), UserInfoContract.View,WithdrawConstant {

    override fun getLayoutRes(): Int {
        return R.layout.activity_withdraw_bind
    }

    // Built lazily on first use. It counts 60 s in 1 s ticks, disabling the code button and
    // showing the whole seconds left, so 42500 ms remaining shows 42. When it finishes, the button
    // is enabled again and the label restored.
    private val downTimer by lazy {
        object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                actv_get_code.isEnabled = false
                actv_get_code.text = "${(millisUntilFinished / 1000)} 后重新获取"
            }

            override fun onFinish() {
                actv_get_code.isEnabled = true
                actv_get_code.text = resources.getString(R.string.get_verification_label)
            }
        }
    }


    // Server id of an existing binding, set only by getData. When it is non-null, bind sends it as
    // "id"; otherwise the request carries no id.
    private var id: Long? = null
    // Creates and attaches the user-info presenter as a side step before handing off to the base
    // presenter. setView later calls getUserInfo on it, and the answer arrives in
    // onGetUserInfoSuccess.
    override fun createPresenter(): BasePresenter<BaseModel, BaseContract.View> {
        userInfoPresenter = UserInfoPresenter()
        userInfoPresenter?.attachView(this)
        return super.createPresenter()
    }

    private var userInfoPresenter: UserInfoPresenter? = null


    override fun createLater() {
        super.createLater()
        setToolbarNavigationTitle(toolbar, "", 0, false, true, 0, false, ContextCompat.getColor(this, R.color.color_F1F1F1))
        //有值时为修改展示（查询支付宝信息出来，但不能编辑，按钮显示为“修改”)，为空时为绑定
        val status = intent?.getStringExtra(IS_BINDING)

        // A non-empty extra gives 2 (read-only edit display), and a null or empty one gives 1 (new
        // binding), matching TYPE_WITHDRAW_BIND_EDIT_SHOW and TYPE_WITHDRAW_BIND_NEW.
        type = if (status.isNullOrEmpty()) 1 else 2
        setView()
    }


    // Current screen mode. It changes only in createLater and when the read-only mode's button
    // switches to edit mode.
    private var type = TYPE_WITHDRAW_BIND_NEW

    // Can run more than once, so it first hides the content, resets the code button label and
    // cancels any running countdown.
    private fun setView() {
        setViewsVisibility(false, nsv_content)
        actv_get_code.text = resources.getString(R.string.get_verification_label)
        //重置验证码倒计时
        downTimer.cancel()

        actv_get_code.setSignClickListener {
            getCode()
        }
        // The code entry row is hidden only in the read-only mode.
        setViewsVisibility(type != TYPE_WITHDRAW_BIND_EDIT_SHOW, actv_get_code, view_line_code, rl_code)

        val paddingToSmall = DpUtils.dp2px(this, 10f).toInt()
        val padding = DpUtils.dp2px(this, 15f).toInt()

        // The cast assumes the phone view's parent uses margin layout params. The changed params
        // are assigned back below so the new margin takes effect.
        val params: ViewGroup.MarginLayoutParams = actv_phone.layoutParams as ViewGroup.MarginLayoutParams

        when (type) {
            TYPE_WITHDRAW_BIND_NEW -> {
                toolbar.setTitle("绑定支付宝")
                actv_bind_now.text = "立即绑定"
                params.marginEnd = DpUtils.dp2px(this, 8f).toInt()
                acet_name.isEnabled = true
                acet_alipay.isEnabled = true
                acet_name.setText("")
                acet_alipay.setText("")
                acet_code.setText("")
                rl_phone.setPadding(padding, paddingToSmall, padding, paddingToSmall)

                setViewsVisibility(true, nsv_content)
            }
            TYPE_WITHDRAW_BIND_EDIT_SHOW -> {
                toolbar.setTitle("修改支付宝")
                actv_bind_now.text = "修改"
                params.marginEnd = 0
                acet_name.isEnabled = false
                acet_alipay.isEnabled = false
                rl_phone.setPadding(padding, padding, padding, padding)
                // The content stays hidden in this mode until getData's response fills the fields
                // and shows it.
                getData()
            }
            TYPE_WITHDRAW_BIND_EDIT -> {
                toolbar.setTitle("修改支付宝")
                actv_bind_now.text = "提交"
                params.marginEnd = DpUtils.dp2px(this, 8f).toInt()
                acet_name.isEnabled = true
                acet_alipay.isEnabled = true
                acet_name.setText("")
                acet_alipay.setText("")
                acet_code.setText("")
                rl_phone.setPadding(padding, paddingToSmall, padding, paddingToSmall)
                setViewsVisibility(true, nsv_content)
            }
        }
        // Requested on every setView call, so the phone field is filled in each mode.
        userInfoPresenter?.getUserInfo()

        actv_phone.layoutParams = params

        // The listener is set again on each call. In read-only mode a tap switches to edit mode
        // and reruns setView, which clears the fields; in the other modes it submits.
        actv_bind_now.setSignClickListener {
            if (type == TYPE_WITHDRAW_BIND_EDIT_SHOW) {
                type = TYPE_WITHDRAW_BIND_EDIT
                setView()
            } else {
                bind()
            }
        }
    }

    /**
     * 查询已绑定的支付宝信息
     */
    private fun getData() {


        val service = obtainEnterpriseService(EnterpriseService::class.java)
        // On success it stores the binding id and fills the name and account. The content is shown
        // only inside this response, so a failed request leaves it hidden.
        service?.withdrawBindDetails()?.httpRequest {

            it.data.apply {
                this@WithdrawBindActivity.id = this.id
                acet_name.setText(this.name)
                acet_alipay.setText(this.username)
                setViewsVisibility(true, nsv_content)
            }
        }
    }


    override fun onGetUserInfoSuccess(hrBean: HrBean) {
        actv_phone.text = hrBean.phone
    }

    private fun getCode() {
        // Needs the phone loaded by the presenter. With an empty phone it shows an error and sends
        // nothing. The countdown starts only after the send request succeeds.
        val phone = actv_phone.text.toString().trim()
        if (phone.isEmpty()) {
            showError("获取手机号码失败")
            return
        }
        val service = obtainPublicService(PublicService::class.java)
        service?.sendVerification("10", phone)?.httpRequest {
            showMsg(getString(R.string.send_verification_success))
            downTimer.start()
        }
    }

    override fun onDestroy() {
        // Stops the countdown so onTick no longer touches views after destruction, then detaches
        // the presenter before the base teardown.
        downTimer.cancel()
        userInfoPresenter?.detachView()
        super.onDestroy()
    }

    /**
     * name string  必需  姓名
     * username string 必需  支付宝账号
     * phone string  必需  手机号码
     * code string  必需  验证码
     */
    private fun bind() {
        // All four fields are trimmed. Name, account and code must be non-empty, checked in that
        // order with only the first failure shown. The phone is not checked here.
        val name = acet_name.text.toString().trim()
        val ali = acet_alipay.text.toString().trim()
        val phone = actv_phone.text.toString().trim()
        val code = acet_code.text.toString().trim()

        if (TextUtils.isEmpty(name)) {
            showMsg("请填写支付宝的真实姓名")
            return
        }
        if (TextUtils.isEmpty(ali)) {
            showMsg("请填写支付宝账号")
            return
        }
        if (TextUtils.isEmpty(code)) {
            showMsg("请输入验证码")
            return
        }
        // Keys follow the server parameters listed above. The id is added only when getData loaded
        // one, so a new binding sends four keys and an edit sends five.
        val allParams = HashMap<String, String>()
        allParams.apply {
            this["name"] = name
            this["username"] = ali
            this["phone"] = phone
            this["code"] = code
            id?.let {
                this["id"] = it.toString()
            }
        }

        val service = obtainEnterpriseService(EnterpriseService::class.java)
        // On success it shows the server message and closes the screen.
        service?.withdrawBind(allParams)?.httpRequest {
            showMsg(it.msg)
            finish()
        }
    }
}
