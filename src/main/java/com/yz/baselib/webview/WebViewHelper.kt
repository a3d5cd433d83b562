/*
 * Embeds a web page in a host screen. init builds a WebView in the container, wires the views, and
 * loads either HTML text or a url. The two client objects feed progress, titles and link taps back
 * to the helper and catch file-input requests from the page. Such a request is kept in
 * fileCallback or filesCallback until an image pick, a file pick returned through
 * onActivityResult, a denial or a cancel answers it through onReceiveValue. init must run before
 * the other calls, and destroy releases everything at the end.
 */
package com.yz.baselib.webview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.alibaba.android.arouter.launcher.ARouter
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.yz.baselib.R
import com.yz.baselib.ext.setupDefault
import com.yz.baselib.ext.showToast
import com.yz.baselib.picture.GlideEngine
import com.yz.baselib.utils.FileUtil
import com.yz.baselib.utils.L
import com.yz.baselib.utils.SPUtils
import com.yz.viewlibrary.view.ToolbarNavigationView
import java.io.File

/**
 * 在任意页面中嵌入网页：the helper creates the WebView inside the given container and drives the
 * toolbar title, the progress bar, the refresh button and the back / close buttons.
 * File inputs of the page open the image picker or the system file picker; the host forwards
 * onRequestPermissionsResult (see WebViewHelperPermissionsDispatcher) and onActivityResult.
 */
class WebViewHelper {

    /** 所在页面 */
    var activity: Activity? = null
        /**
         * Only init sets the activity and only destroy clears it.
         */
        private set

    /**
     * The same object as activity, so it is null after destroy.
     */
    val context: Context?
        get() = activity

    /**
     * The bean and the views below are set by init; destroy clears the views but keeps the bean.
     */
    private var bean: WebViewBean? = null
    private var webView: WebView? = null
    private var progressBar: ProgressBar? = null
    private var toolbar: ToolbarNavigationView? = null

    /** 网页选择文件的回调（旧版、新版接口各一个，只会有一个在等待） */
    private var fileCallback: ValueCallback<Uri>? = null
    /**
     * fileCallback serves the older openFileChooser route and filesCallback serves
     * onShowFileChooser.
     */
    private var filesCallback: ValueCallback<Array<Uri>>? = null

