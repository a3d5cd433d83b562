/*
 * Opens the first step of a contract signing flow: it reads id and upload_url from the intent,
 * asks the presenter for the step data and displays the returned PDF from its URL in pdfView. Load
 * progress and failures reach the HttpListener callbacks, which only log them. The bean is kept in
 * data, and the commit button moves on only once data is set, passing its id, parameter_map and
 * the title to the next step with request code 111. If that screen ends with result 111, this one
 * returns the same result and closes, so the chain exits together.
 */
package com.yz.enterprise.ui.netsign

import android.app.Activity
import android.content.Intent
import android.net.http.SslError
import android.text.TextUtils
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient

import com.alibaba.android.arouter.launcher.ARouter
import com.lihaodong.pdf.http.HttpListener
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.utils.L
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.enterprise.R
import com.yz.enterprise.bean.SignSetpOneBean
import com.yz.enterprise.mvp.contract.InitiateContractSignAContact
import com.yz.enterprise.mvp.presenter.InitiateContractSignAPresenter
import kotlinx.android.synthetic.main.activity_initiate_contract_sign_a.*

class InitiateContractSignAActivity : BaseMvpActivity<InitiateContractSignAContact.View, InitiateContractSignAPresenter>(), InitiateContractSignAContact.View, HttpListener {


    override fun getLayoutRes(): Int {
        return R.layout.activity_initiate_contract_sign_a
    }

    override fun createPresenter(): InitiateContractSignAPresenter {
        return InitiateContractSignAPresenter()
    }

    override fun onResume() {
        super.onResume()
        MyStatusBarUtil.setStatusBarTextDark(this, true)
    }

    override fun createLater() {
        MyStatusBarUtil.setTransparent(this)
        MyStatusBarUtil.tryImmersion(this, findViewById(R.id.view_top))

        setToolbarNavigationTitle(toolbar)
        setOnclickListener()
        intent.extras?.let {
            // getInt yields 0 when the key is absent, and that 0 is still sent to the presenter.
            id = it.getInt("id")!!
            upload_url = it.getString("upload_url", "")
        }
        mPresenter?.getSignSetpOne(id, upload_url)
    }

    private fun setOnclickListener() {
        commit_btn.setOnClickListener {
            // Until the presenter answers, data is null, so taps do nothing.
            if (data != null) {
                ARouter.getInstance()
                    .build("/enterprise/activity/initiate_contract_sign_b")
                    .withInt("id", data!!.id)
                    .withString("parameter_map", data!!.parameter_map)
                    .withString("title", title)
                    .navigation(mActivity, 111)
            }

        }
    }

    var data: SignSetpOneBean? = null
    override fun onGetSignSetpOneSuccess(bean: SignSetpOneBean) {
        L.e("bean=$bean")
        data = bean
        showData(bean)
    }

    private fun showData(bean: SignSetpOneBean) {
        title_tv.text = bean.title
        // Stored so that the commit button can forward it to the next step.
        title = bean.title

        // Only remote PDF documents can be displayed
        if (TextUtils.isEmpty(bean.url) || (!bean.url.contains("http:") && !bean.url.contains("https:")) || (!bean.url.endsWith(".pdf") && !bean.url.endsWith(
                ".PDF"
            ))
        ) {
            showMsg("文件路径或格式不正确，无法打开")
            return
        }

        // The catch only covers exceptions that fromUrl throws directly; download errors arrive
        // later through onFailed.
        try {
            pdfView.fromUrl(bean.url, this)

        } catch (e: Exception) {
            showMsg("打开文件失败")
        }
    }

    // Wraps a body fragment between a fixed head, which sets a non-scalable device-width viewport
    // and paragraph styles, and the closing tags.
    private fun getHtmlData(bodyHTML: String): String {
        val head =
            "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>html{padding:10px;} body{margin-bottom:20px;word-wrap:break-word;padding:0px;margin:0px;background-color:#ffffff} p{font-size:13px;color:#666666}</style></head><body >"
        val end = "</body></html>"
        return head + bodyHTML + end
    }

    var id: Int = 0
    var upload_url: String = ""
    var title: String = ""


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result 111 from request 111 is handled; any other result leaves this screen open.
        when (requestCode) {
            111 -> {
                when (resultCode) {
                    111 -> {
                        setResult(111)
                        finish()
                    }

                }
            }
            else -> {

            }
        }
    }

    override fun onLoading(progress: Int) {
        L.e("onLoading--->progress=$progress")
    }

    override fun onFailed(e: Exception?) {
        L.e("onFailed--->e=$e")
    }


    class MyWebViewClient(activity: Activity) : WebViewClient() {
        /**
         * Every link is loaded inside the same WebView instead of being handed to another app.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }

        override fun onReceivedSslError(
            view: WebView, handler: SslErrorHandler,
            error: SslError
        ) {
            super.onReceivedSslError(view, handler, error)
        }
    }

}
