/*
 * Shows a web page titled 联系客服 whose address comes from the launching intent's "url" extra.
 * JavaScript is enabled, and the cache is cleared before loading and again on destroy. Back
 * presses step through the page history first.
 */
package com.yz.enterprise.ui.main.activity

import android.webkit.WebView

import com.yz.baselib.base.BaseActivity
import com.yz.baselib.utils.L
import com.yz.enterprise.R
import com.yz.viewlibrary.view.ToolbarNavigationView

class MyWebviewActivity : BaseActivity() {

    var mWebView: WebView? =null
    var url = ""


    override fun getLayoutRes()= R.layout.activity_my_webview


    override fun afterLayout() {

        setToolbarNavigationTitle(toolbar = findViewById<ToolbarNavigationView>(R.id.toolbar), title = "联系客服")
        mWebView = findViewById(com.yz.insurance.R.id.baseweb_webview)

        mWebView?.clearCache(true)

        val bundle = intent.extras
        // Without extras, url keeps its initial value, and that value is what gets loaded.
        if (bundle != null) {
            val url = bundle.getString("url", "")
            this.url = url
        }

        mWebView?.settings?.javaScriptEnabled = true
        L.e("url=$url")
        mWebView?.loadUrl(url)

    }


    override fun onDestroy() {
        super.onDestroy()
        mWebView?.clearCache(true)
        mWebView = null
    }

    /**
     * The default back handling runs only when the page history check below finds nothing to go back to.
     */
    override fun onBackPressed() {
        mWebView?.apply {
            if (canGoBack()) {
                goBack()
            } else {
                // Inside apply, super still refers to the activity's onBackPressed, not the
                // WebView's.
                super.onBackPressed()
            }
        } ?: super.onBackPressed()
    }

}
