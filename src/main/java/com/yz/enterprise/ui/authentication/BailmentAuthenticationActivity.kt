/*
 * Shows the state of a company's letter-of-authorization check and lets the user upload a new
 * letter. createLater copies status, time, company name, failure cause and image URL from the
 * intent extras. It then shows either the not-yet-verified view or the status view, each inflated
 * from a ViewStub once and then toggled by visibility. A picked image is uploaded through
 * UploadImagePresenter. On success the returned name becomes mImageUrl and the main presenter's
 * httpApplyOfAuthentication is called, and when that succeeds the screen switches to status 2 with
 * the current time.
 */
package com.yz.enterprise.ui.authentication

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.yz.baselib.api.UploadBean
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.glide.glideLoader
import com.yz.baselib.mvp.contract.UploadContract
import com.yz.baselib.mvp.presenter.UploadImagePresenter
import com.yz.baselib.utils.L
import com.yz.baselib.utils.TimeUtils
import com.yz.enterprise.R
import com.yz.enterprise.mvp.contract.BailmentAuthenticationContact
import com.yz.enterprise.mvp.presenter.BailmentAuthenticationPresenter
import com.yz.viewlibrary.view.ToolbarNavigationView
import kotlinx.android.synthetic.main.activity_bailment_authentication.*

