/*
 * Runs the enterprise login screen: it sets input filters, the password visibility toggle and a
 * clickable agreement line, and jumps straight to the main page when a token is already stored.
 * Each button click first passes a privacy-consent gate kept in SPUtils. Until consent is stored,
 * a click opens AgreementDialogFragment and is replayed only after the user agrees. A login click
 * also needs the agreement checkbox ticked, then goes through LoginActivityPermissionsDispatcher.
 * On either grant or denial it initialises X5 and calls LoginPresenter.login, while trimmed
 * account, password and checkbox state are exposed to LoginContract.
 */
package com.yz.enterprise.ui.login

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.webkit.WebSettings
import android.widget.CompoundButton

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.yz.baselib.YZApplication
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.ext.loge
import com.yz.baselib.utils.ColorUtils
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.baselib.utils.MyTextUtils
import com.yz.baselib.utils.SPUtils
import com.yz.baselib.utils.SoftKeyboardUtil
import com.yz.commonlib.dialog.AgreementDialogFragment
import com.yz.enterprise.R
import com.yz.enterprise.bean.ResetPasswordBean
import com.yz.enterprise.mvp.contract.LoginContract
import com.yz.enterprise.mvp.presenter.LoginPresenter
import com.yz.enterprise.ui.main.MainActivity

import java.util.regex.Pattern

import kotlinx.android.synthetic.main.activity_login.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 登录页面
 */
class LoginActivity : BaseMvpActivity<LoginContract.View, LoginPresenter>(), LoginContract.View {

    override fun createPresenter(): LoginPresenter {
        return LoginPresenter()
    }

    override fun getLayoutRes() = R.layout.activity_login

    /**
     * Trimmed because the account filter lets spaces through; for example " abc " is returned as
     * "abc".
     */
    override fun getAccount(): String {
        return login_account_et.text.toString().trim()
    }

    override fun getPassword(): String {
        return login_pwd_et.text.toString().trim()
    }

    override fun isChecked(): Boolean {
        return agreement_checkbox.isChecked
    }

    /**
     * Super is not called, so back never finishes this page the default way;
     * ClickUtils.back2HomeFriendly shows the given prompt and sends the app to the home screen on
     * a repeated press.
     */
    override fun onBackPressed() {
        ClickUtils.back2HomeFriendly("再次点击返回桌面")
    }

    override fun onResume() {
        super.onResume()
        // Dark status-bar text is applied on every resume, not only once in createLater.
        MyStatusBarUtil.setStatusBarTextDark(this, true)
    }

    /**
     * Order matters here: listeners are attached first, so on a first launch the consent dialog is
     * opened from setOnClickListener before checkToken may navigate away and finish this page.
     */
    override fun createLater() {
        MyStatusBarUtil.setTransparent(this)//设置状态栏透明
        MyStatusBarUtil.tryImmersion(this, view_top)
        //对工具栏进行设置
        setToolbarNavigationTitle(login_toolbar, null, 0, false, true)
        login_toolbar.setTitle(resources.getString(R.string.text_enterprise_login_label))

        setOnClickListener()
        setAgreementText()
        checkToken()

        //处理注册登录成功后，关闭 MainActivity
        if (intent?.getBooleanExtra("login_close_main", false) == true) {
            // When opened with login_close_main set to true, a MainActivity still in the stack is
            // finished so it does not stay under this page.
            ActivityUtils.finishActivity(MainActivity::class.java)
        }
    }

    /**
     * 设置本页面，各种监听事件
     */
    private fun setOnClickListener() {
        //账号输入框，禁止Emoji，限制10个字符
        login_account_et?.apply {
            // The pattern matches every character that is not a CJK unified ideograph, a space, an
            // ASCII letter or a digit; it goes to MyTextUtils.getFilter and runs ahead of the
            // 10-character length limit.
            val accountFilterList = MyTextUtils.getFilter(Pattern.compile("[^\\u4E00-\\u9FA5 A-Za-z0-9]"))
            filters = arrayOf(accountFilterList, InputFilter.LengthFilter(10))
        }
        //密码输入框，禁止Emoji，限制12个字符
        login_pwd_et?.apply {
            // The pattern matches characters other than ASCII letters and digits, and the length
            // filter caps the password at 12 characters.
            val passwordFilter = MyTextUtils.getFilter(Pattern.compile("[^A-Za-z0-9]", Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE))
            filters = arrayOf(passwordFilter, InputFilter.LengthFilter(12))
        }

        login_account_et.setOnRightButtonListener {
            // The right-side button of the account field clears it by installing a new empty
            // Editable.
            login_account_et.text = Editable.Factory.getInstance().newEditable("")
        }

        login_toggle_pwd.setOnCheckedChangeListener(loginToggleListener)//是否显示密码监听

        // Shared by the three clickable views: the keyboard is hidden first, and the click is
        // acted on only if consent is already stored; otherwise the consent dialog takes the view
        // and replays it after agreement.
        val onClickListener = View.OnClickListener {
            hideSoftKeyboard()
            if (checkIndividualAgreement(it)) {
                onClickListener(it)
            }
        }
        login_btn.setOnClickListener(onClickListener)
        forget_pwd_tv.setOnClickListener(onClickListener)
        register_tv.setOnClickListener(onClickListener)

        //首次进入时执行
        checkIndividualAgreement()
    }


