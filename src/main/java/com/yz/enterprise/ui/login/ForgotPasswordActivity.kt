/*
 * Runs the forgot-password screen as the view side of an MVP pair: the presenter reads the phone,
 * code and both passwords through the getters below and reports back through the success, error
 * and customer-service callbacks. The code button asks the presenter to send a code. When the send
 * succeeds, a one-minute countdown locks that button. The confirm button first passes a
 * storage-permission check, and either outcome of that check ends in the presenter's reset
 * request.
 */
package com.yz.enterprise.ui.login

import android.app.Dialog
import android.os.CountDownTimer
import android.text.InputFilter
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.text.method.TransformationMethod
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.KeyboardUtils
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.ext.loge
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.baselib.utils.MyTextUtils
import com.yz.enterprise.R
import com.yz.enterprise.bean.ResetPasswordBean
import com.yz.enterprise.mvp.contract.ForgotPasswordContract
import com.yz.enterprise.mvp.presenter.ForgotPasswordPresenter
import kotlinx.android.synthetic.main.activity_forgot_password.*
import java.util.regex.Pattern

/**
 * describe ：找回密码页面
 */
class ForgotPasswordActivity : BaseMvpActivity<ForgotPasswordContract.View, ForgotPasswordPresenter>(), ForgotPasswordContract.View {
    /**
     * 验证码倒计时
     */
    private val downTimer: CountDownTimer by lazy {
        // Counts down 60 000 ms in 1 000 ms ticks, and each tick disables the code button so it
        // cannot be pressed again before the minute is over.
        object : CountDownTimer(1 * 60 * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                findViewById<AppCompatTextView>(R.id.btn_verification)?.isEnabled = false
                // Whole seconds come from integer division, so 30 500 ms left shows 30 in the
                // label.
                val value = "${millisUntilFinished / 1000} 后重新获取"
                findViewById<AppCompatTextView>(R.id.btn_verification)?.text = value
            }

            /**
             * Re-enables the button and restores the default label once the full minute has run
             * out.
             */
            override fun onFinish() {
                findViewById<AppCompatTextView>(R.id.btn_verification)?.isEnabled = true
                findViewById<AppCompatTextView>(R.id.btn_verification)?.text = resources.getString(R.string.get_verification_label)
            }
        }
    }

    override fun createPresenter(): ForgotPasswordPresenter {
        return ForgotPasswordPresenter()
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_forgot_password
    }

    /**
     * Leading and trailing spaces are trimmed so the presenter gets the bare value, and the other
     * three getters do the same.
     */
    override fun getPhone(): String {
        return et_phone.text.toString().trim()
    }

    override fun getVerificationCode(): String {
        return et_verification.text.toString().trim()
    }

    override fun getPwd(): String {
        return et_pwd.text.toString().trim()
    }

    override fun getRepwd(): String {
        return et_repwd.text.toString().trim()
    }

    /**
     * Only touches that no child view consumes reach here, so tapping empty screen space closes
     * the keyboard before normal handling goes on.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        KeyboardUtils.hideSoftInput(this)
        return super.onTouchEvent(event)
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume so the dark status bar text comes back after returning from
        // another screen.
        MyStatusBarUtil.setStatusBarTextDark(this, true)
    }

    override fun createLater() {
        MyStatusBarUtil.setTransparent(this)
        MyStatusBarUtil.tryImmersion(this, view_top)
        setToolbarNavigationTitle(toolbar_layout, "找回密码", isShowBack = true)
        btn_verification.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
            mPresenter?.sendVerification()
        }
        btn_sure.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
            // Does not call the presenter directly; the reset starts only from onPermissionSuccess
            // or onPermissionDenied after the check.
            onPermissionSuccessWithPermissionCheck()
        }
        et_pwd.setOnRightButtonListener {
            val iconId: Int
            val transformationMethod: TransformationMethod
            // it is the button's toggled state: true shows plain text with the closed-eye icon,
            // and false masks the text again with the open-eye icon.
            if (it) {
                iconId = R.mipmap.icon_edit_password_eye_close
                transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                iconId = R.mipmap.icon_edit_password_eye_unfold
                transformationMethod = PasswordTransformationMethod.getInstance()
            }
            et_pwd.setRightButtonIcon(iconId)
            // 设置选中时密码可见
            et_pwd.transformationMethod = transformationMethod
        }
        // Same toggle as above, applied separately to the repeat-password field.
        et_repwd.setOnRightButtonListener {
            val iconId: Int
            val transformationMethod: TransformationMethod
            if (it) {
                iconId = R.mipmap.icon_edit_password_eye_close
                transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                iconId = R.mipmap.icon_edit_password_eye_unfold
                transformationMethod = PasswordTransformationMethod.getInstance()
            }
            et_repwd.setRightButtonIcon(iconId)
            // 设置选中时密码可见
            et_repwd.transformationMethod = transformationMethod
        }
        //对输入的字母和数字进行限制 最大长度为12
        et_pwd?.apply {
            // The pattern matches any character other than ASCII letters and digits and is handed
            // to MyTextUtils.getFilter, and LengthFilter caps the text at 12 characters;
            // setFilters replaces any filters set before.
            val filters = arrayOf(
                MyTextUtils.getFilter(Pattern.compile("[^A-Za-z0-9]", Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE)),
                InputFilter.LengthFilter(12)
            )
            this.setFilters(filters)
        }
        //对输入的字母和数字进行限制 最大长度为12
        et_repwd?.apply {
            val filters = arrayOf(
                MyTextUtils.getFilter(Pattern.compile("[^A-Za-z0-9]", Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE)),
                InputFilter.LengthFilter(12)
            )
            this.setFilters(filters)
        }
    }

    override fun onSendVerificationSuccess() {
        showMsg(resources.getString(R.string.send_verification_success))
        // The countdown starts only after the presenter confirms the send, so a failed request
        // leaves the button usable.
        downTimer.start()
    }

    override fun onResetPasswordSuccess(bean: ResetPasswordBean) {
        // Passes the user name to the success screen, or an empty string when it is null. Then
        // this screen closes, so going back does not return to the form.
        ARouter.getInstance().build("/enterprise/activity/reset_password_success").withString("user_name", bean.userName ?: "").navigation()
        finish()
    }

    override fun onNeedContactCustomerService(msg: String) {
        showNeedContactCustomerServiceDialog(msg)
    }

    private fun showNeedContactCustomerServiceDialog(msg: String) {
        try {
            val dialog = Dialog(mContext!!, R.style.recharge_pay_dialog)
            val inflate = View.inflate(mContext!!, R.layout.dialog_forgot_password2, null)
            // An empty message keeps the layout's default text.
            if (!TextUtils.isEmpty(msg)) {
                inflate.findViewById<AppCompatTextView>(R.id.actv_content).text = msg
            }
            // An empty listener makes the root clickable, so taps on it are absorbed there.
            inflate.findViewById<RelativeLayout>(R.id.rl_root).setOnClickListener {
            }
            inflate.findViewById<AppCompatTextView>(R.id.actv_cancel).setOnClickListener {
                dialog.dismiss()
            }
            inflate.findViewById<AppCompatTextView>(R.id.actv_go).setOnClickListener {
                // Opens the support page in the web activity with need_token set, then closes the
                // dialog.
                ARouter.getInstance().build("/app/webActivity").withString("url", "https://support.example/index/index/kfUrl?id=2").withBoolean("need_token", true).navigation()
                dialog.dismiss()
            }

            window?.setBackgroundDrawableResource(android.R.color.transparent)
            // Tapping outside the dialog or pressing back also dismisses it.
            dialog.setCanceledOnTouchOutside(true)
            dialog.setCancelable(true)
            dialog.setContentView(inflate)
            val dialogWindow = dialog.window
            if (dialogWindow != null) {
                dialogWindow.setGravity(Gravity.CENTER)
                dialogWindow.setWindowAnimations(R.style.racharge_dialog_animation)
                // The width is fixed from the dp_250 dimension, and the height wraps the content.
                dialogWindow.setLayout(resources.getDimension(R.dimen.dp_250).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
            }
            dialog.show()
        } catch (e: Exception) {
            // Any failure while building or showing the dialog is only logged, and no dialog
            // appears.
            loge(e)
        }
    }

    /**
     * The presenter passes a string resource id, which is resolved here and shown as an error.
     */
    override fun emptyEdit(msg: Int) = showError(resources.getString(msg))

    override fun onDestroy() {
        // Stops the countdown so its callbacks do not run after the screen is gone.
        downTimer.cancel()
        super.onDestroy()
    }

    fun onPermissionSuccess() {
        mPresenter?.forgotPassword()
    }

    fun onPermissionDenied() {
        // A denial also starts the reset request, so the answer to the permission prompt never
        // blocks the reset.
        mPresenter?.forgotPassword()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to the dispatcher, which sends request code 2 on to onPermissionSuccess
        // or onPermissionDenied.
        onRequestPermissionsResult(requestCode, grantResults)
    }
}