    /**
     * @param bean 网页参数
     * @param activity 所在页面
     * @param container 放置 WebView 的容器
     * @param progressBar 加载进度，可为空
     * @param toolbar 标题栏，可为空；its back button goes back in the page history first
     * @param refreshView 刷新按钮，可为空；shown only when bean.showRefresh, a tap reloads the page
     */
    fun init(
        bean: WebViewBean,
        activity: Activity,
        container: FrameLayout,
        progressBar: ProgressBar?,
        toolbar: ToolbarNavigationView?,
        refreshView: View?
    ) {
        this.bean = bean
        this.activity = activity
        this.progressBar = progressBar
        this.toolbar = toolbar

        val web = WebView(activity)
        // The container is emptied first, so it holds only this WebView.
        container.removeAllViews()
        container.addView(web, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        web.setupDefault()
        // -1 leaves the cache mode as it is after setupDefault.
        if (bean.cacheModel != -1) {
            web.settings?.cacheMode = bean.cacheModel
        }
        if (bean.cacheModel == WebSettings.LOAD_NO_CACHE) {
            // When caching is off, stored pages and files are cleared too, so nothing cached is
            // reused.
            web.clearCache(true)
        }
        // Both clients are property objects declared below; they already exist when init runs.
        web.webViewClient = mWebViewClient
        web.webChromeClient = mWebChromeClient
        webView = web

        toolbar?.let {
            it.setTitle(bean.title ?: "")
            // The toolbar's back button goes through onBackPressed, so the page history is walked
            // before leaving.
            it.addOnBackListener(object : ToolbarNavigationView.OnBackListener {
                override fun onBack(view: View) {
                    onBackPressed()
                }
            })
        }
        refreshView?.let {
            it.visibility = if (bean.showRefresh) View.VISIBLE else View.GONE
            // webView is read at tap time, so after destroy a tap does nothing.
            it.setOnClickListener { webView?.reload() }
        }
        // Shows the bar at 0 before the first progress callback arrives.
        setProgress(0)
        // Loading happens last, after the clients are set, so the first load reports progress and
        // title.
        load()
    }

    /**
     * TYPE_TEXT shows the bean's text as HTML; any other type loads its url.
     */
    private fun load() {
        val bean = this.bean ?: return
        val web = webView ?: return
        if (bean.type == TYPE_TEXT) {
            // With no base URL, relative links in the text have nothing to resolve against.
            web.loadDataWithBaseURL(null, bean.text ?: "", "text/html", "utf-8", null)
            return
        }
        val url = bean.url ?: ""
        // Only http and https urls are loaded; any other url shows a toast and leaves the page
        // empty.
        if (isUrlNormal(url)) {
            web.loadUrl(addToken(url))
        } else {
            showToast(activity?.getString(R.string.utils_web_url_error))
        }
    }

    /**
     * 返回：goes back in the page history while it can (and then shows the close button),
     * otherwise leaves the page.
     */
    fun onBackPressed() {
        val web = webView
        if (web != null && web.canGoBack()) {
            // Once there is history, the close button lets the user leave in one step instead of
            // walking back.
            toolbar?.setCloseVisibility(true)?.addOnCloseListener(object : ToolbarNavigationView.OnCloseListener {
                override fun onClose(view: View) {
                    leave()
                }
            })
            web.goBack()
        } else {
            leave()
        }
    }

    /**
     * 离开页面：with gotoMainOrLogin the main page (logged in) or the login page is opened first.
     */
    private fun leave() {
        val activity = this.activity ?: return
        if (bean?.gotoMainOrLogin == true) {
            // A String default makes get return a String, so the cast holds; an empty token means
            // not logged in.
            val token = SPUtils["token", ""] as String
            val path = if (TextUtils.isEmpty(token)) "/enterprise/activity/login" else "/enterprise/activity/main_v2"
            ARouter.getInstance().build(path).navigation(activity)
        }
        // The page always finishes, after any navigation.
        activity.finish()
    }

    /**
     * 释放 WebView；call from the host's onDestroy.
     */
    fun destroy() {
        // A waiting page callback is answered with null before the WebView goes away.
        resetFileChooser()
        webView?.let {
            it.stopLoading()
            (it.parent as? ViewGroup)?.removeView(it)
            it.removeAllViews()
            it.destroy()
        }
        // References are dropped so the helper no longer holds the activity or its views.
        webView = null
        activity = null
        toolbar = null
        progressBar = null
    }

    /**
     * 选择图片（已有相机与存储权限）
     */
    fun onSelectImage() {
        val activity = this.activity ?: return
        // Opens the gallery for one image, with camera capture and compression. A single tap
        // returns at once.
        PictureSelector.create(activity)
            .openGallery(PictureMimeType.ofImage())
            .loadImageEngine(GlideEngine.createGlideEngine())
            .imageSpanCount(3)
            .compress(true)
            .isCamera(true)
            .selectionMode(PictureConfig.SINGLE)
            .isSingleDirectReturn(true)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>?) {
                    val media = result?.firstOrNull()
                    // The compressed file is preferred; when there is none, the original path is
                    // used.
                    val path = media?.compressPath ?: media?.path
                    if (path.isNullOrEmpty()) {
                        selectError(R.string.utils_web_image_error)
                    } else {
                        onReceiveValue(Uri.fromFile(File(path)))
                    }
                }

                override fun onCancel() {
                    // A cancel answers the page with null, so it can ask again.
                    resetFileChooser()
                }
            })
    }

    fun onSelectImageDenied() {
        resetFileChooser()
        showToast(activity?.getString(R.string.utils_web_image_permission_denied))
    }

    /**
     * 选择文件（已有存储权限），结果经 onActivityResult 返回
     */
    fun onSelectFile() {
        val activity = this.activity ?: return
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            // Any MIME type is allowed, and OPENABLE limits the picker to items that can be opened
            // as streams.
            type = "*/*"
            addCategory(Intent.CATEGORY_OPENABLE)
        }
        try {
            // The result returns through the host's onActivityResult with this request code.
            activity.startActivityForResult(intent, REQUEST_CODE_SELECT_FILE)
        } catch (e: Exception) {
            L.e("打开文件选择失败：${e.message}")
            selectError(R.string.utils_web_file_error)
        }
    }

    fun onSelectFileDenied() {
        resetFileChooser()
        showToast(activity?.getString(R.string.utils_web_file_permission_denied))
    }

    /**
     * 文件选择结果，由所在页面的 onActivityResult 转交
     * @return true when the request was the helper's own
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Other request codes return false so the host handles them itself.
        if (requestCode != REQUEST_CODE_SELECT_FILE) return false
        val uri = data?.data
        val activity = this.activity
        // A cancel, missing data or an already destroyed helper answers the page with null, yet
        // still returns true because the request was the helper's own.
        if (resultCode != Activity.RESULT_OK || uri == null || activity == null) {
            resetFileChooser()
            return true
        }
        // A file uri already carries its path; any other uri is resolved through FileUtil.getPath.
        val path = if ("file".equals(uri.scheme, true)) uri.path ?: "" else FileUtil.getPath(activity, uri)
        if (path.isNotEmpty() && File(path).exists()) {
            onReceiveValue(Uri.fromFile(File(path)))
        } else {
            // no local path (e.g. a cloud document): hand the page the content uri itself
            onReceiveValue(uri)
        }
        return true
    }

    private fun selectError(msgRes: Int) {
        showToast(activity?.getString(msgRes))
        resetFileChooser()
    }

    /** 取消等待中的选择，网页才能再次选择 */
    private fun resetFileChooser() {
        onReceiveValue(null)
    }

    /**
     * Each waiting callback is answered at most once and then cleared, so a second call does
     * nothing. A null uri is passed to filesCallback as null, not as an empty array.
     */
    private fun onReceiveValue(uri: Uri?) {
        fileCallback?.onReceiveValue(uri)
        fileCallback = null
        filesCallback?.onReceiveValue(if (uri == null) null else arrayOf(uri))
        filesCallback = null
    }

    /**
     * At 100 the bar becomes INVISIBLE, so its space in the layout is kept.
     */
    private fun setProgress(progress: Int) {
        progressBar?.let {
            it.progress = progress
            it.visibility = if (progress >= 100) View.INVISIBLE else View.VISIBLE
        }
    }

    private fun isUrlNormal(url: String): Boolean {
        return url.startsWith("http:", true) || url.startsWith("https:", true)
    }

    /**
     * needToken 时在地址后追加登录 token（已带上则不重复）
     */
    private fun addToken(url: String): String {
        if (bean?.needToken != true) return url
        val token = SPUtils["token", ""] as String
        if (token.isEmpty()) return url
        val tokenValue = "token=$token"
        if (url.contains(tokenValue)) return url
        return if (url.contains("?")) "$url&$tokenValue" else "$url?$tokenValue"
    }

    private val mWebViewClient = object : WebViewClient() {
        /**
         * Links that are not http(s) (tel:, weixin:, alipays: …) are handed to other apps.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // http(s) links, and a null url, are left to the WebView to load itself.
            if (url == null || isUrlNormal(url)) {
                return super.shouldOverrideUrlLoading(view, url)
            }
            return try {
                // Both branches return true, so the WebView never tries to load such schemes, even
                // when activity is null and nothing opens.
                activity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                true
            } catch (e: Exception) {
                L.e("无法打开链接：$url")
                true
            }
        }
    }

    private val mWebChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, progress: Int) {
            super.onProgressChanged(view, progress)
            setProgress(progress)
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            // With fixedInitTitle the title from the bean stays. Empty page titles are skipped, so
            // the toolbar is never blanked, and that check also makes the !! below hold.
            if (bean?.fixedInitTitle != true && !TextUtils.isEmpty(title)) {
                toolbar?.setTitle(title!!)
            }
        }

        override fun openFileChooser(callback: ValueCallback<Uri>?, acceptType: String?, capture: String?) {
            // Any earlier waiting callback is answered with null first, so at most one callback is
            // ever pending.
            resetFileChooser()
            fileCallback = callback ?: return
            // Example: "image/png" opens the image picker, while null or "application/pdf" opens
            // the file picker.
            if (acceptType != null && acceptType.startsWith(ACCEPT_TYPE_IMAGE_START, true)) {
                onSelectImageWithPermissionCheck()
            } else {
                onSelectFileWithPermissionCheck()
            }
        }

        override fun onShowFileChooser(
            view: WebView?,
            callback: ValueCallback<Array<Uri>>?,
            params: FileChooserParams?
        ): Boolean {
            resetFileChooser()
            // A null callback returns false, which leaves the request unhandled. Returning true
            // promises that the callback will be answered later.
            filesCallback = callback ?: return false
            val acceptTypes = params?.acceptTypes
            val justImage = !acceptTypes.isNullOrEmpty() &&
                    acceptTypes.all { !it.isNullOrEmpty() && it.startsWith(ACCEPT_TYPE_IMAGE_START, true) }
            if (justImage) {
                onSelectImageWithPermissionCheck()
            } else {
                onSelectFileWithPermissionCheck()
            }
            return true
        }
    }

    /**
     * load compares bean.type only with TYPE_TEXT, so any other value loads the url.
     */
    companion object {
        /** 显示 text 中的网页内容 */
        const val TYPE_TEXT = 1

        /** 加载 url（默认） */
        const val TYPE_URL = 2

        /**
         * onActivityResult claims this code, so the host's own requests must use other codes.
         */
        private const val REQUEST_CODE_SELECT_FILE = 1992

        private const val ACCEPT_TYPE_IMAGE_START = "image/"
    }
}