class BailmentAuthenticationActivity : BaseMvpActivity<BailmentAuthenticationContact.View, BailmentAuthenticationPresenter>()
    , BailmentAuthenticationContact.View
    , UploadContract.View {
    private var mStatusView: View? = null
    private var mUnverifiedView: View? = null
    // Separate presenter for image upload, created in createPresenter, attached in afterLayout and
    // detached in onDestroy.
    private var mUploadImagePresenter: UploadImagePresenter? = null
    // Local path of the image picked in this session; showImageView prefers it over mImageUrl.
    private var mLocalityImagePath = ""
    private var mImageUrl = ""

    //判断是否认证过 1未认证，2待审核，3未通过，4已通过
    private var mStatus = -1
    //时间：申请审核通过或未通过的时间戳，如果待审核时为提交申请时的提交时间
    private var mTime = ""

    //工商名称
    private var mCompanyName = ""

    //审核未通过原因
    private var mCauseOfFailure = ""

    override fun onUploadProgress(taskKey: Any?, currentSize: Long, totalSize: Long) {
        L.e("上传中。..currentSize=$currentSize   totalSize=$totalSize")
    }

    override fun onUploadFailure(taskKey: Any?) {
        L.e("上传失败")
        // Posted to the UI thread before hiding the loading view and showing the retry message.
        runOnUiThread {
            hideLoading()
            showMsg("上传失败,请重新上传")
        }
    }

    override fun getLayoutRes(): Int = R.layout.activity_bailment_authentication

    override fun createLater() {
        setToolbarNavigationTitle(toolbar_bailment_authentication as ToolbarNavigationView, "授权委托书")
        initEvent()
        intent.extras?.let {
            // Missing keys fall back to status 0 and empty strings; with no extras at all the
            // fields keep -1 and empty strings.
            mStatus = it.getInt(AuthenticationConfig.parameter_status, 0)
            mTime = it.getString(AuthenticationConfig.parameter_time, "")
            mCompanyName = it.getString(AuthenticationConfig.parameter_company_name, "")
            mCauseOfFailure = it.getString(AuthenticationConfig.parameter_cause_of_failure, "")
            mImageUrl = it.getString(AuthenticationConfig.parameter_image_url, "")
        }
        // Must come after the extras are read, because the choice of view depends on mStatus.
        setupDefaultValue()
    }

    override fun onDestroy() {
        super.onDestroy()
        mUploadImagePresenter?.detachView()
        mUploadImagePresenter = null
    }

    override fun createPresenter(): BailmentAuthenticationPresenter {
        // Created here as a side effect so that afterLayout can attach it.
        mUploadImagePresenter = UploadImagePresenter()
        return BailmentAuthenticationPresenter()
    }

    override fun afterLayout() {
        super.afterLayout()
        // Skipped when mUploadImagePresenter is still null, so it relies on createPresenter having
        // run first.
        mUploadImagePresenter?.attachView(this)
    }

    // Contract method returning mImageUrl: the extra's URL at first, then the name from the latest
    // successful upload.
    override fun getImage(): String {
        return mImageUrl
    }

    override fun onApplyOfAuthenticationSuccess() {
        hideLoading()
        // Marks the record as pending review locally and stamps mTime in whole seconds, e.g.
        // 12,345 ms gives "12".
        mStatus = 2
        mTime = "${System.currentTimeMillis() / 1000}"
        showStatusView()
    }

    override fun onUploadingSuccess(taskKey: Any?, isOver: Boolean, info: UploadBean) {
        L.e("上传图片返回,关闭")
        hideLoading()

        // The new name is stored before the apply request is sent, so the request always follows a
        // finished upload.
        runOnUiThread {
            mImageUrl = info.name
            mPresenter?.httpApplyOfAuthentication()
        }
    }

    private fun initEvent() {
        // Tapping the preview hides it again, undoing showImageView.
        iv_bailment_authentication_image.setOnClickListener { it.visibility = View.GONE }
    }

    private fun setupDefaultValue() {
        // Any status other than 1, including the -1 and 0 defaults, goes to the status view.
        if (whetherAuthentication()) {
            showStatusView()
        } else {
            showUnverifiedView()
        }
    }

    private fun showUnverifiedView() {
        // Inflating a ViewStub a second time throws, so the root is inflated once and reused on
        // later calls.
        if (mUnverifiedView == null) {
            mUnverifiedView = vs_bailment_authentication_unverified.inflate()
        }
        mUnverifiedView?.let {
            val titleTextView = it.findViewById<AppCompatTextView>(R.id.tv_view_identity_authentication_unverified_title)
            val contentTextView = it.findViewById<AppCompatTextView>(R.id.tv_view_identity_authentication_unverified_content)
            val uploadButton = it.findViewById<AppCompatTextView>(R.id.btn_view_identity_authentication_unverified_upload)
            val downloadTemplateTextView = it.findViewById<AppCompatTextView>(R.id.btn_view_identity_authentication_unverified_template_download)
            downloadTemplateTextView.visibility = View.VISIBLE
            downloadTemplateTextView.text = "委托书模板下载"

            titleTextView.text = "委托书上传告知"
            contentTextView.text = it.resources.getText(R.string.bailment_authentication_label)
            uploadButton.text = "委托书上传"
            uploadButton.setOnClickListener { showDialogChooseImageFragment() }
            downloadTemplateTextView.setOnClickListener { showMsg("该文件暂不支持移动端下载，请移至电脑端下载！") }
        }
        mUnverifiedView?.visibility = View.VISIBLE
        mStatusView?.visibility = View.GONE
    }

    // Rebinds texts, icon and listeners on every call, so it also refreshes the view after
    // onApplyOfAuthenticationSuccess changes mStatus.
    private fun showStatusView() {
        if (mStatusView == null) {
            mStatusView = vs_bailment_authentication_status.inflate()
        }
        mStatusView?.let {
            val statusImageView = it.findViewById<AppCompatImageView>(R.id.iv_view_identity_authentication_status)
            val statusTextView = it.findViewById<AppCompatTextView>(R.id.tv_view_identity_authentication_status)
            val causeOfFailureTextView = it.findViewById<AppCompatTextView>(R.id.tv_view_identity_authentication_status_cause_of_failure)
            val timeTextView = it.findViewById<AppCompatTextView>(R.id.tv_view_identity_authentication_status_time)
            it.findViewById<View>(R.id.btn_view_identity_authentication_status_see_details).setOnClickListener { showImageView() }
            it.findViewById<View>(R.id.btn_view_identity_authentication_status_anew_authentication).setOnClickListener { showDialogChooseImageFragment() }

            statusImageView.setImageResource(getStatusImageRes())
            statusTextView.text = getStatusTextString()
            if (whetherShowCauseOfFailure()) {
                causeOfFailureTextView.text = mCauseOfFailure
            }
            // The failure cause is filled in and shown only for status 3; other statuses hide it.
            causeOfFailureTextView.visibility = if (whetherShowCauseOfFailure()) View.VISIBLE else View.GONE
            timeTextView.text = getTimeStringSpannableStringBuilder()
        }
        mUnverifiedView?.visibility = View.GONE
        mStatusView?.visibility = View.VISIBLE
    }

    // Opens the image chooser with title and hint arguments; a confirmed choice reaches
    // uploaderImage through mOnDialogChooseImageListener.
    private fun showDialogChooseImageFragment() {
        val bundle = Bundle()
        bundle.putString("parameter_title", "上传认证")
        bundle.putString("parameter_hint", "应聘委托书上传：请将委托书加盖企业公章后上传以便核实")
        val chooseImageDialogFragment = ChooseImageDialogFragment()
        chooseImageDialogFragment.arguments = bundle
        chooseImageDialogFragment.setOnChooseImageDialogListener(mOnDialogChooseImageListener)
        chooseImageDialogFragment.show(supportFragmentManager, ChooseImageDialogFragment::class.java.name)
    }

    // Statuses outside 2 to 4, such as 1, 0 or -1, use the failure icon, and getStatusTextString
    // gives them empty text.
    private fun getStatusImageRes(): Int {
        return when (mStatus) {
            2 -> R.mipmap.iv_identity_authentication_wait
            3 -> R.mipmap.iv_identity_authentication_failure
            4 -> R.mipmap.iv_identity_authentication_pass
            else -> R.mipmap.iv_identity_authentication_failure
        }
    }

    private fun getStatusTextString(): String {
        return when (mStatus) {
            2 -> "审核提交成功，等待审核！"
            3 -> "您未通过认证"
            4 -> "您已通过认证"
            else -> ""
        }
    }

    private fun getTimeStringSpannableStringBuilder(): SpannableStringBuilder {
        // An empty time gives empty text; a non-numeric one makes toLong throw
        // NumberFormatException.
        if (mTime.isEmpty()) {
            return SpannableStringBuilder("")
        }
        val dateToString = TimeUtils.getDateToString(mTime.toLong(), "yyyy-MM-dd")
        val timeString = "申请通过时间：$dateToString"

        // The span starts at the date's offset: with the 7-character label and a 10-character
        // yyyy-MM-dd date, the string has 17 characters and characters 7 to 17 are colored.
        return SpannableStringBuilder(timeString).apply {
            // 只给日期部分着色
            setSpan(ForegroundColorSpan(ContextCompat.getColor(this@BailmentAuthenticationActivity, R.color.text_color_333333)), timeString.length - dateToString.length, timeString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    private fun whetherShowCauseOfFailure(): Boolean {
        return mStatus == 3
    }

    // True for every status except 1, the not-verified state.
    private fun whetherAuthentication(): Boolean {
        return mStatus != 1
    }

    private val mOnDialogChooseImageListener =
        object : ChooseImageDialogFragment.OnChooseImageDialogListener {
            override fun onConfirm(path: String) {
                // Posted to the UI thread because uploaderImage shows the loading view.
                runOnUiThread {
                    uploaderImage(path)
                }
            }
        }

    private fun uploaderImage(path: String) {
        showLoading()
        L.e("开始上传图片，显示loading")
        // Recorded before the upload starts, so showImageView shows this file even before the
        // upload finishes.
        mLocalityImagePath = path
        // Uploads a single path; results come back through this activity's UploadContract.View
        // callbacks.
        mUploadImagePresenter?.upload(null, listOf(path), false)
    }

    private fun showImageView() {
        // Prefers the locally picked file over the remote URL, so after a new pick the preview
        // shows that file.
        val imagePath = if (mLocalityImagePath.isEmpty()) {
            mImageUrl
        } else {
            mLocalityImagePath
        }
        iv_bailment_authentication_image.glideLoader(
                activity = this,
                url = imagePath
        )
        iv_bailment_authentication_image.visibility = View.VISIBLE
    }

}
