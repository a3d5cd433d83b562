/*
 * Shows a chat page for one conversation: it reads the counterpart's ids, name, phone and an
 * optional DemandBean from the launching Intent, then loads a chat web page built from those ids
 * into a JavaScript-enabled WebView. When a DemandBean is present, a header card shows its logo,
 * company and description, and the submit button opens the order-taking page for that demand. File
 * uploads requested by the page are handled by mWebChromeClient, which stores the WebView's
 * callback, asks for permissions through the dispatcher functions and opens the picture picker;
 * onActivityResult then answers the stored callback. Back navigation walks the WebView history
 * before the screen closes.
 */
package com.yz.labour.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar

import androidx.annotation.Keep

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.draggable.library.extension.ImageViewerHelper
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.yz.baselib.base.BaseActivity
import com.yz.baselib.ext.loge
import com.yz.baselib.ext.showToast
import com.yz.baselib.glide.glideLoader
import com.yz.baselib.picture.GlideCacheEngine
import com.yz.baselib.picture.GlideEngine
import com.yz.baselib.utils.ActivityManage
import com.yz.baselib.utils.L
import com.yz.labour.R
import com.yz.labour.bean.DemandBean
import com.yz.labour.utils.DialogUtils
import com.yz.viewlibrary.view.ToolbarNavigationView

import kotlinx.android.synthetic.main.activity_chat.*

import java.io.File

/**
 * 聊天页面
 */
@Keep
class ChatActivity : BaseActivity() {

    /**
     * Stays null when the extras have no usable "bean"; null hides the header card, disables the
     * submit action and makes the call button fall back to phoneNumber.
     */
    var demanBean: DemandBean? = null

    var user_id:Int = 0
    var otherName = ""
    var url = ""

    var admin_id = ""
    var phoneNumber = ""
    var admin_type = 2

    var mWebView: WebView? = null //webView

    override fun getLayoutRes(): Int = R.layout.activity_chat
    override fun afterLayout() {
        val intent  =intent
        if(intent!=null){
            val bundle = intent.extras
            if(bundle!=null){
                //获取Serializable
                try {
                    // A missing key or a value of another type makes this cast throw, and the
                    // catch leaves demanBean null.
                    demanBean = bundle.getSerializable("bean") as DemandBean
                }catch (e:Exception){

                }
                //获取String
                phoneNumber = bundle.getString("phone","")
                // Every extra has a default, so a missing key gives an empty string, 0 or, for
                // admin_type, 2.
                admin_id = bundle.getString("admin_id","")
                otherName = bundle.getString("other_name","")
                user_id = bundle.getInt("user_id",0)

                admin_type = bundle.getInt("admin_type",2)
                L.e("phoneNumber=$phoneNumber")

                L.e(" other_name= $otherName")
            }
        }
        // The toolbar's back arrow uses closeActivity, so it steps back through web history just
        // as the system back key does.
        setToolbarNavigationTitle(toolbar,otherName,isShowLine = false,
            onBackListener = object : ToolbarNavigationView.OnBackListener { override fun onBack(view: View) { closeActivity() } })

        if(demanBean!=null){

            L.e("demanBean != null=$demanBean")
            top_layout.visibility= View.VISIBLE

            head_iv.glideLoader(getMContext(),view = head_iv,url = demanBean?.logo?:"")
            name_tv.text = demanBean?.company_name
            context_tv.text = demanBean?.des
        }
        setOnclickListener()
        // Built only after the extras are read, because the query embeds user_id, admin_id and
        // admin_type; with no extras it carries user_id 0, an empty admin_id and admin_type 2.
        url = getImUrl()
        mWebView = findViewById<WebView>(R.id.baseweb_webview)
        mWebView?.clearCache(true)

        mWebView?.settings?.javaScriptEnabled =true
        mWebView?.webChromeClient = mWebChromeClient
        //js交互
        mWebView?.addJavascriptInterface(this, "lookFullImage")
        //加载页面
        L.e("url=$url")
        mWebView?.loadUrl(url)
    }

    private fun getImUrl(): String{
        // user_type is fixed at 2 in the query, while admin_type comes from the extras.
        val default_url = "https://im.chat.example/chat-window?user_id=$user_id&admin_id=$admin_id&user_type=2&admin_type=$admin_type"
        return default_url
    }

    private fun setOnclickListener(){
        // Does nothing without a DemandBean; otherwise opens the order page with the demand id
        // under request code 111, whose result is handled at the end of onActivityResult.
        submit_tv.setOnClickListener {
            demanBean?.let {
                val postcard = ARouter.getInstance()
                    .build("/labour/activity/order_take_contractor")
                postcard
                    .withInt("id", it.id)
                    .navigation(
                        mActivity,
                        111
                    )
            }
        }
        right_iv.setOnClickListener {

            // The demand's own phone takes precedence over the phone extra; with neither
            // available, only a log line is written.
            if(demanBean!=null){
                DialogUtils.toCallPage(mActivity!!,demanBean!!.phone)
            }else{

                if(!TextUtils.isEmpty(phoneNumber)){
                    DialogUtils.toCallPage(mActivity!!,phoneNumber)
                }else{
                    L.e("号码为空，不跳转")
                }
            }

        }
    }


