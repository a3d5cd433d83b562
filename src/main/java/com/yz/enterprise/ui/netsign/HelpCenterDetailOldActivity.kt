/*
 * Shows a detail page whose toolbar title and data source are chosen by an integer type from the
 * launching intent, together with an id. A nonzero id asks the presenter for a help or activity
 * detail, while a zero id with a rule type asks for an explanation by a fixed code. Each success
 * callback sets the headline and hands an HTML string to showData, which renders it into a
 * selectable text view, with images loaded through GlideImageGetter.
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

class HelpCenterDetailOldActivity : BaseMvpActivity<HelpCenterDetailContact.View, HelpCenterDetailPresenter>(), HelpCenterDetailContact.View {

    // Values of the "type" extra; each one picks both the title text and which presenter request
    // runs.
    companion object Config {
        const val TYPE_HELP: Int = 1
        const val TYPE_HUO_DONG: Int = 2
        const val TYPE_HDD: Int = 3
        const val TYPE_HDB: Int = 4
        const val TYPE_BAOB: Int = 5

    }

    // Zero means no id was passed, which sends createLater down the explanation branch.
    private var id = 0
    private var type = TYPE_HELP

    override fun getLayoutRes(): Int {
        return R.layout.activity_help_center_detail
    }

    override fun createPresenter(): HelpCenterDetailPresenter {
        return HelpCenterDetailPresenter()
    }

    override fun createLater() {
        setToolbarNavigationTitle(toolbar)
        intent.extras?.apply {
            id = getInt("id", 0)
            type = getInt("type", TYPE_HELP)
            when (type) {
                TYPE_HELP -> {
                    top_title_tv.text = "帮助中心"
                }
                TYPE_HUO_DONG -> {
                    top_title_tv.text = "活动详情"
                }
                TYPE_HDD -> {
                    top_title_tv.text = "积分规则说明"
                }
                TYPE_HDB -> {
                    top_title_tv.text = "互动币规则说明"
                }
                TYPE_BAOB -> {
                    top_title_tv.text = "保币规则说明"
                }
            }

        }

        // Example: id 5 with type 2 requests activity detail 5, but id 5 with type 3 requests
        // nothing, because this branch handles only types 1 and 2.
        if (id != 0) {
            when (type) {
                TYPE_HELP -> {
                    mPresenter?.getSignHelpDetail(id)
                }
                TYPE_HUO_DONG -> {
                    mPresenter?.getActivityDetail(id)
                }
            }

        } else {
            // Rule types map to fixed explanation codes (3 sends 2, 4 sends 1, 5 sends 3), and
            // type 1 or 2 with a zero id sends no request.
            when (type) {
                TYPE_HDD -> {
                    mPresenter?.getExplain(2)
                }
                TYPE_HDB -> {
                    mPresenter?.getExplain(1)
                }
                TYPE_BAOB -> {
                    mPresenter?.getExplain(3)
                }
            }
        }
    }


    override fun onGetSignHelpDetailSuccess(bean: SignHelpDetail) {
        title_tv.text = bean.title
        showData(bean.content)
    }

    override fun onGetActivityDetailSuccess(bean: ActivityDetailsBean) {
        title_tv.text = bean?.title
        showData(bean.contents)
    }

    override fun onGetExplainSuccess(bean: ExplaBean) {
        title_tv.text = bean.title
        showData(bean.contents)
    }

    private fun showData(bean: String) {
        sign_help_detail_tv.setTextIsSelectable(true)
        sign_help_detail_tv.text =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(bean, Html.FROM_HTML_OPTION_USE_CSS_COLORS, GlideImageGetter(sign_help_detail_tv), null)
            } else {
                Html.fromHtml(bean, GlideImageGetter(sign_help_detail_tv), null)
            }
    }
}
