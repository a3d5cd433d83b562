/*
 * Shows a company's business-licence verification state and lets the user submit a licence image
 * for review. Extras from the intent seed the status, time, company name, failure reason and image
 * url, and the status picks one of two lazily inflated ViewStub panels. A chosen image goes to
 * UploadImagePresenter, whose success callback stores the returned name and asks the main
 * presenter to submit the application. On success the screen moves to the waiting state and
 * redraws the status panel. The upload presenter is created in createPresenter, attached in
 * afterLayout and detached in onDestroy.
 */
package com.yz.enterprise.ui.authentication

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.yz.baselib.api.UploadBean
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.ext.loge
import com.yz.baselib.glide.glideLoader
import com.yz.baselib.mvp.contract.UploadContract
import com.yz.baselib.mvp.presenter.UploadImagePresenter
import com.yz.baselib.utils.TimeUtils
import com.yz.enterprise.R
import com.yz.enterprise.mvp.contract.EnterpriseAuthenticationContact
import com.yz.enterprise.mvp.presenter.EnterpriseAuthenticationPresenter
import kotlinx.android.synthetic.main.activity_enterprise_authentication.*

class EnterpriseAuthenticationActivity :
    BaseMvpActivity<EnterpriseAuthenticationContact.View, EnterpriseAuthenticationPresenter>(),
    EnterpriseAuthenticationContact.View,
    UploadContract.View {

    override fun getLayoutRes() = R.layout.activity_enterprise_authentication

    // Each panel is inflated from its ViewStub at most once and then reused; the two show methods
    // toggle their visibility so only one is shown.
    private var mStatusView: View? = null
    private var mUnverifiedView: View? = null
    private var mUploadImagePresenter: UploadImagePresenter? = null

    // Set as soon as an image is picked, before the upload finishes, so "see details" shows the
    // local file even if the upload fails.
    private var mLocalityImagePath: String = ""//当前时刻上传的图片地址
    private var mImageUrl: String = ""
    // Starts at -1 and defaults to 0 when the extra is missing; neither value is in the
    // authenticated set, so both lead to the unverified panel.
    private var mStatus = -1
    // A numeric string; onApplyOfAuthenticationSuccess writes epoch seconds here, and the status
    // panel parses it with toLong when it builds the time line.
    private var mTime: String = ""
    private var mCompanyName: String = ""
    private var mCauseOfFailure: String = ""

    override fun onDestroy() {
        // Releases the upload presenter's view reference, which the base class does not track
        // because only the main presenter comes from createPresenter.
        mUploadImagePresenter?.run {
            detachView()
        }
        mUploadImagePresenter = null
        super.onDestroy()
    }

    override fun createPresenter(): EnterpriseAuthenticationPresenter {
        // The second presenter is built here so that afterLayout finds it non-null and can attach
        // it; if afterLayout ran first, the null-safe call would skip the attach.
        mUploadImagePresenter = UploadImagePresenter()
        return EnterpriseAuthenticationPresenter()
    }

    override fun afterLayout() {
        super.afterLayout()
        mUploadImagePresenter?.run {
            attachView(this@EnterpriseAuthenticationActivity)
        }
    }

    override fun createLater() {
        setToolbarNavigationTitle(toolbar_enterprise_authentication, "企业认证")
        initEvent()
        // Extras are read before setupDefaultValue, which chooses the panel from mStatus.
        intent.extras?.let {
            mStatus = it.getInt("parameter_status", 0)
            mTime = it.getString("parameter_time", "")
            mCompanyName = it.getString("parameter_company_name", "")
            mCauseOfFailure = it.getString("parameter_cause_of_failure", "")
            mImageUrl = it.getString("parameter_image_url", "")
        }
        setupDefaultValue()
    }

    // Returns the name stored by onUploadingSuccess, which is set just before
    // httpApplyOfAuthentication is called.
    override fun getImage() = this.mImageUrl

    override fun onApplyOfAuthenticationSuccess() {
        hideLoading()
        // -2 is the waiting-for-review state; the time is milliseconds divided by 1000, so for
        // example 1500000 ms becomes "1500".
        this.mStatus = -2
        // Stored as seconds to match the unit of the time passed in through the extras.
        this.mTime = (System.currentTimeMillis() / 1000).toString()
        showStatusView()
    }

    override fun onUploadProgress(taskKey: Any?, currentSize: Long, totalSize: Long) {
        loge("上传中。..currentSize=${currentSize}   totalSize=${totalSize}")
    }

    override fun onUploadingSuccess(taskKey: Any?, isOver: Boolean, info: UploadBean) {
        // Submission is chained here, so the application is only sent after the image has a
        // server-side name.
        this.mImageUrl = info.name
        mPresenter?.run {
            httpApplyOfAuthentication()
        }
    }

    override fun onUploadFailure(taskKey: Any?) {
        loge("上传失败")
        // The failure callback may come off the main thread, so the loading dialog and toast are
        // posted to the UI thread.
        runOnUiThread {
            hideLoading()
            showMsg("上传失败,请重新上传")
        }
    }

    private fun initEvent() {
        // Tapping the enlarged licence image hides it again; showImageView is what makes it
        // visible.
        iv_enterprise_authentication_image.setOnClickListener {
            it.visibility = View.GONE
        }
    }

    private fun setupDefaultValue() {
        if (whetherAuthentication()) {
            showStatusView()
        } else {
            showUnverifiedView()
        }
    }

    private fun showUnverifiedView() {
        // The elvis keeps a second call from inflating the ViewStub again, which it cannot do
        // after it has been replaced. Texts and the click listener are set again on every call.
        mUnverifiedView = mUnverifiedView ?: vs_enterprise_authentication_unverified.inflate()
        mUnverifiedView?.run {
            val tvTitle =
                this.findViewById<AppCompatTextView>(R.id.tv_view_identity_authentication_unverified_title)
            val tvContent =
                this.findViewById<AppCompatTextView>(R.id.tv_view_identity_authentication_unverified_content)
            val btnUpload =
                this.findViewById<AppCompatTextView>(R.id.btn_view_identity_authentication_unverified_upload)
            tvTitle.text = "营业资质上传告知"
            tvContent.text = this.resources.getText(R.string.enterprise_authentication_label)
            btnUpload.text = "营业执照上传"
            btnUpload.setOnClickListener {
                showDialogChooseImageFragment()
            }
        }
        mUnverifiedView?.visibility = View.VISIBLE
        mStatusView?.visibility = View.GONE
    }

    private fun showStatusView() {
        // Inflated once like the unverified panel. Every field is refilled from the current state
        // on each call, so this also refreshes the panel after a new submission.
        mStatusView = mStatusView ?: vs_enterprise_authentication_status.inflate()
        mStatusView?.run {

            val imageView =
                this.findViewById<AppCompatImageView>(R.id.iv_view_identity_authentication_status)
            val statusContentView =
                this.findViewById<AppCompatTextView>(R.id.tv_view_identity_authentication_status)
            val tCauseOfView =
                this.findViewById<AppCompatTextView>(R.id.tv_view_identity_authentication_status_cause_of_failure)
            val tvTime =
                this.findViewById<AppCompatTextView>(R.id.tv_view_identity_authentication_status_time)
            val tvCompanyName =
                this.findViewById<AppCompatTextView>(R.id.tv_view_identity_authentication_status_company_name)
            this.findViewById<View>(R.id.btn_view_identity_authentication_status_see_details)
                .setOnClickListener {
                    showImageView()
                }
            // Re-authentication uses the same pick, upload and submit path as the first upload.
            this.findViewById<View>(R.id.btn_view_identity_authentication_status_anew_authentication)
                .setOnClickListener {
                    showDialogChooseImageFragment()
                }
            this.findViewById<LinearLayout>(R.id.layout_view_identity_authentication_status_company_name).visibility =
                View.VISIBLE
            imageView.setImageResource(getStatusImageRes())
            statusContentView.text = getStatusTextString()
            // The failure reason appears only for status -3 and is hidden for every other state.
            if (whetherShowCauseOfFailure()) {
                tCauseOfView.text = mCauseOfFailure
                tCauseOfView.visibility = View.VISIBLE
            } else {
                tCauseOfView.visibility = View.GONE
            }
            tvTime.text = getTimeStringSpannableStringBuilder()
            tvCompanyName.text = mCompanyName
        }
        mUnverifiedView?.visibility = View.GONE
        mStatusView?.visibility = View.VISIBLE
    }

    /**
     * 显示图片选择弹框
     */
    private fun showDialogChooseImageFragment() {
        // The dialog passes the chosen path back through mOnDialogChooseImageListener.
        val bundle = Bundle().apply {
            putString("parameter_title", "上传认证")
            putString("parameter_hint", "应聘委托书上传：请清晰的上传公司营业执照相关信息以便审核")
        }
        val fragment = ChooseImageDialogFragment().apply {
            arguments = bundle
            setOnChooseImageDialogListener(mOnDialogChooseImageListener)
        }
        fragment.show(supportFragmentManager, ChooseImageDialogFragment::class.java.name)
    }

    // Initialised when the activity is constructed, so it already exists when
    // showDialogChooseImageFragment runs.
    private val mOnDialogChooseImageListener = object : ChooseImageDialogFragment.OnChooseImageDialogListener {
        override fun onConfirm(path: String) {
            runOnUiThread {
                uploaderImage(path)
            }
        }
    }

    private fun getStatusImageRes(): Int {
        // 2 and 3 both mean passed. Any status outside the known set falls back to the failure
        // icon, while getStatusTextString gives empty text for it.
        return when (mStatus) {
            2, 3 -> {
                //已通过
                R.mipmap.iv_identity_authentication_pass
            }
            -2 -> {
                //等待审核
                R.mipmap.iv_identity_authentication_wait
            }
            -3 -> {
                //未通过
                R.mipmap.iv_identity_authentication_failure
            }
            else -> R.mipmap.iv_identity_authentication_failure
        }
    }

    private fun getStatusTextString(): String {
        return when (mStatus) {
            2, 3 -> {
                //已通过
                "您已通过认证"
            }
            -2 -> {
                //等待审核
                "认证申请提交成功，等待审核！"
            }
            -3 -> {
                //未通过
                "您未通过认证"
            }
            else -> {
                ""
            }
        }
    }

    //获取时间显示
    private fun getTimeStringSpannableStringBuilder(): SpannableStringBuilder {
        // Only the date part is coloured: the prefix is 7 characters and the "yyyy-MM-dd" pattern
        // gives 10, so the span covers offsets 7 to 17 of the 17-character string.
        val time = TimeUtils.getDateToString(mTime.toLong(), "yyyy-MM-dd")
        val string = "认证申请时间：$time"
        val spannableStringBuilder = SpannableStringBuilder(string as CharSequence)
        val colorSpan = ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_color_333333))
        spannableStringBuilder.setSpan(
            colorSpan,
            string.length - time.length,
            string.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableStringBuilder
    }

    //获取公司名称显示
    private fun getCompanyNameSpannableStringBuilder(): SpannableStringBuilder {
        val string = mCompanyName
        val spannableStringBuilder = SpannableStringBuilder(string as CharSequence)
        val colorSpan = ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_color_333333))
        spannableStringBuilder.setSpan(
            colorSpan,
            string.length - mCompanyName.length,
            string.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableStringBuilder
    }

    //是否显示未通过原因
    private fun whetherShowCauseOfFailure(): Boolean {
        // -3 is the rejected state.
        return mStatus == -3
    }

    //是否已认证（已上传信息）
    private fun whetherAuthentication(): Boolean {
        // Any status that means an application was submitted, whether waiting (-2), rejected (-3)
        // or passed (2, 3), counts as authenticated and shows the status panel.
        return when (mStatus) {
            -3, -2, 2, 3 -> {
                true
            }
            else -> {
                false
            }
        }

    }

    private fun uploaderImage(path: String) {
        // The loading dialog is closed in onUploadFailure or in onApplyOfAuthenticationSuccess.
        showLoading()
        this.mLocalityImagePath = path
        mUploadImagePresenter?.run {
            upload(list = listOf(path))
        }
    }

    private fun showImageView() {
        // Prefers the image picked in this session. Otherwise it falls back to the url from the
        // extras or the name returned by the last upload.
        val url = if (mLocalityImagePath.isEmpty()) {
            mImageUrl
        } else {
            mLocalityImagePath
        }
        iv_enterprise_authentication_image.glideLoader(activity = this, url = url)
        iv_enterprise_authentication_image.visibility = View.VISIBLE
    }

}