    /**
     * Created on first access, when afterLayout assigns it to the WebView.
     */
    private val mWebChromeClient by lazy {
        object : WebChromeClient() {


            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                loge("WebActivity","progress=>>${newProgress}")
                // The bar stays visible for any progress below 100 and is hidden once the page
                // reports 100.
                findViewById<ProgressBar>(R.id.pb_web).progress = newProgress
                if (newProgress < 100) {
                    findViewById<ProgressBar>(R.id.pb_web).visibility = View.VISIBLE
                } else {
                    findViewById<ProgressBar>(R.id.pb_web).visibility = View.GONE
                }

            }

          override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
            ):Boolean {
                // Returning true tells the WebView that this activity will answer
                // filePathCallback, which happens in onActivityResult or cancelFileCallbacks.
                selectValueCallbacks = filePathCallback
                onInsertImageWithPermissionCheck()
                return true
            }


             override fun openFileChooser(
                uploadFile: ValueCallback<Uri>,
                acceptType: String,
                capture: String
            ) {
                // Stores the single-Uri callback, which onActivityResult answers in preference to
                // the array form.
                selectValueCallback = uploadFile
                onInsertImageWithPermissionCheck()
            }

        }
    }

    /**
     * At most one of these two is answered per picker result; each is cleared right after it is
     * answered.
     */
    private var selectValueCallback: ValueCallback<Uri>? = null
    private var selectValueCallbacks: ValueCallback<Array<Uri>>? = null

    @JavascriptInterface
    fun lookFullImage(path: String?) {
        // Null or empty paths are ignored; any other path opens the viewer showing just that
        // image.
        if (path == null) {
            return
        }
        if (path.isEmpty()) {
            return
        }
        ImageViewerHelper.showImages(this, listOf(path), 0, false)
    }

    /**
     * WebView history is navigated first; super.onBackPressed runs only when none is left.
     */
    override fun onBackPressed() {
        if (mWebView?.canGoBack() == true) {
            closeActivity()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Shared by the toolbar back arrow and onBackPressed: goes back one page while the WebView has
     * history, otherwise finishes the screen through ActivityManage.
     */
    private fun closeActivity() {
        if (mWebView != null) {
            if (mWebView!!.canGoBack()) {
                mWebView!!.goBack()
            } else {
                ActivityManage.getInstance().finishActivity()
            }
        } else {
            ActivityManage.getInstance().finishActivity()
        }
    }
    override fun onDestroy() {
        if (mWebView != null) {
            // The cache is cleared both when the page is loaded and when the screen is destroyed.
            mWebView!!.clearCache(true)
        }
        mWebView = null
        super.onDestroy()
    }


    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // NOTE: delegate the permission handling to the dispatcher
        onRequestPermissionsResult(requestCode, grantResults)

    }

    fun onInsertImage() {
        // Single-image gallery with a camera entry and compression, returning immediately on
        // selection; request code 2561 is matched in onActivityResult.
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .loadImageEngine(GlideEngine.createGlideEngine())
            .loadCacheResourcesCallback(GlideCacheEngine.createGlideCacheEngine())
            .imageSpanCount(3)
            .compress(true)
            .isCamera(true)
            .isZoomAnim(false)
            .selectionMode(PictureConfig.SINGLE)
            .isSingleDirectReturn(true)
            .forResult(2561)
    }

    fun onInsertImageDenied(){

        ToastUtils.showLong(resources.getString(R.string.text_choose_img_lack_authority_label))
        // Answering null releases the WebView's pending chooser request, so the page can ask again
        // later.
        cancelFileCallbacks()
    }

    private fun cancelFileCallbacks() {
        // A null value tells the WebView that no file was chosen; each field is cleared after
        // being answered.
        selectValueCallback?.onReceiveValue(null)
        selectValueCallback = null
        selectValueCallbacks?.onReceiveValue(null)
        selectValueCallbacks = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                2561 -> { // 图片选择结果回调
                    val selectList =
                        PictureSelector.obtainMultipleResult(data)
                    // Only the first selected item is used, which matches the SINGLE selection
                    // mode.
                    val media = selectList.firstOrNull()
                    if (media != null) {
                        // compressPath is used because compress(true) is set on the picker; a
                        // non-OK result answers both file callbacks with null.
                        val imageUri = Uri.fromFile(File(media.compressPath))
                        println("imageUri is $imageUri")
                        if (imageUri == null) {
                            showToast("图片无法上传，请重新选择")
                        } else {
                            // The single-Uri callback wins; the array callback receives a
                            // one-element array only when no single callback is stored.
                            if (selectValueCallback != null) {
                                selectValueCallback!!.onReceiveValue(imageUri)
                                selectValueCallback = null
                            } else {
                                selectValueCallbacks?.onReceiveValue(
                                    arrayOf(
                                        imageUri
                                    )
                                )
                                selectValueCallbacks = null
                            }
                        }
                    }
                }
            }
        } else if (requestCode == 2561) {
            cancelFileCallbacks()
        }

        // Checked independently of the block above: when the order page finishes with result code
        // 111, this screen passes 111 on to its own caller and closes.
        when (requestCode) {
            111 -> {
                if (resultCode == 111) {
                    setResult(111)
                    finish()
                }
            }
        }
    }
}