    /**
     * 检测是否同意过隐私政策（默认进入时检测，点击按钮时响应）
     * @return 是否同意
     */
    private fun checkIndividualAgreement(v: View? = null): Boolean {
        // Consent counts as given only for a non-empty String. A missing key yields the default
        // empty string, and a non-String value becomes null through as?. Both cases open the
        // dialog and return false.
        val agree = SPUtils.get("agreement_enterprise_whether_agree", "") as? String
        return if (agree.isNullOrEmpty()) {//未曾同意过
            showIndividualAgreementDialog(v)
            false
        } else {//曾经同意过
            true
        }
    }

    /**
     * 显示隐私政策弹窗
     */
    private fun showIndividualAgreementDialog(v: View?) {
        // Only agreement is handled. After "true" is stored, the pending click is replayed, so a
        // tap on login_btn made before consent goes on to the login step. With v null, as on first
        // entry, the replay matches no branch and does nothing.
        val dialogFragment = AgreementDialogFragment()
        dialogFragment.setOnAgreementListener(object : AgreementDialogFragment.OnAgreementListener {
            override fun onAgree() {
                SPUtils.put("agreement_enterprise_whether_agree", "true")
                onClickListener(v)
            }
        })
        dialogFragment.show(supportFragmentManager, dialogFragment.javaClass.name)
    }


    /**
     * 点击事件的前置操作
     */
    private fun onClickListener(v: View?) {
        // Branches by view id, and a null view or an unknown id falls into the empty else. Login
        // also needs the agreement checkbox ticked; otherwise only the not-agreed hint is shown.
        when (v?.id) {
            R.id.login_btn -> {
                if (isChecked()) {//判断是否同意用户协议
                    onPermissionSuccessWithPermissionCheck()
                } else {
                    emptyEdit(R.string.register_not_agree_agreement_hint)
                }
            }
            R.id.forget_pwd_tv -> {//忘记密码
                jumpForgotPassword()
            }
            R.id.register_tv -> {//注册
                jumpRegister()
            }
            else -> {
            }
        }
    }


    /**
     * @desc 跳转忘记密码页面
     */
    private fun jumpForgotPassword() {
        ARouter.getInstance().build("/enterprise/activity/forgot_password").navigation()
    }

    override fun emptyEdit(msg: Int) {
        showMsg(resources.getString(msg))
    }

    /**
     * Finishing after navigating keeps a back press on the main page from returning here; the info
     * argument is not used.
     */
    override fun onLoginSuccess(info: String) {
        showMsg(resources.getString(R.string.text_login_success_label))
        ARouter.getInstance().build("/enterprise/activity/main_v2").navigation()
        finish()
    }


    /**
     * 检测是否登录（token 是否存在）
     */
    private fun checkToken() {
        // chooseRole is written as 2 every time this page is created, before and regardless of the
        // token check.
        SPUtils.put("chooseRole", 2)
        val token: String = SPUtils.get("token", "") as String
        // Any non-empty stored token counts as logged in, so the page opens the main screen and
        // finishes without showing the form.
        if (!TextUtils.isEmpty(token)) {
            //已登录
            ARouter.getInstance().build("/enterprise/activity/main_v2").navigation(this)
            finish()
        }
    }

    /**
     * @desc 跳转注册页面
     */
    private fun jumpRegister() {
        ARouter.getInstance().build("/enterprise/activity/register").navigation()
    }

