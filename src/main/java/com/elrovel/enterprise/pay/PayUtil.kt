/*
 * Runs Alipay and WeChat H5 payment pages inside a WebView and reports the outcome through a
 * PayListener. Each public entry point reuses the caller's WebView or builds a hidden one attached
 * to the given root layout, installs a payment-specific WebViewClient, then loads the url. The
 * WeChat client hands the pay scheme to an external app, reloads payment-host pages with the same
 * Referer header, and passes the order value from the return url to onWeChatResult. The Alipay
 * client lets PayTask try to take over each http url and, once a return url comes back, loads it
 * and passes the result model to onAliResult. Instances come only from the lazy INSTANCE
 * singleton.
 */
package com.elrovel.enterprise.pay

import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import android.content.Intent
import androidx.constraintlayout.widget.ConstraintLayout
import com.alipay.sdk.app.PayTask
import com.alipay.sdk.util.H5PayResultModel
import com.blankj.utilcode.util.LogUtils
import com.yz.baselib.base.BaseActivity
import com.yz.baselib.ext.loge
import com.yz.baselib.ext.showToast

/**
 * 支付工具类
 */
class PayUtil private constructor() {

    /**
     * 阿里支付宝H5支付
     * @param activity BaseActivity
     * @param rootView ConstraintLayout
     * @param webView WebView?
     * @param url String
     * @param listener PayListener
     */
    fun aliH5Pay(
        activity: BaseActivity,
        rootView: ConstraintLayout,
        webView: WebView?,
        url: String,
        listener: PayListener
    ): WebView {
        // 1. 创建WebView
        val safeAliWebView = h5Pay(activity, rootView, webView, listener)
        // 2. webview 新增支付回调
        safeAliWebView.webViewClient = AliPayWebViewClient(activity, listener)
        // 3. webview 加载地址
        safeAliWebView.loadUrl(url)
        return safeAliWebView
    }

    /**
     * 微信H5支付
     * @param activity BaseActivity
     * @param rootView ConstraintLayout
     * @param webView WebView?
     * @param url String
     * @param listener PayListener
     */
    fun weChatH5Pay(
        activity: BaseActivity,
        rootView: ConstraintLayout,
        webView: WebView?,
        url: String,
        listener: PayListener
    ): WebView {
        // The same map is handed to the client below, so redirects to the payment host are
        // reloaded with this Referer as well, not just the first page.
        val extraHeaders = hashMapOf("Referer" to "http://www.tt.shop.example")
        // 1. 创建WebView
        val safeWeChatWebView = h5Pay(activity, rootView, webView, listener)
        // 2. webview 新增支付回调
        safeWeChatWebView.webViewClient =
            WeChatPayWebViewClient(activity, extraHeaders, listener)
        // 3. webview 加载地址
        safeWeChatWebView.loadUrl(url, extraHeaders)
        return safeWeChatWebView
    }

    /**
     * H5支付业务的抽象
     */
    private fun h5Pay(
        activity: BaseActivity,
        root: ConstraintLayout,
        webView: WebView?,
        payListener: PayListener
    ): WebView {
        // 1. 创建WebView
        return webView ?: createWebView(activity, root, payListener)
    }

    /**
     * 创建h5 WebView
     * @param activity BaseActivity
     * @param root ConstraintLayout
     * @param payListener PayListener
     */
    private fun createWebView(
        activity: BaseActivity,
        root: ConstraintLayout,
        payListener: PayListener
    ): WebView {
        // Zero size plus INVISIBLE lets the payment page run inside the root layout without being
        // shown to the user.
        val protocolLayoutParams = ConstraintLayout.LayoutParams(0, 0)
        val aliWebView = WebView(activity).apply { visibility = View.INVISIBLE }
        root.addView(aliWebView, protocolLayoutParams)
        val settings = aliWebView.settings
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        val instance = CookieManager.getInstance()
        instance.setAcceptCookie(true)
        if (Build.VERSION.SDK_INT >= 21) {
            // setAcceptThirdPartyCookies exists only from API 21, hence the version guard; older
            // versions rely on setAcceptCookie alone.
            instance.setAcceptThirdPartyCookies(aliWebView, true)
        }
        settings.domStorageEnabled = true
        // 滚动条覆盖在内容上显示
        aliWebView.setVerticalScrollbarOverlay(true)
        return aliWebView
    }

