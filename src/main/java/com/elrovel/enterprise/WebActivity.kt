/*
 * Hosts an X5 WebView page opened from intent extras and bridges the page to native features.
 * Before loading, it can append the stored login token to the URL. The WebViewClient sends
 * non-http(s) links to other apps and shows or hides a VIP purchase bar for each finished URL. The
 * WebChromeClient drives the progress bar, the title, fullscreen video and file choosers. A
 * chooser request stores the page's callback in vcb or vcbNew, checks permissions, then picks an
 * image with PictureSelector or a file with ACTION_GET_CONTENT, and onReceiveValue answers the
 * stored callback once and clears it.
 */
package com.elrovel.enterprise

import android.Manifest
import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.webkit.JavascriptInterface

import com.alibaba.android.arouter.launcher.ARouter
import com.draggable.library.extension.ImageViewerHelper
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.export.external.interfaces.JsPromptResult
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.yz.baselib.api.HrBean
import com.yz.baselib.api.UserInfoHelp
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.ext.loge
import com.yz.baselib.ext.setupDefault
import com.yz.baselib.ext.showToast
import com.yz.baselib.mvp.contract.UserInfoContract
import com.yz.baselib.mvp.presenter.UserInfoPresenter
import com.yz.baselib.picture.GlideCacheEngine
import com.yz.baselib.picture.GlideEngine
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.baselib.utils.SPUtils
import com.yz.viewlibrary.view.ToolbarNavigationView
import kotlinx.android.synthetic.main.activity_web.*
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions

import java.io.File

/**
 * RuntimePermissions makes PermissionsDispatcher supply the onSelectImageWithPermissionCheck and
 * onSelectFileWithPermissionCheck helpers and the two-argument onRequestPermissionsResult used
 * below. The activity is also the user-info MVP view, so the presenter can report the user's grade
 * for the VIP button text.
 */