    /**
     * Declared as a property, so it already exists when setOnClickListener attaches it during
     * createLater; it touches login_pwd_et only when fired.
     */
    private val loginToggleListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        if (isChecked) {//闭眼，显示
            login_pwd_et.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {//睁眼，隐藏
            login_pwd_et.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        //使光标始终在EditText的末尾，注意这里要放在和切换代码的后面，否则光标位置不是在末尾
        login_pwd_et.setSelection(login_pwd_et.text.toString().length)
    }

    /**
     * 隐藏软件盘
     */
    private fun hideSoftKeyboard() {
        // Both fields are passed because either one may hold focus.
        SoftKeyboardUtil.hideSoftKeyboard(this, login_account_et)
        SoftKeyboardUtil.hideSoftKeyboard(this, login_pwd_et)
    }

    /**
     * @desc 触摸屏幕
     * @param event 事件
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Activity.onTouchEvent only receives touches that no child view consumed, so tapping
        // blank space hides the keyboard while the event still goes to the default handling.
        hideSoftKeyboard()
        return super.onTouchEvent(event)
    }


    /**
     * 设置已阅读设置协议文字
     */
    private fun setAgreementText() {
        // The label is prefix + user-agreement label + " 及 " + privacy label. With lengths 7 and 6
        // for the first two parts, the user-agreement span covers 7 to 13, " 及 " sits at 13 to 16,
        // and the privacy span runs from 16 to the end. Positions come from indexOf, which returns
        // the first occurrence.
        val registerUserAgreement = resources.getString(R.string.register_user_agreement_label)
        val registerPrivacyPolicy = resources.getString(R.string.register_privacy_policy_label)
        val captcha = resources.getString(R.string.e_register_agreement_label)
        val and = " 及 "
        val captchaLabel = "$captcha$registerUserAgreement$and$registerPrivacyPolicy"
        val ssb = SpannableStringBuilder(captchaLabel)
        ssb.setSpan(
            UserAgreementTextSpan(this),
            captchaLabel.indexOf(registerUserAgreement),
            captchaLabel.indexOf(registerUserAgreement) + registerUserAgreement.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ssb.setSpan(
            PrivacyPolicyTextSpan(this),
            captchaLabel.indexOf(registerPrivacyPolicy),
            captchaLabel.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        login_agreement_tv.text = ssb  //注册协议
        // LinkMovementMethod routes taps to the ClickableSpans, and the transparent highlight
        // hides the tint drawn over a tapped span.
        val movementMethod = LinkMovementMethod.getInstance()
        login_agreement_tv.movementMethod = movementMethod
        login_agreement_tv.highlightColor = Color.TRANSPARENT
    }

    /**
     * Colours the privacy-policy text and removes its underline; a tap opens the in-app web page
     * route with a fixed title and caching turned off.
     */
    private class PrivacyPolicyTextSpan(val context: Context) : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            ds.color = ColorUtils.getResourcesColor(context, R.color.text_color_D5462B)
            ds.isUnderlineText = false // 去掉下划线
        }

        override fun onClick(widget: View) {
            loge("点击隐私协议")
            ARouter.getInstance().build("/app/webActivity")
                .withString("title", "隐私政策")
                .withBoolean("fixed_init_title", true)
                .withString("url", "http://agreement.example/#/privacy-policy-hr")
                .withInt("cache_mode", WebSettings.LOAD_NO_CACHE)
                .navigation()
        }
    }

    /**
     * Same styling as PrivacyPolicyTextSpan but opens the user-agreement page; unlike that class
     * it is not private.
     */
    class UserAgreementTextSpan(val context: Context) : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            ds.color = ColorUtils.getResourcesColor(context, R.color.text_color_D5462B)
            ds.isUnderlineText = false // 去掉下划线
        }

        override fun onClick(widget: View) {
            //用户协议
            loge("点击用户协议")
            ARouter.getInstance().build("/app/webActivity")
                .withString("title", "用户协议")
                .withBoolean("fixed_init_title", true)
                .withString("url", "http://agreement.example/#/user-agreement-hr")
                .withInt("cache_mode", WebSettings.LOAD_NO_CACHE)
                .navigation()
        }
    }

    /**
     * EventBus subscriber delivered on the main thread, so it can write to the view; it fills the
     * account field with the user name from a password-reset event, and useEventBus returning true
     * opts this page in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun resetPasswordSuccess(bean: ResetPasswordBean) {
        login_account_et.setText(bean.userName)
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * The framework result is forwarded to the two-argument extension in
     * LoginActivityPermissionsDispatcher, which acts only on its own request code.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // NOTE: delegate the permission handling to the dispatcher
        onRequestPermissionsResult(requestCode, grantResults)
    }


    /**
     * 权限获取成功后登录
     */
    fun onPermissionSuccess() {
        // Called when all requested permissions are held; X5 is initialised before the presenter's
        // login call.
        YZApplication.initX5WebView(YZApplication.application)//初始化X5
        mPresenter?.login()
    }

    /**
     * 被拒绝执行的方法
     */
    fun onPermissionDenied() {
        // Denial does not block login: after the message, the same X5 setup and presenter login
        // run as in onPermissionSuccess.
        showMsg("缺少必要权限，请前往设置打开相应权限")
        YZApplication.initX5WebView(YZApplication.application)//初始化X5
        mPresenter?.login()
    }
}
