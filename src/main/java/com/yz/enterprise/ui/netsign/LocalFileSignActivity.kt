/*
 * Lets the user pick a local PDF, turns it into a signing template and hands off to the signing
 * flow. The upload button goes through a permission check to a system file picker.
 * onActivityResult turns the returned Uri into a path, and startUpload rejects non-PDF paths with
 * a dialog or uploads the file through UploadPdfPresenter. When the upload succeeds, the file name
 * saved in title plus the returned url and name go to LocalFileSignPresenter to create a template.
 * The template's id opens the next signing screen for result 111, and a 111 result from that
 * screen closes this one with 111 too.
 */
package com.yz.enterprise.ui.netsign

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.yz.baselib.api.UploadBean
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.mvp.contract.UploadContract
import com.yz.baselib.mvp.presenter.UploadPdfPresenter
import com.yz.baselib.utils.ColorUtils
import com.yz.baselib.utils.FileUtil
import com.yz.baselib.utils.L
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.enterprise.R
import com.yz.enterprise.bean.UploadTemplateBean
import com.yz.enterprise.mvp.contract.LocalFileSignContact
import com.yz.enterprise.mvp.presenter.LocalFileSignPresenter

import java.io.File

/**
 * 本地文件签署：选择并上传PDF合同文件
 */
class LocalFileSignActivity : BaseMvpActivity<LocalFileSignContact.View, LocalFileSignPresenter>(), LocalFileSignContact.View, UploadContract.View {

    var dialog: Dialog? = null

    /**
     * Second presenter alongside mPresenter; it is created in createPresenter, attached to this
     * view in createLater, and detached and cleared in onDestroy.
     */
    private var mUploadImagePresenter: UploadPdfPresenter? = null
    internal var type: String? = null

    /**
     * Request code for the file picker; onActivityResult ignores picker results that come back
     * under any other code.
     */
    private val REQUEST_CODE = 101

    /**
     * Name of the chosen PDF file, set in startUpload and read when the upload succeeds to name
     * the template; if it is empty, a default name is used.
     */
    private var title = ""

    private val fileSuffix = arrayOf(".PDF", ".pdf")

    override fun getLayoutRes(): Int {
        return R.layout.activity_local_filesign
    }

    override fun createPresenter(): LocalFileSignPresenter {
        mUploadImagePresenter = UploadPdfPresenter()
        return LocalFileSignPresenter()
    }

    override fun onResume() {
        super.onResume()
        MyStatusBarUtil.setStatusBarTextDark(this, true)
    }

    override fun createLater() {
        MyStatusBarUtil.setTransparent(this)

        val fakeStatusBarView = findViewById<View>(R.id.view_top)
        MyStatusBarUtil.tryImmersion(this, fakeStatusBarView)

        setToolbarNavigationTitle(findViewById(R.id.toolbar), "本地文件签署")

        // 上传接口
        mUploadImagePresenter?.attachView(this)

        setOnclickListener()
        setTipsTv()
    }

    private fun setOnclickListener() {
        // 点击：现在上传 || 继续上传
        findViewById<TextView>(R.id.skip_tv).setOnClickListener(View.OnClickListener {
            onInsertImageWithPermissionCheck()
        })

        //  点击：上传合同帮助中心
        findViewById<TextView>(R.id.help_tv).setOnClickListener(View.OnClickListener {
            toActivity()
        })
    }

    private fun toActivity() {
        // The span in the tips text opens the same route with the same extras.
        ARouter.getInstance().build("/enterprise/activity/help_center_detail").withInt("type", 1).withInt("id", 4).navigation()
    }

    /**
     * Shown when the chosen path is empty or not a PDF. Each call builds a new Dialog in the
     * field, which offers the help article or a fresh pick through onInsertImage; that pick opens
     * the picker without the permission check.
     */
    private fun showDialog() {
        // 使用自定义样式创建dialog
        dialog = Dialog(mContext!!, R.style.recharge_pay_dialog)
        // 获取布局的根视图
        val view = View.inflate(mContext!!, R.layout.dialog_upload_file_type_error, null)

        view?.findViewById<TextView>(R.id.dialog_help_tv)?.setOnClickListener {
            dialog!!.dismiss()
            toActivity()
        }
        view?.findViewById<TextView>(R.id.again_upload_tv)?.setOnClickListener {
            dialog!!.dismiss()
            onInsertImage()
        }
        // 点击Dialog外部区域可关闭Dialog
        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.setCancelable(true)
        val window = window
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog!!.setContentView(view)

        //获得dialog的window窗口
        val window1 = dialog!!.window
        //设置dialog在屏幕居中
        window1!!.setGravity(Gravity.CENTER)
        //设置dialog的动画
        window1.setWindowAnimations(R.style.racharge_dialog_animation)
        //设置dialog的宽高为包裹内容
        window1.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        //显示dialog
        dialog!!.show()
    }

