/*
 * Shows a centred, fixed-size dialog whose text contains two tappable spans that open web pages
 * through an ARouter route. The base class takes the layout, size, animation and gravity from the
 * overrides, and initViews builds the spanned text and wires the two buttons. Cancel only
 * dismisses. Agree dismisses and then calls the listener registered with setOnAgreementListener,
 * if one was set.
 */
package com.yz.commonlib.dialog

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.launcher.ARouter
import com.yz.baselib.base.BaseDialogFragment
import com.yz.commonlib.R

/**
 * @describe：协议弹窗
 */
class AgreementDialogFragment : BaseDialogFragment() {

    override fun attachLayoutRes(): Int {
        return R.layout.dialog_agreement
    }

    override fun settingHeight(): Int {
        return resources.getDimension(R.dimen.dp_300).toInt()
    }

    override fun settingWidth(): Int {
        // Screen width minus a 30dp margin on each side; on a 1080px screen where 30dp is 90px the
        // dialog is 900px wide.
        return resources.displayMetrics.widthPixels - resources.getDimension(R.dimen.dp_30)
            .toInt() * 2
    }

    override fun settingAnimation(): Int {
        return R.style.dialog_fade_animation
    }

    override fun settingGravity(): Int {
        return Gravity.CENTER
    }

    override fun initViews(view: View) {
        val agreement = resources.getString(R.string.register_user_agreement_label)
        val privacy = resources.getString(R.string.register_privacy_policy_label)
        val agreementContent = "帮助您了解我们收集、使用、存储和共享个人信息的情况，特别是我们所采集的个人信息类型与用途的对应关系。此外，您还能了解到您所享受的相关权利及实现途径，以及我们为保护好您的个人信息所采用的业界领先的安全技术。" +
                "\n" +
                "如您同意，请点击下方同意按钮开始接受我们的服务"
        // The two resource labels are joined by a single-character separator, with
        // agreementContent at the very end; the span offsets below depend on exactly this layout.
        val content = "欢迎使用星河协作企业端！" +
                "\n" +
                "我们将通过" + "$agreement" + "和" + "$privacy" +  agreementContent
        // Spans are found from the end: with N the full length and L, P and A the lengths of
        // agreementContent, privacy and agreement, the agreement span runs from N-L-P-1-A to
        // N-L-P-1, skipping the one-character separator, and the privacy span from N-L-P to N-L.
        val spannableString = SpannableStringBuilder(content)
        // 用户协议
        spannableString.setSpan(UserAgreementTextSpan(view.context), content.length - agreementContent.length - privacy.length - 1 - agreement.length, content.length - agreementContent.length - privacy.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // 隐私政策
        spannableString.setSpan(PrivacyPolicyTextSpan(view.context), content.length - agreementContent.length - privacy.length, content.length - agreementContent.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        view.findViewById<AppCompatTextView>(R.id.tv_dialog_agreement_content).apply {
            text = spannableString
            // LinkMovementMethod passes taps to the ClickableSpans, and a highlight colour of 0 is
            // transparent, so a tapped span shows no highlight.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = 0
        }

        view.findViewById<AppCompatTextView>(R.id.btn_dialog_agreement_cancel).setOnClickListener {
            dismiss()
        }

        view.findViewById<AppCompatTextView>(R.id.btn_dialog_agreement_agree).setOnClickListener {
            dismiss()
            mOnAgreementListener?.onAgree()
        }
    }

    interface OnAgreementListener {
        fun onAgree()
    }

    /**
     * Stays null until set, in which case agreeing only dismisses the dialog.
     */
    private var mOnAgreementListener: OnAgreementListener? = null

    fun setOnAgreementListener(mOnAgreementListener: OnAgreementListener) {
        this.mOnAgreementListener = mOnAgreementListener
    }

    /**
     * Draws in the link colour without underline; a click navigates to the web activity route with
     * a title, a fixed-title flag, a page address and a cache mode.
     */
    private class PrivacyPolicyTextSpan(val context: Context) : ClickableSpan() {

        override fun updateDrawState(ds: TextPaint) {
            ds.color = ContextCompat.getColor(context, R.color.text_color_4DA0D8)
            // 去掉下划线
            ds.isUnderlineText = false
        }

        override fun onClick(widget: View) {
            ARouter.getInstance().build("/app/webActivity")
                .withString("title", "隐私政策")
                .withBoolean("fixed_init_title", true)
                .withString("url", "http://app.example/#/privacy-policy-hr")
                .withInt("cache_mode", 2)
                .navigation()
        }
    }

    /**
     * Same as PrivacyPolicyTextSpan apart from the title and address it passes.
     */
    private class UserAgreementTextSpan(val context: Context) : ClickableSpan() {

        override fun updateDrawState(ds: TextPaint) {
            ds.color = ContextCompat.getColor(context, R.color.text_color_4DA0D8)
            // 去掉下划线
            ds.isUnderlineText = false
        }

        override fun onClick(widget: View) {
            ARouter.getInstance().build("/app/webActivity")
                .withString("title", "用户协议")
                .withBoolean("fixed_init_title", true)
                .withString("url", "http://app.example/#/user-agreement-hr")
                .withInt("cache_mode", 2)
                .navigation()
        }
    }
}