@RuntimePermissions
class WebActivity : BaseMvpActivity<UserInfoContract.View, UserInfoPresenter>(),
    UserInfoContract.View {

    /**
     * Sends the toolbar back arrow through onBackPressed, so it steps back in WebView history
     * before leaving, just like the hardware back key.
     */
    private class WebViewOnBackListener(private val activity: WebActivity) :
        ToolbarNavigationView.OnBackListener {
        override fun onBack(view: View) {
            activity.onBackPressed()
        }
    }

    companion object {

        /**
         * Command names accepted by operate(). LOOK_FULL_IMAGE is also the name under which this
         * activity is registered as a JavaScript interface.
         */
        private const val LOAD = "load"
        private const val LOAD_JS = "loadJS"
        private const val RELOAD = "reload"
        private const val BACK = "back"
        private const val FINISH = "finish"
        private const val LOOK_FULL_IMAGE = "lookFullImage"

        /**
         * Lets onActivityResult recognise the result of the ACTION_GET_CONTENT picker started in
         * onSelectFile.
         */
        private const val REQUEST_CODE_SELECT_FILE = 1991

        /**
         * Compared case-insensitively with chooser accept types to choose between the image picker
         * and the generic file picker.
         */
        private const val ACCEPT_TYPE_IMAGE_START = "image/"


        /**
         * When a finished page URL contains this text (case ignored), the VIP purchase bar is
         * shown. Any other finished URL hides it.
         */
        private const val VIP_URL_PART = "hr-special/vip-right"
    }

    private val tag = WebActivity::class.java.simpleName

    /**
     * Pending single-Uri callback from openFileChooser. At most one of vcb and vcbNew is set at a
     * time, and onReceiveValue answers it and clears it.
     */
    var vcb: ValueCallback<Uri>? = null
    /**
     * Pending array callback from onShowFileChooser. It is answered with a one-element array, or
     * with null to cancel.
     */
    var vcbNew: ValueCallback<Array<Uri>>? = null

    /**
     * Flags read from intent extras. needToken gates addToken, fixedInitTitle keeps the caller's
     * title when the page reports its own, and gotoMainOrLogin replaces a plain exit with
     * navigation to main or login.
     */
    private var needToken = true
    private var fixedInitTitle = false
    private var gotoMainOrLogin = false

    /**
     * Cache mode taken from the cache_mode extra and passed as is to the WebView settings.
     * LOAD_NO_CACHE also clears the existing cache in loadWe.
     */
    private var cacheMode = -1

    /**
     * Parsed start URL. Its scheme and host decide which later LOAD targets get the token. It
     * stays null if afterLayout rejects the URL, and then isTrustedUrl returns false for
     * everything.
     */
    private var trustedUrl: Uri? = null

    override fun getLayoutRes() = R.layout.activity_web

    /**
     * Fullscreen state. fullScreenView is the video view placed in fl_video, callback is told when
     * that view closes, and needRevertVIPButton remembers that the VIP bar was hidden for
     * fullscreen so it can be shown again.
     */
    private var fullScreenView: View? = null
    private var isVIPButtonShowing = false
    private var needRevertVIPButton = false
    private var callback: IX5WebChromeClient.CustomViewCallback? = null
    /**
     * Replaces the page with the video view from the chrome client. It hides cl_content, puts the
     * view alone in fl_video, allows sensor rotation, and sets fullscreen and keep-screen-on. A
     * visible VIP bar is hidden first and marked for restoring. Nothing happens once the activity
     * is finishing or destroyed, and layout errors are logged, not thrown.
     */
    fun onShowCustomView(
        view: View?,
        customViewCallback: IX5WebChromeClient.CustomViewCallback?
    ) {
        if (isFinishing || isDestroyed) {
            return
        }
        if (isVIPButtonShowing) {
            showVipButton(false)
            needRevertVIPButton = true
        }
        try {
            fullScreenView = view
            callback = customViewCallback
            cl_content.visibility = View.GONE
            // Clearing first keeps a single fullscreen view attached, even if show is called twice
            // without a hide in between.
            fl_video.removeAllViews()
            fl_video.addView(fullScreenView)
            fl_video.visibility = View.VISIBLE
            fl_video.bringToFront()

            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } catch (e: Exception) {
            loge(tag, e)
        }
    }

    /**
     * Undoes onShowCustomView. It brings back the VIP bar if fullscreen hid it and shows
     * cl_content again. With no stored fullscreen view it stops there, leaving orientation and
     * window flags unchanged. Otherwise it empties fl_video, notifies the stored callback, locks
     * portrait and clears both window flags.
     */
    private fun onHideCustomView() {
        if (isFinishing || isDestroyed) {
            return
        }
        if (needRevertVIPButton) {
            showVipButton(true)
            needRevertVIPButton = false
        }
        try {
            cl_content.visibility = View.VISIBLE
            fullScreenView ?: return

            fl_video.removeAllViews()

            fullScreenView = null

            fl_video.visibility = View.GONE

            // The callback runs in its own try so that a failure there is logged without skipping
            // the orientation and flag reset below.
            try {
                callback?.onCustomViewHidden()
            } catch (e: Exception) {
                loge(tag, e)
            }

            // Portrait is forced on exit, whatever the orientation was before fullscreen started.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } catch (e: Exception) {
            loge(tag, e)
        }
    }

    /**
     * While the WebView has history, back goes one page back and reveals the toolbar close button.
     * That button leaves the screen at once, through gotoMainOrLogin when that flag is set. With
     * no history left, back leaves the activity the same way.
     */
    override fun onBackPressed() {
        if (wv_web.canGoBack()) {
            toolbar_web.setCloseVisibility(true).addOnCloseListener(object :
                ToolbarNavigationView.OnCloseListener {
                override fun onClose(view: View) {
                    if (gotoMainOrLogin) {
                        gotoMainOrLogin()
                    } else {
                        finish()
                    }
                }

            })
            wv_web.goBack()
        } else {
            if (gotoMainOrLogin) {
                gotoMainOrLogin()
            } else {
                super.onBackPressed()
            }
        }
    }

    /**
     * Picks the next screen from the stored token: a non-empty token opens the main route and an
     * empty one opens the login route. In both cases this activity then finishes and drops out of
     * the back stack.
     */
    private fun gotoMainOrLogin() {
        val token = SPUtils["token", ""] as String
        if (!TextUtils.isEmpty(token)) {
            ARouter.getInstance().build("/enterprise/activity/main_v2").navigation(this@WebActivity)
        } else {
            ARouter.getInstance().build("/enterprise/activity/login").navigation(this@WebActivity)
        }
        finish()
    }

    /**
     * Unregisters both JavaScript interfaces, then stops and destroys the WebView before the base
     * class tears down. The VIP bar is hidden if it is showing.
     */
    override fun onDestroy() {
        wv_web.removeJavascriptInterface(LOOK_FULL_IMAGE)
        wv_web.removeJavascriptInterface("QCHD")
        wv_web.stopLoading()
        wv_web.removeAllViews()
        wv_web.destroy()
        if (isVIPButtonShowing) {
            showVipButton(false)
        }
        super.onDestroy()
    }

    /**
     * Window format and soft-input resizing are set before super.onCreate, so they are in place
     * before anything the base class does there.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        window.setFormat(PixelFormat.TRANSLUCENT)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        super.onCreate(savedInstanceState)
    }

    /**
     * Dark status bar text is reapplied on every resume, not only once, so it is restored whenever
     * the screen comes back to the front.
     */
    override fun onResume() {
        super.onResume()
        MyStatusBarUtil.setStatusBarTextDark(this, true)

    }

    /**
     * Reads the launch extras, sets up the toolbar and loads the page. A missing title falls back
     * to a default text, and fixed_init_title is read only when a title was given. Only an http or
     * https URL is loaded. Anything else, including a missing url extra, shows an error toast and
     * goes back, which exits because the WebView has no history yet.
     */
    override fun afterLayout() {
        super.afterLayout()
        MyStatusBarUtil.setTransparent(this@WebActivity)
        MyStatusBarUtil.tryImmersion(this@WebActivity, view_top)
        var url = ""
        var title = ""
        var needToolBar = true
        intent.extras?.let {
            title = it.getString("title","")
            if(!TextUtils.isEmpty(title)) {
                fixedInitTitle = it.getBoolean("fixed_init_title", false)
            } else {
                title = "详情"
            }
            url = it.getString("url", "")
            needToken = it.getBoolean("need_token", true)
            cacheMode = it.getInt("cache_mode", -1)

            needToolBar = it.getBoolean("need_tool_bar", true)
            gotoMainOrLogin = it.getBoolean("go_to_main_or_login", false)
        }

        setToolbarNavigationTitle(toolbar_web, title, onBackListener = WebViewOnBackListener(this@WebActivity))
        toolbar_web.visibility = if(needToolBar) View.VISIBLE else View.GONE

        if (isUrlNormal(url)) {
            // trustedUrl is recorded before the first load so later LOAD commands can be compared
            // against it.
            trustedUrl = Uri.parse(url)
            initWebView()
            wv_web.loadUrl(addToken(url))
            // Shows the progress bar at 0 until onProgressChanged reports real values.
            setWebViewProgress(0)
        } else {
            showToast("超链接错误")
            onBackPressed()
        }
    }

    private fun addToken(url: String): String {
        if (!needToken) {
            return url
        }
        var result = url
        if (TextUtils.isEmpty(result)) {
            return ""
        }
        (SPUtils["token", ""] as String).run {
            if (isNotEmpty()) {
                val tokenValue = "token=${this}"
                // Checking for the whole pair means calling this again on an already tokenised URL
                // does not add the token twice.
                if (!result.contains(tokenValue)) {
                    if (result.indexOf("?") < 0) {
                        result += "?${tokenValue}"
                    } else {
                        result += "&${tokenValue}"
                    }
                }
            }
        }
        return result
    }

    private fun initWebView() {
        WebView.getCrashExtraMessage(this)
        window.setFormat(PixelFormat.TRANSLUCENT)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        QbSdk.setDownloadWithoutWifi(true)
        
        loadWe()
    }

    /**
     * Applies setupDefault, then replaces its cache mode with the extra's value, attaches both
     * clients and registers the JavaScript interfaces. All of this runs before the first loadUrl
     * in afterLayout.
     */
    private fun loadWe() {
        wv_web.run {
            setupDefault().apply {
                settings?.cacheMode = cacheMode
            }
            if (cacheMode == WebSettings.LOAD_NO_CACHE) {
                // clearCache(true) also removes disk-cached files, so pages cached earlier are not
                // reused when caching is off.
                clearCache(true)
            }
            webViewClient = mWebViewClient
            webChromeClient = mWebChromeClient
            addJavascript()
        }
    }

    /**
     * Logs page starts and finishes, updates the VIP bar for each finished URL, and sends
     * non-http(s) navigations to other apps. The request-interception overrides only pass through
     * to the superclass.
     */
    private val mWebViewClient = object : WebViewClient() {
        override fun onPageStarted(
            webView: WebView?,
            url: String?,
            bitmap: Bitmap?
        ) {
            super.onPageStarted(webView, url, bitmap)
            loge(tag, "onPageStarted:" + url)
        }

        override fun onPageFinished(webView: WebView?, url: String?) {
            super.onPageFinished(webView, url)
            loge(tag, "onPageFinished:" + url)
            // Every finished page re-evaluates the bar, so leaving a VIP page for another page
            // hides it again.
            url?.run {
                showVipButton(contains(VIP_URL_PART, true))
            }

        }

        override fun shouldInterceptRequest(
            webView: WebView?,
            url: String?
        ): WebResourceResponse? {
            return super.shouldInterceptRequest(webView, url)
        }

        override fun shouldInterceptRequest(
            webView: WebView?,
            request: WebResourceRequest?
        ): WebResourceResponse? {
            return super.shouldInterceptRequest(webView, request)
        }

        override fun shouldInterceptRequest(
            webView: WebView?,
            request: WebResourceRequest?,
            bundle: Bundle?
        ): WebResourceResponse? {
            return super.shouldInterceptRequest(webView, request, bundle)
        }

        override fun shouldOverrideUrlLoading(
            webView: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // Both overloads pass the superclass answer into the shared helper, which can only
            // change it to true.
            return shouldOverrideUrlLoading(request?.url?.toString(), super.shouldOverrideUrlLoading(webView,request))
        }

        override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
            return shouldOverrideUrlLoading(url, super.shouldOverrideUrlLoading(webView,url))
        }

        /**
         * [url]::请求的URL
         * [superResult]::父类返回值
         */
        private fun shouldOverrideUrlLoading(url: String?, superResult: Boolean): Boolean {
            // Starts from the superclass answer. A URL with another scheme, such as tel:123, is
            // opened with ACTION_VIEW and reported as handled. If no app can open it, the error is
            // logged and the superclass answer is kept. Null or http(s) URLs are left to the
            // WebView.
            var result = superResult
            url?.takeIf { !isUrlNormal(it) }?.let {
                try {
                    // 非 http(s) 链接交给第三方应用打开
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
                    startActivity(intent)
                    result = true
                } catch (e: Exception) {
                    loge(tag, e)
                }
            }
            return result
        }
    }

    /**
     * Passes progress, title and fullscreen events to the activity and turns the page's
     * file-chooser requests into native pickers. The JS dialog overrides only pass through to the
     * superclass.
     */
    private val mWebChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(webView: WebView?, progress: Int) {
            super.onProgressChanged(webView, progress)
            loge(tag, "progress=>>$progress")
            // Progress values go straight to the bar, and a value of 100 hides it.
            progress?.run {
                setWebViewProgress(this)
            }
        }

        override fun onReceivedTitle(webView: WebView?, title: String?) {
            super.onReceivedTitle(webView, title)
            // Page titles replace the toolbar title unless the caller fixed it. Empty titles are
            // ignored, so the previous title stays.
            if(!fixedInitTitle && !TextUtils.isEmpty(title)) {
                toolbar_web.setTitle(title!!)
            }
        }

        override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            return super.onJsAlert(view, url, message, result)
        }

        override fun onJsBeforeUnload(
            view: WebView?,
            url: String?,
            message: String?,
            result: JsResult?
        ): Boolean {
            return super.onJsBeforeUnload(view, url, message, result)
        }

        override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            return super.onJsConfirm(view, url, message, result)
        }

        override fun onJsPrompt(
            view: WebView?,
            url: String?,
            message: String?,
            defaultValue: String?,
            result: JsPromptResult?
        ): Boolean {
            return super.onJsPrompt(view, url, message, defaultValue, result)
        }

        override fun onShowCustomView(
            view: View?,
            customViewCallback: IX5WebChromeClient.CustomViewCallback?
        ) {
            // The activity swaps its views before the superclass is called. Both overloads ignore
            // any requested orientation and use sensor rotation.
            this@WebActivity.onShowCustomView(view, customViewCallback)
            super.onShowCustomView(view, customViewCallback)
        }

        override fun onShowCustomView(
            view: View?,
            orientation: Int,
            customViewCallback: IX5WebChromeClient.CustomViewCallback?
        ) {
            this@WebActivity.onShowCustomView(view, customViewCallback)
            super.onShowCustomView(view, orientation, customViewCallback)
        }
        override fun onHideCustomView() {
            this@WebActivity.onHideCustomView()
            super.onHideCustomView()
        }


        override fun openFileChooser(
            valueCallback: ValueCallback<Uri>?,
            acceptType: String?,
            capture: String?
        ) {
            // Single-file entry point. Any callback still pending is first answered with null so
            // the page is not left waiting, then the new callback is stored in vcb. An accept type
            // starting with image/ opens the image picker, and an empty or different type opens
            // the generic file picker. A null callback goes to the superclass.
            resetFileChooser()
            valueCallback?.let {
                vcb = it
                vcbNew = null
                if (TextUtils.isEmpty(acceptType)
                    || !acceptType!!.startsWith(
                        ACCEPT_TYPE_IMAGE_START, true
                    )
                ) {
                    this@WebActivity.onSelectFileWithPermissionCheck()
                } else {
                    this@WebActivity.onSelectImageWithPermissionCheck()
                }
            } ?: super.openFileChooser(valueCallback, acceptType, capture)
        }

        override fun onShowFileChooser(
            webView: WebView?,
            valueCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            // Newer entry point. If the superclass claims the request, this returns false.
            // Otherwise any pending callback is cancelled with null and the new one is kept in
            // vcbNew. Returning true tells the engine the callback will be answered later through
            // onReceiveValue. A null callback or null params returns false.
            if (super.onShowFileChooser(webView, valueCallback, fileChooserParams)) {
                return false
            }
            resetFileChooser()
            if (valueCallback != null && fileChooserParams != null) {
                vcbNew = valueCallback
                vcb = null
                if (justImage(fileChooserParams)) {
                    this@WebActivity.onSelectImageWithPermissionCheck()
                } else {
                    this@WebActivity.onSelectFileWithPermissionCheck()
                }
                return true
            }
            return false
        }
    }

    /**
     * Main-looper handler. JavaScript interface methods are called off the main thread, so their
     * WebView and UI work is posted here.
     */
    private val cmdHandler = Handler(Looper.getMainLooper())

    private fun isUrlNormal(url: String): Boolean {
        return url.startsWith("http:", true) || url.startsWith("https:", true)
    }

    private fun isTrustedUrl(url: String): Boolean {
        val trusted = trustedUrl ?: return false
        val target = Uri.parse(url)
        return target.host != null && target.host.equals(trusted.host, true)
                && target.scheme.equals(trusted.scheme, true)
    }

    private fun setWebViewProgress(newProgress: Int) {
        pb_web.run {
            progress = newProgress
            // The bar stays visible below 100 and becomes INVISIBLE at 100, keeping its layout
            // space.
            visibility = if (newProgress == 100) View.INVISIBLE else View.VISIBLE
        }
    }

    override fun createPresenter(): UserInfoPresenter {
        return UserInfoPresenter()
    }

    override fun createLater() {
        // The screen starts with the VIP bar hidden and isVIPButtonShowing false.
        showVipButton(false)
    }

    private fun showVipButton(isShow: Boolean) {
        // The state is kept in isVIPButtonShowing, which fullscreen handling and onDestroy check.
        // Showing makes sl_bottom visible with a click that opens the pay route for a result under
        // request code 4379. It also pads the bottom of fl_content by dp_70 so the bar does not
        // cover the page, and sets the button text. Hiding removes both the bar and the padding.
        isVIPButtonShowing = isShow
        if (isShow) {
            sl_bottom.let { s ->
                s.visibility = View.VISIBLE
                s.setOnClickListener {
                    ARouter.getInstance()
                        .build("/app/pay")
                        .withInt(
                            "buyType",
                            6
                        )
                        .navigation(
                            mActivity,
                            4379
                        )
                }

                fl_content.setPadding(
                    0,
                    0,
                    0,
                    resources.getDimension(R.dimen.dp_70).toInt()
                )
            }
            setVIPButtonText()
        } else {
            sl_bottom.visibility = View.GONE
            fl_content.setPadding(0, 0, 0, 0)
        }
    }

    private fun setVIPButtonText() {
        // Uses cached user info if there is any. Otherwise it asks the presenter, and the text is
        // set when the answer arrives in onGetUserInfoSuccess.
        val hrBean = UserInfoHelp.getUserInfo()
        hrBean?.let {
            doSetVIPButtonText(it)
        } ?: run {
            mPresenter?.getUserInfo()
        }
    }

    private fun doSetVIPButtonText(hrBean: HrBean?) {
        hrBean?.run {
            // Grade 3 shows the renew text. Any other grade, or no user, shows the buy text.
            if (grade == 3) {
                btn_buy.text = resources.getString(R.string.renew_now)
            } else {
                btn_buy.text = resources.getString(R.string.buy_now)
            }
        } ?: run {
            btn_buy.text = resources.getString(R.string.buy_now)
        }
    }

    override fun onGetUserInfoSuccess(hrBean: HrBean) {
        doSetVIPButtonText(hrBean)
    }

    private fun addJavascript() {
        // The whole activity is registered under two names, so page scripts reach lookFullImage
        // and operate through either name. onDestroy removes both.
        wv_web.run {
            addJavascriptInterface(this@WebActivity, LOOK_FULL_IMAGE)
            addJavascriptInterface(this@WebActivity, "QCHD")
        }
    }

    /**
     * Called from page JavaScript off the main thread. It posts to the main thread and opens the
     * image viewer on the single given URL at index 0. Null or empty URLs are ignored.
     */
    @JavascriptInterface
    fun lookFullImage(url: String?) {
        try {
            cmdHandler.post {
                if (!TextUtils.isEmpty(url)) {
                    ImageViewerHelper.showImages(this@WebActivity, url.run {
                        listOf(this!!)
                    }
                        , 0, false)
                }
            }
        } catch (e: Exception) {
            e.loge()
        }
    }

    /**
     * 供网页 JS 调用的操作指令，在主线程执行
     */
    @JavascriptInterface
    fun operate(cmd: String?, data: String?) {
        try {
            // Null or unknown commands are ignored. LOAD accepts only http(s) URLs and adds the
            // token only when the host and scheme match the start URL; other hosts get the URL
            // unchanged. LOAD_JS runs the data with evaluateJavascript on KitKat and later, and
            // passes it to loadUrl on older versions.
            cmdHandler.post {
                cmd?.also {
                    when (it) {
                        LOAD -> data?.let { url ->
                            if (isUrlNormal(url)) {
                                wv_web.loadUrl(if (isTrustedUrl(url)) addToken(url) else url)
                            }
                        }
                        LOAD_JS -> data?.also {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                wv_web.evaluateJavascript(it) { }
                            } else {
                                wv_web.loadUrl(it)
                            }
                        }
                        RELOAD -> wv_web.reload()
                        BACK -> onBackPressed()
                        FINISH -> finish()
                    }
                }
            }
        } catch (e: Exception) {
            e.loge()
        }
    }

    fun resetFileChooser() {
        // Cancels any pending chooser by answering it with null. Called before a new callback is
        // stored.
        onReceiveValue(null)
    }

    fun <U> onReceiveValue(uri: U?) {
        vcb?.run {
            if (uri != null) {
                onReceiveValue(uri as Uri)
            } else {
                onReceiveValue(null)
            }
            vcb = null
        }
        vcbNew?.run {
            if (uri != null) {
                onReceiveValue(listOf<Uri>(uri as Uri).toTypedArray<Uri>())
            } else {
                onReceiveValue(null)
            }
            vcbNew = null
        }
    }

    private fun justImage(fileChooserParams: WebChromeClient.FileChooserParams): Boolean {
        var justImage = false
        if (fileChooserParams.acceptTypes != null) {
            justImage = true
            loop@ for (acceptType in fileChooserParams.acceptTypes) {
                if (!TextUtils.isEmpty(acceptType)) {
                    if (acceptType.contains(ACCEPT_TYPE_IMAGE_START, true)) {
                        justImage = true
                    } else {
                        justImage = false
                        break@loop
                    }
                } else {
                    justImage = false
                    break@loop
                }
            }
        }
        return justImage
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The PermissionsDispatcher overload calls onSelectImage or onSelectFile when the
        // permissions are granted, and the matching Denied method when they are refused.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * Opens a single-select gallery with a camera option and compression, which returns right
     * after one pick. The first result's compressPath becomes a file Uri for onReceiveValue.
     * Cancelling, or any failure such as a missing path, shows a toast and answers null.
     */
    @NeedsPermission(
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    fun onSelectImage() {
        PictureSelector.create(this@WebActivity)
            .openGallery(PictureMimeType.ofImage())
            .loadImageEngine(GlideEngine.createGlideEngine())
            .loadCacheResourcesCallback(GlideCacheEngine.createGlideCacheEngine())
            .imageSpanCount(3)
            .compress(true)
            .isCamera(true)
            .isZoomAnim(false)
            .selectionMode(PictureConfig.SINGLE)
            .isSingleDirectReturn(true)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>?) {
                    result?.firstOrNull()?.let {
                        with(this@WebActivity) {
                            try {
                                val uri = Uri.fromFile(File(it.compressPath))
                                if (uri != null) {
                                    onReceiveValue(uri)
                                } else {
                                    selectImageError()
                                }
                            } catch (e: Exception) {
                                e.loge()
                                selectImageError()
                            }
                        }
                    }
                }

                override fun onCancel() {
                    this@WebActivity.selectImageError()
                }

            })
    }

    /**
     * Shows the error toast and cancels the pending chooser with null so the page can ask again.
     */
    private fun selectImageError() {
        showToast("图片上传失败,请重新选择.")
        onReceiveValue(null)
    }

    /**
     * Runs instead of onSelectImage when any of the three permissions is refused.
     */
    @OnPermissionDenied(
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    fun onSelectImageDenied() {
        showToast("选择图片缺少必要权限，请前往设置打开相应权限")
    }

    /**
     * Opens the system picker for any openable file type. The result returns to onActivityResult
     * under REQUEST_CODE_SELECT_FILE.
     */
    @NeedsPermission(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    fun onSelectFile() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "*/*"
            addCategory(Intent.CATEGORY_OPENABLE)
        }
        startActivityForResult(intent, REQUEST_CODE_SELECT_FILE)
    }

    /**
     * Runs instead of onSelectFile when a storage permission is refused.
     */
    @OnPermissionDenied(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    fun onSelectFileDenied() {
        showToast("选择文件缺少必要权限，请前往设置打开相应权限")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result code of 111 under request 4379 reloads user info, which updates the VIP button
        // text. A file pick is turned into a local path by getPath and delivered as a file Uri
        // only if the file exists. No data, no path, a missing file, a result other than OK, or
        // any exception answers the page with null after a toast.
        when {
            requestCode == 4379
                    && resultCode == 111 -> {
                loge("VIP购买成功")
                mPresenter?.getUserInfo()
            }
            requestCode == REQUEST_CODE_SELECT_FILE -> when (resultCode) {
                Activity.RESULT_OK -> {
                    try {
                        val uri = data?.data
                        if (uri != null) {
                            val path = getPath(this@WebActivity, uri)
                            if (!TextUtils.isEmpty(path)) {
                                val file = File(path!!)
                                if (file.exists()) {
                                    val result = Uri.fromFile(file)
                                    if (result != null) {
                                        onReceiveValue(result)
                                    } else {
                                        selectFileError()
                                    }
                                } else {
                                    selectFileError()
                                }
                            } else {
                                selectFileError()
                            }
                        } else {
                            selectFileError()
                        }
                    } catch (e: Exception) {
                        e.loge()
                        selectFileError()
                    }
                }
                else -> selectFileError()
            }
        }
    }

    private fun selectFileError() {
        showToast("文件上传失败,请重新选择.")
        onReceiveValue(null)
    }

    private fun getPath(context: Context, uri: Uri?): String? {
        "uri=${uri?.toString()}".loge()
        // Turns a picked Uri into a filesystem path. External storage ids like
        // primary:Download/a.pdf become the storage root plus Download/a.pdf, and other volumes
        // give null. Downloads ids are looked up as numeric rows, and media ids like image:42
        // query the image, video or audio table. Plain content Uris are queried directly, file
        // Uris return their path, and anything else gives null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(
                context,
                uri
            )
        ) {
            if (isExternalStorageDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":")
                val type = split[0]
                if ("primary".equals(type, true)) {
                    return Environment.getExternalStorageDirectory().path + "/" + split[1]
                }
            } else if (isDownloadsDocument(uri)) {
                var contentUri: String?
                val docId = DocumentsContract.getDocumentId(uri)
                try {
                    contentUri = getDataColumn(
                        context,
                        ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"),
                            java.lang.Long.valueOf(docId)
                        ),
                        null,
                        null
                    )
                } catch (e: IllegalArgumentException) {
                    // Long.valueOf throws NumberFormatException, a subclass of
                    // IllegalArgumentException, on non-numeric ids, which leads here. A raw: id
                    // already contains the path after the prefix.
                    contentUri = if (docId.startsWith("raw:")) {
                        docId.removePrefix("raw:")
                    } else {
                        getDataColumn(context, uri, null, null)
                    }
                }
                return contentUri
            } else if (isMediaDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":")
                val type = split[0]

                var contentUri: Uri? = null
                when (type) {
                    "image" -> {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    }
                    "video" -> {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    }
                    "audio" -> {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    }
                }

                val selection = "_id=?"
                // The part after the colon is the row id in the chosen table, for example 42 from
                // image:42.
                val selectionArgs = arrayOf(split[1])

                return getDataColumn(context, contentUri, selection, selectionArgs)
            }
        } else if ("content".equals(uri!!.scheme, true)) {// content 类型：查询真实路径，ES 文件管理器的 uri 去掉前缀即为路径
            return try {
                getDataColumn(context, uri, null, null)
            } catch (e: Exception) {
                uri.toString().run {
                    if (startsWith("content://com.estrongs.files")) {
                        this.replace("content://com.estrongs.files", "")
                    } else {
                        null
                    }
                }
            }
        } else if ("file".equals(uri.scheme, true)) {//file File the real address
            return uri.path
        }
        return null
    }

    private fun getDataColumn(
        context: Context, uri: Uri?, selection: String?,
        selectionArgs: Array<String>?
    ): String? {
        // Queries only the DATA column and returns the first row's value, or null if there are no
        // rows. use closes the cursor either way. The return inside use leaves the function
        // directly, so the final null is reached only when query returns no cursor.
        val projection = arrayOf(MediaStore.Files.FileColumns.DATA)
        context.contentResolver.query(uri!!, projection, selection, selectionArgs, null)
            ?.use { cursor ->
                return if (cursor.moveToFirst()) {
                    val columnIndex =
                        cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
                    cursor.getString(columnIndex)
                } else {
                    null
                }
            }
        return null
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is ExternalStorageProvider.
     */
    private fun isExternalStorageDocument(uri: Uri?): Boolean {
        uri ?: return false
        return TextUtils.equals("com.android.externalstorage.documents", uri.authority)
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is DownloadsProvider.
     */
    private fun isDownloadsDocument(uri: Uri?): Boolean {
        uri ?: return false
        return TextUtils.equals("com.android.providers.downloads.documents", uri.authority)
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is MediaProvider.
     */
    private fun isMediaDocument(uri: Uri?): Boolean {
        uri ?: return false
        return TextUtils.equals("com.android.providers.media.documents", uri.authority)
    }
}
