/*
 * Shows a chat list web page in a WebView and lets that page open a full-screen image preview and
 * pick an image from the device. When the page asks for a file, the chrome client stores the
 * page's callback and starts the permission check in the dispatcher file, which then opens the
 * picker through onInsertImage. onActivityResult hands the compressed image's Uri to whichever
 * callback is waiting. A denied permission or a cancelled pick answers the callback with null. The
 * back button and the toolbar step back through WebView history before the activity finishes.
 */
package com.yz.labour.ui.activity

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar

import com.blankj.utilcode.util.ToastUtils
import com.draggable.library.extension.ImageViewerHelper
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.yz.baselib.base.BaseActivity
import com.yz.baselib.ext.loge
import com.yz.baselib.ext.showToast
import com.yz.baselib.picture.GlideCacheEngine
import com.yz.baselib.picture.GlideEngine
import com.yz.baselib.utils.ActivityManage
import com.yz.baselib.utils.L
import com.yz.labour.R
import com.yz.viewlibrary.view.ToolbarNavigationView

import java.io.File

class MessageListActivity : BaseActivity() {

    var mWebView: WebView? = null
    /**
     * Stays 0 when the intent has no user_id extra, and that 0 still goes into the page URL.
     */
    var user_id: Int = 0
    var url: String = ""
    var admin_id: String = ""

    override fun getLayoutRes() = R.layout.activity_message_list

    override fun afterLayout() {

        setToolbarNavigationTitle(
            findViewById(R.id.toolbar),
            title = "互动消息",
            onBackListener = object : ToolbarNavigationView.OnBackListener {
                override fun onBack(view: View) {
                    closeActivity()
                }
            }
        )

        // Extras are read only when the intent has a bundle, and missing keys keep the defaults ""
        // and 0.
        intent?.takeIf {
            it.extras != null
        }?.let {
            it.extras?.run {
                admin_id = getString("admin_id", "")
                user_id = getInt("user_id", 0)
            }
        }
        // Must run after the extras are read, because getImUrl puts the current user_id field into
        // the string.
        url = getImUrl()
        mWebView = findViewById(R.id.baseweb_webview)
        mWebView?.clearCache(true)

        mWebView?.settings?.javaScriptEnabled = true
        mWebView?.webChromeClient = mWebChromeClient
        // The page reaches this activity through a JavaScript object named lookFullImage, and only
        // the @JavascriptInterface method below can be called from it.
        mWebView?.addJavascriptInterface(this, "lookFullImage") // 全屏预览
        L.e("url=$url")
        mWebView?.loadUrl(url)
    }

    /**
     * The page calls this from JavaScript. A null or empty path is ignored; otherwise the viewer
     * opens a one-item list at index 0.
     */
    @JavascriptInterface
    fun lookFullImage(path: String?) {
        if (path == null || path.isEmpty()) {
            return
        }
        ImageViewerHelper.showImages(this, listOf(path), 0, false)
    }

    override fun onBackPressed() {
        // WebView history is navigated first; super.onBackPressed runs only when none is left.
        if (mWebView?.canGoBack() == true) {
            closeActivity()
        } else {
            super.onBackPressed()
        }
    }

    // 关闭
    private fun closeActivity() {
        // Goes back one page while there is history. It finishes the activity once there is none,
        // or when the WebView has already been released.
        mWebView?.run {
            if (canGoBack()) {
                goBack()
            } else {
                ActivityManage.getInstance().finishActivity()
            }
        } ?: ActivityManage.getInstance().finishActivity()
    }

    /**
     * For example, user_id 15 gives a query of user_id=15&user_type=2, and user_type is always 2.
     */
    private fun getImUrl(): String {
        var s = "https://im.chat-host.example/chat-list?user_id=$user_id&user_type=2"
        return s
    }

    override fun onDestroy() {
        mWebView?.clearCache(true)
        // The field is cleared so that closeActivity uses its fallback that finishes the activity.
        mWebView = null
        super.onDestroy()
    }

    /**
     * Created lazily the first time it is assigned to the WebView in afterLayout.
     */
    private val mWebChromeClient by lazy {
        object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                loge("WebActivity", "progress=>>$newProgress")
                findViewById<ProgressBar>(R.id.pb_web).progress = newProgress
                // The bar shows while loading is below 100 and is hidden at 100.
                if (newProgress < 100) {
                    findViewById<ProgressBar>(R.id.pb_web).visibility = View.VISIBLE
                } else {
                    findViewById<ProgressBar>(R.id.pb_web).visibility = View.GONE
                }
            }

            // 单个文件选择回调
            override fun openFileChooser(
                uploadFile: ValueCallback<Uri>,
                acceptType: String,
                capture: String
            ) {
                // Only one callback is kept, so a new request replaces one still waiting.
                selectValueCallback = uploadFile
                onInsertImageWithPermissionCheck()
            }

            // 多个文件选择回调
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                selectValueCallbacks = filePathCallback
                onInsertImageWithPermissionCheck()
                // Returning true means the activity takes charge of filePathCallback, so every
                // later path must call it, with null on denial or cancel.
                return true
            }
        }
    }

    /**
     * onActivityResult serves this single-Uri callback first, and only when it is null does it
     * serve the array callback.
     */
    private var selectValueCallback: ValueCallback<Uri>? = null
    private var selectValueCallbacks: ValueCallback<Array<Uri>>? = null

    fun onInsertImage() {

        // Opens a single-select image gallery with a camera entry and compression on, returning
        // right after one pick. The result comes back under code 2561.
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

    fun onInsertImageDenied() {
        // Answering with null lets the page get past its waiting file request.
        cancelFileCallbacks()
        ToastUtils.showLong(resources.getString(R.string.text_choose_img_lack_authority_label))
    }

    /**
     * Each callback is answered with null and then cleared, so a later request starts with nothing
     * pending.
     */
    private fun cancelFileCallbacks() {
        selectValueCallback?.onReceiveValue(null)
        selectValueCallback = null
        selectValueCallbacks?.onReceiveValue(null)
        selectValueCallbacks = null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the codes and results to the dispatcher's two-argument overload, which handles
        // only its own request code.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == 2561) { //图片选择结果回调
            val selectList = PictureSelector.obtainMultipleResult(data)
            val tabResult = selectList.firstOrNull()
            if (tabResult != null) {
                // Uses compressPath, which is filled because the picker was opened with
                // compress(true).
                val imageUri = Uri.fromFile(File(tabResult.compressPath))
                println("imageUri is $imageUri")

                when {
                    imageUri == null -> showToast("图片无法上传，请重新选择")
                    selectValueCallback != null -> {
                        selectValueCallback?.onReceiveValue(imageUri)
                        selectValueCallback = null
                    }
                    else -> {
                        selectValueCallbacks?.onReceiveValue(arrayOf(imageUri))
                        selectValueCallbacks = null
                    }
                }
            }
        } else if (requestCode == 2561) {
            cancelFileCallbacks()
        }
    }
}
