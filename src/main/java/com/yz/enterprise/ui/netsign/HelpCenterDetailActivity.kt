/*
 * Shows one rich-text detail page whose source is chosen by the intent extras "id" and "type".
 * createLater maps the type to a heading, then picks a presenter request. A nonzero id with the
 * help or activity type loads that record by id. A zero id with a rule type loads an explanation
 * by code. Each success callback sets title_tv and passes the HTML content to showData, which
 * renders it with images fetched through GlideImageGetter.
 */
package com.yz.enterprise.ui.netsign

import android.os.Build
import android.text.Html

import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.glide.GlideImageGetter
import com.yz.enterprise.R
import com.yz.enterprise.bean.ActivityDetailsBean
import com.yz.enterprise.bean.ExplaBean
import com.yz.enterprise.bean.SignHelpDetail
import com.yz.enterprise.mvp.contract.HelpCenterDetailContact
import com.yz.enterprise.mvp.presenter.HelpCenterDetailPresenter
import kotlinx.android.synthetic.main.activity_help_center_detail.*

/**
 *
 * 帮助中心详情
 */

class HelpCenterDetailActivity : BaseMvpActivity<HelpCenterDetailContact.View, HelpCenterDetailPresenter>(),
    HelpCenterDetailContact.View {
    // 0 means no id was supplied; this decides between loading a record by id and loading a rule
    // explanation.
    var id =0
    // Stays at the help type when the intent carries no extras at all.
    var type = Config.TYPE_HELP

    // Codes callers put in the "type" extra; each one selects a heading and a request in
    // createLater.
    object Config{
        val TYPE_HELP= 1//帮助中心
        val TYPE_HUODONG= 2//活动详情
        val TYPE_HDD= 3//互动点规则说明
        val TYPE_HDB= 4//互动币规则说明
        val TYPE_BAOB= 5//保币规则说明
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_help_center_detail
    }

    override fun createPresenter(): HelpCenterDetailPresenter {
        return HelpCenterDetailPresenter()
    }

    override fun createLater() {
        setToolbarNavigationTitle(toolbar, isShowRight = false)
        val extras = intent.extras
        extras?.let {
            id= it.getInt("id",0)
            type= it.getInt("type",Config.TYPE_HELP)
            // A type outside these five leaves top_title_tv unchanged.
            if (type == Config.TYPE_HELP){
                top_title_tv.text= "帮助中心"
            }else if (type == Config.TYPE_HUODONG){
                top_title_tv.text= "活动详情"
            }else if (type == Config.TYPE_HDD){
                top_title_tv.text= "互动点规则说明"
            }else if (type == Config.TYPE_HDB){
                top_title_tv.text= "互动币规则说明"
            }else if (type == Config.TYPE_BAOB){
                top_title_tv.text= "保币规则说明"
            }
        }

        // Example: TYPE_HUODONG with id 7 calls getActivityDetail(7). TYPE_HELP with id 0, or a
        // rule type with a nonzero id, sends no request, so the page stays empty.
        if (id!=0) {
            if (type == Config.TYPE_HELP) {
                mPresenter?.getSignHelpDetail(id)
            }else if (type == Config.TYPE_HUODONG){
                mPresenter?.getActivityDetail(id)
            }
        }else{
            // The explain codes do not follow the Config numbers: TYPE_HDB (4) maps to 1, TYPE_HDD
            // (3) to 2, and TYPE_BAOB (5) to 3.
            if (type == Config.TYPE_HDB){
                mPresenter?.getExplain(1)
            }else if(type == Config.TYPE_HDD){
                mPresenter?.getExplain(2)
            }else if (type == Config.TYPE_BAOB){
                mPresenter?.getExplain(3)
            }
        }
    }

    override fun onGetSignHelpDetailSuccess(bean: SignHelpDetail) {
        title_tv.text= bean.title
        showData(bean.content)
    }

    override fun onGetActivityDetailSuccess(bean: ActivityDetailsBean) {
        title_tv.text= bean.title
        showData(bean.contents)
    }

    override fun onGetExplainSuccess(bean: ExplaBean) {
        title_tv.text= bean.title
        showData(bean.contents)
    }

    private fun showData(bean: String) {
        // Lets the user select and copy the rendered text.
        sign_help_detail_tv.setTextIsSelectable(true)
        val Html2String =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(
                    bean,
                    Html.FROM_HTML_OPTION_USE_CSS_COLORS,GlideImageGetter(sign_help_detail_tv),
                    null)
            } else {
                Html.fromHtml(bean,GlideImageGetter(sign_help_detail_tv), null)
            }
        // Tags are rendered with no custom tag handler (null).
        sign_help_detail_tv.text =Html2String
    }
}
