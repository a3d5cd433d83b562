/*
 * Shows a contract preview in a WebView and drives the last signing calls through one button whose
 * label holds the current state. The label 默认签章 requests step three, whose reply loads bean.url
 * and changes the label to 发起签署. Pressing the button again asks whether the contract is signed. A
 * signed reply either opens the next screen or returns 111, depending on openType.
 */
package com.yz.enterprise.ui.netsign

import android.app.Activity
import android.content.Intent
import android.net.http.SslError
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.utils.L
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.enterprise.R
import com.yz.enterprise.bean.SignSetpThreeBean
import com.yz.enterprise.mvp.contract.InitiateContractSignCContact
import com.yz.enterprise.mvp.presenter.InitiateContractSignCPresenter
import kotlinx.android.synthetic.main.activity_initiate_contract_sign_c.*

/**
 * 描述：发起合同的签署合同预览和签署逻辑
 */
class InitiateContractSignCActivity : BaseMvpActivity<InitiateContractSignCContact.View, InitiateContractSignCPresenter>(), InitiateContractSignCContact.View {

    // Keeps every link inside this WebView: loading it here and returning true stops the URL from
    // being handed to another app.
    class MyWebViewClient(activity: Activity) : WebViewClient() {

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            super.onReceivedSslError(view, handler, error)
        }

        //H5页面的链接全部在本应用中加载
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_initiate_contract_sign_c
    }

    override fun createPresenter(): InitiateContractSignCPresenter {  //返回对应的presenter
        return InitiateContractSignCPresenter()
    }

    override fun onResume() { //状态栏字体颜色为深色
        super.onResume()
        MyStatusBarUtil.setStatusBarTextDark(this, true)
    }

    var data: SignSetpThreeBean? = null //保存第三步返回的bean
    var id = -1 //合同的id
    var viewpdf_url = ""
    override fun createLater() { //创建完成之后的下一步，设置状态栏颜色，设置toolbar,主要逻辑的位置

        MyStatusBarUtil.setTransparent(this)
        val view = findViewById<View>(R.id.view_top)
        MyStatusBarUtil.tryImmersion(this, view)
        val bundle = intent.extras
        if (bundle != null) {
            id = bundle.getInt("id")
            viewpdf_url = bundle.getString("viewpdf_url", "")
            title = bundle.getString("title", "")
            // A missing openType defaults to 1, which leads to the next screen once the contract
            // is signed.
            openType = bundle.getInt("openType", 1)
        }
        setToolbarNavigationTitle(findViewById(R.id.toolbar), title)
        setOnclickListener()
        if (!TextUtils.isEmpty(viewpdf_url)) {
            showData(viewpdf_url)
        }
    }

    private fun setOnclickListener() { //设置控件的监听
        defalt_sign_tv.setOnClickListener {

            val text = defalt_sign_tv.text
            // The label is the only record of which step comes next, and it changes only in
            // onGetSignSetpThreeSuccess.
            if ("默认签章" == text) {
                mPresenter?.getSignSetpThree(id)

            } else if ("发起签署" == text) {  //调用判断合同是否签署接口
                mPresenter?.isSign(id,1)
            }
        }
    }

    // Also called after step three on the same WebView, so its settings and client are set again
    // before each load. Exceptions are only logged.
    private fun showData(url: String) { //加载网络数据，这里可以加载pdf,也可以加载网页
        val webView = findViewById<WebView>(R.id.sign_setp_three_webview)
        try {
            val settings = webView.settings
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
            webView.webViewClient = MyWebViewClient(this)
            // TEXT_AUTOSIZING needs API 19, so older versions use NORMAL.
            if (Build.VERSION.SDK_INT >= 19) {
                settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
            } else {
                settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
            }

            //硬件加速
            if (webView.isHardwareAccelerated) {
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            }
            webView.loadUrl(url)
        } catch (e: Exception) {
            L.e("e===" + e)
            e.printStackTrace()
        }

    }

    override fun onGetSignSetpThreeSuccess(bean: SignSetpThreeBean) { //第三步设置的合同的信息特地显示到页面上
        L.e("第三步接口返回" + bean)
        // The qualifier is needed because data is also the name used by the activity's own field
        // access here.
        this@InitiateContractSignCActivity.data = bean
        showData(bean.url)
        findViewById<TextView>(R.id.defalt_sign_tv).setText("发起签署")
    }

    var title = ""
    var openType = 1
    override fun onGetIsSignSuccess(bean: String) {
        L.e("判断是否签署返回：" + bean)
        // Any other reply, such as an error text, is shown to the user as it is. The label stays
        // 发起签署, so pressing the button again rechecks.
        if (TextUtils.equals("已签署", bean)) {
            if (openType == 1) {
                ARouter.getInstance().build("/enterprise/activity/initiate_contract_sign_d")
                    .withInt("id", id)
                    .navigation(getMActivity(),111)

            } else {
                // Any openType other than 1 skips the next screen and reports 111 straight back to
                // the caller.
                setResult(111)
                finish()
            }
        } else {
            showMsg(bean)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) { //回到原画的处理逻辑
        super.onActivityResult(requestCode, resultCode, data)
        // Passes completion from the next screen up the chain, so the screen that opened this one
        // also gets 111 and finishes.
        if (requestCode == 111 && resultCode == 111) {
            setResult(111)
            finish()
        }
    }
}
