/*
 * Shows one contract: it reads the "id" extra and asks the presenter for that contract's detail.
 * When the presenter reports success, it shows the title and loads the contract's PDF view URL
 * into a WebView. The WebView runs with JavaScript and DOM storage on, uses a wide viewport, and
 * has a client that keeps link navigation inside it.
 */
package com.yz.enterprise.ui.netsign

import android.annotation.SuppressLint
import android.app.Activity
import android.net.http.SslError
import android.os.Build
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.utils.L
import com.yz.enterprise.R
import com.yz.enterprise.bean.ContractDetailBean
import com.yz.enterprise.mvp.contract.ContractDetailContact
import com.yz.enterprise.mvp.presenter.ContractDetailPresenter
import kotlinx.android.synthetic.main.activity_my_contract_detail.*

class MyContractDetailActivity : BaseMvpActivity<ContractDetailContact.View, ContractDetailPresenter>(), ContractDetailContact.View {

    // Contract id taken from the "id" extra; 0 means no contract was given, and createLater then
    // stops before any request.
    var id = 0

    override fun getLayoutRes(): Int {
        return R.layout.activity_my_contract_detail
    }

    override fun createPresenter(): ContractDetailPresenter {
        return ContractDetailPresenter()
    }

    override fun createLater() {
        setToolbarNavigationTitle(toolbar, isShowRight = false)

        // If the extras are missing or have no "id", id stays 0 and the screen keeps only its
        // toolbar.
        intent.extras?.let {
            id = it.getInt("id", 0)
        }
        if (id == 0) {
            return
        }

        mPresenter?.getContractDetail(id)
    }

    // Called by the presenter after getContractDetail succeeds; this is the only path into
    // showData.
    override fun onGetContractDetailSuccess(bean: ContractDetailBean) {
        showData(bean)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun showData(bean: ContractDetailBean) {
        title_tv.text = bean.title

        // Any exception while setting up the WebView or loading the URL is logged here, so the
        // title can still show while the content area stays empty.
        try {
            val webSettings = webview.settings
            webSettings.javaScriptEnabled = true;
            webSettings.domStorageEnabled = true
            webSettings.useWideViewPort = true
            webSettings.loadWithOverviewMode = true
            webview.webViewClient = MyWebViewClient(this)
            // API 19 and above get text autosizing; older versions fall back to NORMAL layout.
            if (Build.VERSION.SDK_INT >= 19) {
                webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
            } else {
                webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
            }
            // The hardware layer is set only when the view is already hardware accelerated;
            // otherwise the default layer type stays.
            val bo = webview.isHardwareAccelerated
            if (bo) {
                webview.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            }

            val url = bean.viewpdf_url
            webview.loadUrl(url)

        } catch (e: Exception) {
            L.e("e===$e")
            e.printStackTrace()
        }
    }

    class MyWebViewClient(activity: Activity) : WebViewClient() {

        /**
         * The URL is loaded into the same view and true is returned, so each link tapped in the
         * document opens in this WebView rather than in another app.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            // default handling cancels the load on certificate errors
            super.onReceivedSslError(view, handler, error)
        }
    }

}
