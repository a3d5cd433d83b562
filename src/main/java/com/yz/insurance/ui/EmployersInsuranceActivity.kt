/*
 * Shows one of two insurance web pages in a WebView, choosing the title and page from the integer
 * "id" extra and adding the saved login token to the URL as a query parameter. createLater reads
 * the extra, reads the token from SPUtils, wires the next button, clears the WebView cache, turns
 * on JavaScript and then loads the page. The next button passes the same id on to the insured-info
 * route. onDestroy clears the cache again and drops the WebView reference.
 */
package com.yz.insurance.ui

import android.webkit.WebView

import com.alibaba.android.arouter.launcher.ARouter
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.utils.L
import com.yz.baselib.utils.SPUtils
import com.yz.insurance.R
import com.yz.insurance.mvp.contract.EmployersInsuranceContact
import com.yz.insurance.mvp.presenter.EmployersInsurancePresenter
import kotlinx.android.synthetic.main.activity_employers_insurance.*

class EmployersInsuranceActivity : BaseMvpActivity<EmployersInsuranceContact.View, EmployersInsurancePresenter>(), EmployersInsuranceContact.View {

    override fun getLayoutRes(): Int {
        return R.layout.activity_employers_insurance
    }

    override fun createPresenter(): EmployersInsurancePresenter {
        return EmployersInsurancePresenter()
    }

    var id = 0

    var token: String = ""

    var mWebView: WebView? = null


    override fun createLater() {
        val extras = intent.extras
        if (extras != null) {
            // Without extras, id stays 0 and so takes the non-1 branch for both the title and the
            // URL.
            id = extras.getInt("id")
        }
        setToolbarNavigationTitle(toolbar, if (id == 1) "五险" else "雇主责任险")
        // The cast assumes the stored value is a String, and a missing key yields the default
        // given here.
        token = SPUtils.get("token", "") as String
        setOnclickListener()
        mWebView = baseweb_webview
        mWebView?.clearCache(true)
        var url = ""
        if (id == 1) {
            url = "https://portal.example/#/special/spe-wuxian?token=" + token
        } else {
            url = "https://portal.example/#/special/spe-guzhu?token=" + token

        }

        val settings = mWebView?.getSettings()
        // JavaScript must be on before loadUrl, because both URLs route after '#', which only page
        // scripts act on.
        settings?.javaScriptEnabled = true
        // the token query is left out of the log
        L.e("url=" + url.substringBefore('?'))
        mWebView?.loadUrl(url)

    }


    private fun setOnclickListener() {
        next_iv.setOnClickListener {
            // Passes on the id this screen was opened with, not a value chosen on the page.
            ARouter.getInstance().build("/insurance/activity/insured_info").withInt("id", id).navigation()

        }

    }


    override fun onDestroy() {
        if (mWebView != null) {
            mWebView!!.clearCache(true)
            // After this, the null checks in onBackPressed skip the WebView.
            mWebView = null
        }
        super.onDestroy()

    }

    override fun onBackPressed() {
        // While the web page has history, back returns to the previous page instead of
        // closing the screen.
        if (mWebView?.canGoBack() == true) {
            mWebView!!.goBack()
            return
        }
        super.onBackPressed()
        if (mWebView != null) {
            if (mWebView!!.canGoBack()) {
                mWebView!!.goBack()// 返回上一页面

            } else {
                finish();
            }
        } else {
            finish();
        }

    }


}
