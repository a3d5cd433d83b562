/*
 * Shows a web page in an X5 WebView with a toolbar title and a progress bar. afterLayout picks the
 * title and URL from whether any extras exist: without extras both are empty, the URL fails
 * isUrlNormal and a toast is shown; with extras a fixed service URL is loaded. The system back key
 * and the toolbar back button both step back through web history before leaving the screen.
 */
package com.yz.enterprise.ui.main.activity

import android.graphics.PixelFormat
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.yz.baselib.base.BaseActivity
import com.yz.baselib.ext.loge
import com.yz.baselib.ext.setupDefault
import com.yz.baselib.ext.showToast
import com.yz.enterprise.R
import com.yz.viewlibrary.view.ToolbarNavigationView

@Deprecated(message = "moved to WebActivity", replaceWith = ReplaceWith("WebActivity"))
class EnterpriseServiceActivity : BaseActivity() {


    /**
     * Steps back through the WebView history first and closes the activity only when no earlier
     * page remains.
     */
    override fun onBackPressed() {
        if (this.findViewById<WebView>(R.id.wv_web).canGoBack())
            this.findViewById<WebView>(R.id.wv_web).goBack()
        else
            super.onBackPressed()
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_enterprise_service
    }

    override fun afterLayout() {
        var title:String?= ""
        var url:String?= ""
        // Only the presence of extras matters; their contents are never read.
        if (intent.extras == null){
            title= ""
            url = ""
        }else{
            title = resources.getString(R.string.e_enterprise_service)
            url = "https://m.hr-portal.example/company-service"
        }
        setToolbarNavigationTitle(findViewById<ToolbarNavigationView>(R.id.toolbar_web),title, onBackListener = WebViewOnBackListener(this))
        // Accepts only http: or https: prefixes, so the empty URL used without extras is rejected.
        if (isUrlNormal(url)) {
            initWebView()
            this.findViewById<WebView>(R.id.wv_web).loadUrl(url)
            // Starting at 0 shows the bar before the first progress callback arrives.
            setWebViewProgress(0)
        }else{
            showToast("超链接错误")
        }

    }

    private fun initWebView(){
        WebView.getCrashExtraMessage(this)
        window.setFormat(PixelFormat.TRANSLUCENT)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        //允许在非wifi环境下下载x5内核
        QbSdk.setDownloadWithoutWifi(true)
        loadWe()
    }


    private fun loadWe() {
        this.findViewById<WebView>(R.id.wv_web).apply {
            webViewClient = mWebViewClient
            webChromeClient = mWebChromeClient
            setupDefault()
        }
    }

    /**
     * Returns true after loading each requested link in this same WebView, so links stay inside
     * the screen rather than opening elsewhere.
     */
    private val mWebViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            view?.loadUrl(url)
            return true
        }

    }
    /**
     * Forwards each progress value to the bar and logs it.
     */
    private val mWebChromeClient = object : WebChromeClient() {

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            loge("WebActivity", "progress=>>$newProgress")
            this@EnterpriseServiceActivity.setWebViewProgress(newProgress)
        }
    }

    private fun isUrlNormal(url: String): Boolean {
        return url.startsWith("http:") || url.startsWith("https:")
    }

    /**
     * The bar hides only at exactly 100; any other value, such as 0 or 45, keeps it visible.
     */
    private fun setWebViewProgress(progress: Int) {
        this.findViewById<ProgressBar>(R.id.pb_web).setProgress(progress)
        this.findViewById<ProgressBar>(R.id.pb_web).visibility =
                if (progress == 100) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Routes the toolbar back button to onBackPressed, so it follows the same history-first rule
     * as the system back key.
     */
    private class WebViewOnBackListener(private val activity: EnterpriseServiceActivity) : ToolbarNavigationView.OnBackListener {
        override fun onBack(view: View) {
            activity.onBackPressed()
        }

    }
}
