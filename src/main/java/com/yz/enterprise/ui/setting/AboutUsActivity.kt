/*
 * Shows an about screen with the app logo, the installed version name, an update check, a link to
 * the help center, and a two-link agreement line. createLater styles the status bar and toolbar
 * and fills these views. It then builds a SpannableStringBuilder whose two clickable ranges open
 * the user agreement and the privacy policy in a web screen through ARouter. Tapping check-version
 * asks the presenter for update data. onGetApkUpdateBeanSuccess then compares version codes and
 * either shows a message or routes to the update screen, passing the bean along.
 */
package com.yz.enterprise.ui.setting

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebSettings.LOAD_NO_CACHE
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.yz.baselib.api.ApkUpdateBean
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.glide.glideRoundLoader
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.enterprise.R
import com.yz.enterprise.mvp.contract.AccountContact
import com.yz.enterprise.mvp.presenter.AccountPresenter
import kotlinx.android.synthetic.main.activity_about_us.*

/**
 * 关于我们
 */
class AboutUsActivity : BaseMvpActivity<AccountContact.View, AccountPresenter>(),
    AccountContact.View {


    override fun getLayoutRes(): Int {
        return R.layout.activity_about_us
    }

    override fun createPresenter(): AccountPresenter {
        return AccountPresenter()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so dark status bar text is applied again when the user
        // returns from the web or update screens.
        MyStatusBarUtil.setStatusBarTextDark(this,true)
    }


    override fun createLater() {
        MyStatusBarUtil.setTransparent(this)
        MyStatusBarUtil.tryImmersion(this,view_top)

        setToolbarNavigationTitle(toolbar_about_us,"关于我们")

        iv_about_us_logo.glideRoundLoader(this, null, null, null, R.mipmap.app_logo)

        version_tv.text = AppUtils.getAppVersionName()
        /******* 协议点击事件 *******/
        val userAgreeStr = resources.getString(R.string.register_user_agreement_label)
        val privacyPolicyStr = resources.getString(R.string.register_privacy_policy_label)
        val aboutUsEndStr = resources.getString(R.string.about_us_end_label)

        // The two labels are joined by " 及 ". With 4-character labels, the user agreement covers
        // indices 0 to 4 and the privacy label starts at index 7.
        val agreementStr = "$userAgreeStr 及 $privacyPolicyStr \n示例工作室 版权所有"

        val spannableString = SpannableStringBuilder(agreementStr)
        spannableString.setSpan(UserAgreementTextSpan(this), 0, userAgreeStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The privacy span ends where aboutUsEndStr first appears, so that resource must occur in
        // agreementStr after the privacy label. If it were missing, indexOf would return -1 and
        // setSpan would reject the range.
        spannableString.setSpan(PrivacyPolicyTextSpan(this), agreementStr.indexOf(privacyPolicyStr), agreementStr.indexOf(aboutUsEndStr), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        tv_about_us_agreement.text = spannableString
        // ClickableSpan only gets taps when LinkMovementMethod is set on the TextView.
        tv_about_us_agreement.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight stops a colored background from flashing over the link when it
        // is pressed.
        tv_about_us_agreement.highlightColor = Color.TRANSPARENT
        /******* 协议点击事件 *******/


        setOnclickListener()
    }

    private fun setOnclickListener() {
        check_version_tv.setOnClickListener {
            // 检测更新
            mPresenter?.getApkUpdateBean()
        }
        information_help_center_tv.setOnClickListener {
            ARouter.getInstance()
                .build("/enterprise/activity/help_center")
                .navigation()
        }
    }

    /**
     * 获取新版本信息成功
     */
    override fun onGetApkUpdateBeanSuccess(bean: ApkUpdateBean) {
        // The installed version code is compared with bean.number. For example, installed 12
        // against 12 shows the up-to-date message, while 12 against 13 opens the update screen.
        if (AppUtils.getAppVersionCode() >= bean.number) {
            showMsg("当前已是最新版本了")
        } else {
            //更新
            ARouter.getInstance()
                .build("/app/ApkUpdateActivity")
                .withParcelable("parameter_bean", bean)
                .withTransition(
                    android.R.anim.fade_in,
                    android.R.anim.fade_out
                 )
                .navigation(mContext)
        }
    }


    private class UserAgreementTextSpan(val context: Context) : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            // This replaces ClickableSpan's default link color and underline with a plain grey
            // color resource.
            ds.color = ContextCompat.getColor(context, R.color.color_808D9E)
            ds.isUnderlineText = false
        }

        override fun onClick(widget: View) {
            // The web screen gets a title, a flag to keep that title, and LOAD_NO_CACHE, so the
            // page is loaded from the network rather than from the WebView cache.
            ARouter.getInstance()
                .build("/app/webActivity")
                .withString("title", "用户协议")
                .withBoolean("fixed_init_title",true)
                .withString("url", "http://www.company.example/#/user-agreement-hr")
                .withInt("cache_mode",LOAD_NO_CACHE)
                .navigation()
        }
    }

    private class PrivacyPolicyTextSpan(val context: Context) : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            ds.color = ContextCompat.getColor(context, R.color.color_808D9E)
            ds.isUnderlineText = false
        }

        /**
         * This follows the same route and extras as the user agreement span; only the title and
         * the page change.
         */
        override fun onClick(widget: View) {
            ARouter.getInstance()
                .build("/app/webActivity")
                .withString("title", "隐私政策")
                .withBoolean("fixed_init_title",true)
                .withString("url", "http://www.company.example/#/privacy-policy-hr")
                .withInt("cache_mode",LOAD_NO_CACHE)
                .navigation()
        }

    }
}
