/*
 * Shows a detail page for one of five content kinds, chosen by the intent extras "id" and "type".
 * It sets the header text, hides the title row for the rule kinds, and asks the presenter for a
 * help item, an activity detail or an explanation record. Each success callback puts the title in
 * title_tv and hands a content string to showData. showData renders http(s) strings in the WebView
 * and anything else as HTML in a selectable TextView. Toolbar back and hardware back both go
 * through closeActivity, which steps back through WebView history before finishing.
 */
package com.yz.enterprise.ui.center

import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.webkit.WebView

import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.glide.GlideImageGetter
import com.yz.baselib.utils.ActivityManage
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.enterprise.R
import com.yz.enterprise.bean.ActivityDetailsBean
import com.yz.enterprise.bean.ExplaBean
import com.yz.enterprise.bean.SignHelpDetail
import com.yz.enterprise.mvp.contract.HelpCenterDetailContact
import com.yz.enterprise.mvp.presenter.HelpCenterDetailPresenter
import com.yz.viewlibrary.view.ToolbarNavigationView
import kotlinx.android.synthetic.main.activity_help_center_detail.*

class HelpCenterDetailActivity : BaseMvpActivity<HelpCenterDetailContact.View, HelpCenterDetailPresenter>() ,HelpCenterDetailContact.View{

    // Values of the "type" extra, matched in createLater to pick the header text, the row
    // visibility and which presenter call to make.
    companion object Config{
        //帮助中心
        const val TYPE_HELP=1
        //活动详情
        const val TYPE_HUO_DONG=2
        //积分规则
        const val TYPE_SCORE=3
        //互动宝规则
        const val TYPE_HDB=4
        //保保说明
        const val TYPE_BAO_B=5
    }

    override fun getLayoutRes(): Int =R.layout.activity_help_center_detail

    override fun createPresenter(): HelpCenterDetailPresenter = HelpCenterDetailPresenter()

    private var mWebView: WebView? = null
    // 0 means no record id was passed; then only the three rule types load anything.
    private var id=0
    private var type=1


    override fun createLater() {
        MyStatusBarUtil.setTransparent(this)
        MyStatusBarUtil.tryImmersion(this, findViewById(R.id.view_top))
        setToolbarNavigationTitle(toolbar = toolbar, tvRight = false, onBackListener =object :ToolbarNavigationView.OnBackListener{
            override fun onBack(view: View) {
                closeActivity()
            }

        } )
        // Without extras, id stays 0 and type stays TYPE_HELP, so the branches below make no
        // request.
        intent.extras?.run {
            id=getInt("id",0)
            type=getInt("type", TYPE_HELP)
            // A type outside 1..5 keeps the layout's header text and, further down, triggers no
            // request.
            when(type){
                TYPE_HELP->top_title_tv.text = "帮助中心"
                TYPE_HUO_DONG->top_title_tv.text = "详情"
                TYPE_SCORE-> {
                    top_title_tv.text="积分规则"
                    title_layout.visibility = View.GONE
                }
                TYPE_HDB,TYPE_BAO_B->{
                    top_title_tv.text="规则说明"
                    title_layout.visibility = View.GONE
                }
            }
        }

        // Example: type=2, id=15 calls getActivityDetail(15); type=2 with id=0 matches nothing in
        // the else branch, so the page stays empty.
        if (id!=0){
            when(type){
                TYPE_HELP->mPresenter?.getSignHelpDetail(id)
                TYPE_HUO_DONG->mPresenter?.getActivityDetail(id)
            }
        }else{
            // Each rule type sends its own fixed code to the same getExplain call; the result
            // arrives in onGetExplainSuccess.
            when(type){
                TYPE_SCORE->{
                    //信用积分
                    mPresenter?.getExplain(2)
                }
                TYPE_HDB->{
                    //互动保
                    mPresenter?.getExplain(1)
                }
                TYPE_BAO_B->{
                    //保保
                    mPresenter?.getExplain(3)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so dark status-bar text is reapplied when returning from another
        // screen.
        MyStatusBarUtil.setStatusBarTextDark(this, true);
    }

    override fun onGetSignHelpDetailSuccess(bean: SignHelpDetail) {
        title_tv.text = bean.title
        showData(bean.content)
    }

    override fun onGetActivityDetailSuccess(bean: ActivityDetailsBean) {
        title_tv.text = bean.title
        // A non-empty url wins and usually goes to the WebView; an empty or null url falls back to
        // the HTML contents.
        if(TextUtils.isEmpty(bean.url)){
            showData(bean.contents)
        }else{
            showData(bean.url)
        }
    }

    override fun onGetExplainSuccess(bean: ExplaBean) {
        title_tv.text = bean.title
        showData(bean.contents)
    }

    private fun showData(bean: String) {
        if (bean.startsWith("http:")||bean.startsWith("https:")){
            baseweb_webview.visibility = View.VISIBLE
            sign_help_detail_tv.visibility = View.GONE
            // The reference is kept in mWebView only on this branch, so closeActivity and
            // onDestroy see null when plain text was shown.
            mWebView = findViewById(com.yz.labour.R.id.baseweb_webview);
            if (mWebView != null) {
                mWebView?.clearCache(true);
            }
            mWebView?.settings?.run {
                javaScriptEnabled = true
            }
            mWebView?.loadUrl(bean);
        }else{
            baseweb_webview.visibility = View.GONE
            sign_help_detail_tv.visibility = View.VISIBLE
            sign_help_detail_tv.setTextIsSelectable(true)
            // API 24+ uses the overload that takes flags; older versions use the flagless
            // overload. Both load img tags through GlideImageGetter.
            sign_help_detail_tv.text=if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                Html.fromHtml(bean, Html.FROM_HTML_OPTION_USE_CSS_COLORS, GlideImageGetter(sign_help_detail_tv), null)
            }else{
                Html.fromHtml(bean, GlideImageGetter(sign_help_detail_tv), null)
            }
        }
    }
    // Clears the WebView cache and drops the reference once the activity is gone.
    override fun onDestroy() {
        super.onDestroy()
        mWebView?.clearCache(true)
        mWebView=null

    }

    // WebView history is navigated first; super.onBackPressed runs only when none is left.
    override fun onBackPressed() {
        if (mWebView?.canGoBack() == true) {
            closeActivity()
        } else {
            super.onBackPressed()
        }
    }

    // With a WebView that has history, this goes back one page and keeps the activity open.
    // Otherwise it calls ActivityManage's finishActivity.
    private fun closeActivity() {
        if (mWebView != null){
            if (mWebView!!.canGoBack())
            mWebView?.goBack();
            else
                ActivityManage.getInstance().finishActivity()
        }else{
            ActivityManage.getInstance().finishActivity()
        }
    }
}