    override fun onUploadTemplateSuccess(bean: UploadTemplateBean) {
        L.e("上传模板接口调用成功!=" + bean.id)
        showMsg("上传成功")
        // Starts the next signing screen with the new template id and request code 111, which
        // onActivityResult matches to close this screen.
        ARouter.getInstance().build("/enterprise/activity/initiate_contract_sign_a").withInt("id", bean.id).navigation(mActivity, 111)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 111：发起签署页面返回
        if (resultCode == 111 && requestCode == 111){
            setResult(111)
            finish()
            return
        }

        if (resultCode != Activity.RESULT_OK || requestCode != REQUEST_CODE) {
            return
        }
        L.e("选择文件返回")
        if (data == null) {
            L.e("未选择文件返回")
            return
        }
        val uri = data.data!!
        L.e(uri.toString() + "  \n " + uri.path + " \n " + uri.authority)
        // file 协议时直接取路径
        val filePath: String
        val scheme = uri.scheme!!
        // A file Uri already carries the path. Other schemes go through FileUtil, which uses
        // getPath on API levels above 19 and getRealPathFromURI on 19 and below.
        if ("file".equals(scheme, true)) {
            L.e("第三方应用打开后获取的路径 ："+uri.path)
            filePath = uri.path!!
        } else {
            // 4.4以后
            L.e("SDK="+Build.VERSION.SDK_INT)
            filePath = if (Build.VERSION.SDK_INT > 19) {
                L.e("4.4以后调用方法")
                FileUtil.getPath(this, uri)
            } else {
                // 4.4以下下系统调用方法
                L.e("4.4以下下系统调用方法")
                FileUtil.getRealPathFromURI(this, uri)
            }
        }
        startUpload(filePath)
    }

    private fun startUpload(path: String) {
        L.e("path = " + path)
        // Only the exact suffixes .pdf and .PDF pass. A name ending in .Pdf, or a path FileUtil
        // could not resolve, shows the error dialog instead of uploading.
        if (TextUtils.isEmpty(path) || !path.endsWith(".pdf") && !path.endsWith(".PDF")) {
            showDialog()
            return
        }
        val file = File(path)
        title = file.name
        L.e("title = " + title)
        runOnUiThread { mUploadImagePresenter?.upload(list = listOf(path)) }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards to the two-argument extension in the permissions dispatcher, which opens the
        // picker or shows the denied message.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    fun onInsertImage() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        // The wildcard type admits any application file, so the suffix check in startUpload is
        // what stops files that are not PDFs.
        intent.type = "application/*"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, "application/pdf")
        startActivityForResult(intent, REQUEST_CODE)
    }

    fun onInsertImageDenied() {
        showMsg(resources.getString(R.string.text_choose_file_lack_authority_label))
    }


    private fun setTipsTv() {
        val str = "1.网签合同仅支持交互式PDF格式，点击下方" +
                "使用Acrobat制作PDF" +
                "说明查看相关教程；\n2.本地合同签署一次仅支持一份合同文件上传；\n3.本地合同签署后系统可自动生成企业自有模板，无需反复上传，可直接进行再签署。"

        val builder = SpannableStringBuilder(str)
        val userAgreementTextSpan = UserAgreementTextSpan(this)
        // 链接范围：“使用Acrobat制作PDF”
        builder.setSpan(userAgreementTextSpan, 22, str.length - 72, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val tipsTv = findViewById<TextView>(R.id.tips_tv)
        tipsTv.text = builder
        tipsTv.movementMethod = LinkMovementMethod.getInstance()
        tipsTv.highlightColor = Color.TRANSPARENT
    }

    class UserAgreementTextSpan(val context: Context) : ClickableSpan() {

        override fun updateDrawState(ds: TextPaint) {
            // 链接文字设置颜色为D5462B
            ds.color = ColorUtils.getResourcesColor(context, R.color.text_color_D5462B)
            ds.isUnderlineText = false // 去掉下划线
        }

        override fun onClick(widget: View) {
            L.e("------------------ 点击了 使用Acrobat制作PDF，跳页面？")
            ARouter.getInstance().build("/enterprise/activity/help_center_detail").withInt("type", 1).withInt("id", 4).navigation()
        }
    }

    //上传进度
    override fun onUploadProgress(taskKey: Any?, currentSize: Long, totalSize: Long) {
        // Integer percentage from the two sizes; for example, 512 of 2048 bytes logs 25%.
        L.e("上传进度：" + currentSize * 100 / totalSize + "%")
    }

    //上传中
    override fun onUploadingSuccess(taskKey: Any?, isOver: Boolean, info: UploadBean) {
        L.e("上传文件返回：" + isOver + "  info=" + info)
        if (TextUtils.isEmpty(title)) {
            title = "默认文件"
        }
        // Template creation starts only after the file is uploaded, using its returned url and
        // name. The call is posted to the UI thread whatever thread the callback arrives on.
        runOnUiThread { mPresenter?.uploadTemplate(title, info.url, info.name) }
    }

    //上传错误 提示
    override fun onUploadFailure(taskKey: Any?) {
        runOnUiThread { showMsg("上传失败，请重试") }
    }

    override fun onDestroy() {
        super.onDestroy()
        mUploadImagePresenter?.detachView()
        mUploadImagePresenter = null
    }

}