    /**
     * WebView中微信支付的WebViewClient
     */
    private class WeChatPayWebViewClient(
        val activity: BaseActivity,
        val extraHeaders: HashMap<String, String>,
        val listener: PayListener
    ) : WebViewClient() {

        /**
         * 拦截所有web中的url
         */
        override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
            LogUtils.eTag("PayUtil", url)
            try {
                // The pay scheme cannot load in a WebView, so it is sent out as an ACTION_VIEW
                // intent; if no app handles it, startActivity throws and the catch block below
                // shows the install hint.
                if (url != null && url.startsWith("weixin://wap/pay?")) {
                    val ii = Intent()
                    ii.action = Intent.ACTION_VIEW
                    ii.data = Uri.parse(url)
                    activity.startActivity(ii)
                    return true
                } else if (url != null && url.startsWith("https://wx.tenpay.com")) {
                    // Reloading through loadUrl keeps the Referer header on the payment host page,
                    // which a plain WebView navigation would not add.
                    webView?.loadUrl(url, extraHeaders)
                    return true
                } else if (url != null && url.startsWith("https://www.shop.example/?order=")) {
                    // Reaching the shop's return url ends the flow; for a url ending in
                    // "?order=123" the listener receives "123".
                    listener.onWeChatResult(getOrderString(url))
                    return true
                }
            } catch (ex: Exception) {
                val message = ex.localizedMessage ?: "异常"
                loge(message)
                if (message.startsWith("No Activity found to handle Intent")) {
                    showToast("您还未安装微信App，请先安装微信App")
                }
                // Returning true even on failure stops the WebView from trying to navigate to the
                // url itself.
                return true
            }
            webView?.loadUrl(url)
            return true
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // Any certificate error cancels the load, so the page simply stops rather than
            // continuing.
            handler?.cancel()
        }

        /**
         * 从H5的url中截取返回参数中的订单号，即order=
         * @param url String?
         * @return String
         */
        private fun getOrderString(url: String?): String {
            // Splits on every "=" and keeps the last piece; a null url or one with no "=" yields
            // an empty string.
            val orderArray = url?.split("=") ?: return ""
            return if (orderArray.size < 2) {
                ""
            } else {
                orderArray.last()
            }
        }
    }

    /**
     * WebView中支付宝支付的WebViewClient
     */
    private class AliPayWebViewClient(
        val activity: BaseActivity,
        val listener: PayListener
    ) : WebViewClient() {

        /**
         * 拦截所有web中的url
         */
        override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
            // Non-http schemes are swallowed so the WebView never tries to open them.
            if (!url.startsWith("http") && !url.startsWith("https")) {
                return true
            }
            // payInterceptorWithUrl returns whether the SDK takes over this url; the callback
            // fires later with the payment result.
            val interceptor = PayTask(activity).payInterceptorWithUrl(url, true) { h5PayResultModel ->
                if (!TextUtils.isEmpty(h5PayResultModel.returnUrl)) {
                    // WebView calls must run on the UI thread, so loading the return url and
                    // notifying the listener are posted there.
                    activity.runOnUiThread {
                        h5PayResultModel.resultCode?.let {
                            // The result codes are only printed; the listener receives the whole
                            // model and must read resultCode itself.
                            when (it) {
                                "9000" -> println("支付成功")
                                "8000" -> println("正在处理中")
                                "4000" -> println("订单支付失败")
                                "5000" -> println("重复请求")
                                "6001" -> println("用户中途取消")
                                "6002" -> println("网络连接出错")
                                else -> {
                                }
                            }
                        }
                        webView.loadUrl(h5PayResultModel.returnUrl)
                        listener.onAliResult(h5PayResultModel)
                    }
                }
            }
            // When the SDK does not intercept, the url is loaded normally, and true is returned
            // either way so the WebView never navigates by itself.
            if (!interceptor) {
                webView.loadUrl(url)
            }
            return true
        }

    }

    interface PayListener {

        /**
         * 微信H5支付回调字符串
         */
        fun onWeChatResult(order: String)

        /**
         * 阿里H5支付回调模型
         */
        fun onAliResult(h5PayResultModel: H5PayResultModel)
    }

    companion object {

        /**
         * The synchronized lazy creates one instance on first access even under concurrent calls;
         * the private constructor leaves this as the only way to get one.
         */
        val INSTANCE: PayUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PayUtil() }
    }

}
