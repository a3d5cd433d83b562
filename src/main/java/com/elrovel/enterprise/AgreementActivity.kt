/*
 * Shows one of two agreement web pages in an in-app WebView, chosen by an integer type read from
 * the launch extras. afterLayout reads the type and sets up the window and WebView through
 * initWebView and loadWe. It then sets the toolbar title and loads the page URL. Title and URL
 * come from matching type switches, so only 100 and 101 produce content. Link navigation stays
 * inside the WebView, and the chrome client's progress callbacks drive a progress bar that hides
 * once loading reaches 100.
 */
package com.elrovel.enterprise

import android.graphics.PixelFormat
import android.os.Build
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import androidx.annotation.LayoutRes
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.yz.baselib.base.BaseActivity
import com.yz.baselib.ext.setupDefault

@Deprecated(
    level = DeprecationLevel.WARNING,
    message = "moved to WebActivity",
    replaceWith = ReplaceWith("WebActivity")
)
class AgreementActivity : BaseActivity() {

    /**
     * -1 means "not supplied", and afterLayout rejects it before any WebView work.
     */
    private var agreementType = -1

    override fun afterLayout() {
        // getInt returns 0 when the key is absent from existing extras, so only a missing extras
        // bundle leaves -1. A 0 passes the check and gives an empty title and URL.
        this.intent.extras?.let {
            agreementType = it.getInt("parameter_agreement_type")
        }
        // Fails at once with an exception instead of loading an empty page when no type arrived.
        if (agreementType == -1) {
            throw NullPointerException("参数未传 parameter_agreement_type 【协议类型】")
        }

        // Settings and clients are installed before loadUrl, so the first request already uses
        // no-cache mode and reports progress.
        initWebView()
        setToolbarNavigationTitle(findViewById(R.id.toolbar_agreement), getTitleString())
        findViewById<WebView>(R.id.wv_agreement).loadUrl(getAssetsHtml())

    }

    /**
     * 获取标题（100：用户协议，101：隐私政策）
     */
    private fun getTitleString(): String {
        var title = ""
        // Any type other than 100 or 101 leaves the title empty.
        when (agreementType) {
            100 -> title = "用户协议"
            101 -> title = "隐私政策"
        }
        return title
    }

    /**
     * 获取加载的地址路径
     */
    private fun getAssetsHtml(): String {
        var html = ""
        // Mirrors getTitleString; an unknown type returns an empty string, which afterLayout still
        // passes to loadUrl.
        when (agreementType) {
            100 -> html =
                "http://agreement-portal.example/#/user-agreement-hr"
            101 -> html =
                "http://agreement-portal.example/#/privacy-policy-hr"
        }

        return html
    }

    /**
     * 初始化 webView
     */
    private fun initWebView() {

        WebView.getCrashExtraMessage(this);

        window.setFormat(PixelFormat.TRANSLUCENT)

        // ADJUST_RESIZE shrinks the window when the keyboard opens, so focused page fields stay
        // visible.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE); //自适应键盘

        // Lets the SDK fetch its components over mobile data as well as Wi-Fi.
        QbSdk.setDownloadWithoutWifi(true);

        loadWe()
    }

    /**
     * 加载 webView 设置
     */
    private fun loadWe() {
        findViewById<WebView>(R.id.wv_agreement).settings?.apply {
            //允许使用js(不安全些,通常都会打开)
            javaScriptEnabled = true
            //设置是否支持“本地存储”;web端所缓存数据，默认会存储在 data 目录下的database文件夹下;如果应用能够网络访问，则建议开启
            domStorageEnabled = true
            //web端缓存模式
            //LOAD_DEFAULT: 默认模式，如果缓存不存在则从网络下载，否则根据超时机制使用缓存资源
            //LOAD_NO_CACHE：不使用缓存，从网络下载最新资源
            //LOAD_CACHE_ONLY：只从本地加载，不从网络加载
            //LOAD_CACHE_ELSE_NETWORK：先从缓存，无缓存则从网络获取
            cacheMode = WebSettings.LOAD_NO_CACHE
            //开启文件读取，如果WebView在加载本地资源，但却无法播放，那么请注意这个属性，默认开启的
            allowFileAccess = true
            //根据屏幕大小自适应(WebView使用ViewPort属性)
            useWideViewPort = true
            //Android 5.0 及以上混合内容(http/https)的加载方式设置为兼容模式
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Uses the platform android.webkit constant; compatibility mode lets an https page
                // load some http sub-resources.
                mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
        }

        //清理缓存
        findViewById<WebView>(R.id.wv_agreement).clearCache(true)

        // Clients are assigned after the settings and cache clearing, and the base library's
        // setupDefault runs last.
        findViewById<WebView>(R.id.wv_agreement).apply {

            webViewClient = mWebViewClient
            webChromeClient = mWebChromeClient
            setupDefault()
        }

    }

    /**
     * WebViewClient(拦截 url，在当前 WebView 中加载)
     */
    private val mWebViewClient = object : WebViewClient() {
        // Loading the URL into the same view and returning true keeps every link inside this
        // WebView rather than passing it to another app.
        override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
            view?.loadUrl(url)
            return true
        }
    }

    /**
     * WebChromeClient (负责加载进度回调)
     */
    private val mWebChromeClient = object : WebChromeClient() {

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            setWebviewProgress(newProgress)
        }

    }

    /**
     * 设置 webView 加载进度
     * @param p 进度
     */
    private fun setWebviewProgress(p: Int) {
        findViewById<ProgressBar>(R.id.pb_agreement).progress = p

        // At 100 the bar becomes INVISIBLE, which keeps its layout space. Any lower value, such as
        // a later navigation starting at 10, shows it again.
        if (p == 100) findViewById<ProgressBar>(R.id.pb_agreement).visibility = View.INVISIBLE
        else findViewById<ProgressBar>(R.id.pb_agreement).visibility = View.VISIBLE

    }

    @LayoutRes
    override fun getLayoutRes(): Int = R.layout.activity_agreement

}
