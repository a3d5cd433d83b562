/*
 * Shows one attorney's profile from an AttorneyInfoBean passed in the launching intent, and closes
 * at once when the bean is absent. afterLayout sets up the transparent status bar and the toolbar.
 * initAttorneyInfoView then fills in the name, practice years, firm, HTML biography, round avatar
 * and tag chips, and wires the consult button to callLawyerPhone. insertFlowAttorneyTags rebuilds
 * the FlowLayout with one inflated text view per tag, each built by getAttorneyTagsView.
 */
package com.yz.legal.ui.detail

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.nex3z.flowlayout.FlowLayout
import com.yz.baselib.base.BaseActivity
import com.yz.baselib.ext.callLawyerPhone
import com.yz.baselib.glide.GlideImageGetter
import com.yz.baselib.glide.glideCircleCropLoader
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.legal.R
import com.yz.legal.api.AttorneyInfoBean
import com.yz.legal.api.AttorneyInfoTagsBean

class LawyerDetailActivity : BaseActivity() {

    override fun getLayoutRes(): Int = R.layout.activity_lawyer_detail

    override fun afterLayout() {
        MyStatusBarUtil.setTransparent(this)
        MyStatusBarUtil.tryImmersion(this, findViewById(R.id.view_top))
        setToolbarNavigationTitle(
            findViewById(R.id.toolbar_legal_counsel),
            getString(R.string.title_lawyer_detail)
        )
        // Without the bean under this key there is nothing to show, so the screen finishes instead
        // of showing blank fields.
        val bean = intent?.getParcelableExtra<AttorneyInfoBean>("result_attorney_info_bean")
        if (bean != null) {
            initAttorneyInfoView(bean)
        } else {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        MyStatusBarUtil.setStatusBarTextDark(this, true)
    }

    private fun initAttorneyInfoView(bean: AttorneyInfoBean) {
        // Null fields become empty strings, so the views show blank text rather than the word
        // null.
        val head = bean.avatar ?: ""
        val name = bean.name ?: ""
        val year = "执业年限：${bean.startYear}${bean.endYear}"
        val firmName = bean.companyName ?: ""
        val detail = bean.details ?: ""
        findViewById<AppCompatTextView>(R.id.actv_name).text = name
        findViewById<AppCompatTextView>(R.id.actv_time).text = year
        findViewById<AppCompatTextView>(R.id.actv_company).text = firmName
        // API 24 added the flags overload of Html.fromHtml, so older releases use the overload
        // without flags; both pass an image getter bound to the detail view for any img tags.
        findViewById<AppCompatTextView>(R.id.actv_detail).text = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            Html.fromHtml(detail, Html.FROM_HTML_OPTION_USE_CSS_COLORS, GlideImageGetter(findViewById(R.id.actv_detail)), null)
        } else {
            Html.fromHtml(detail, GlideImageGetter(findViewById(R.id.actv_detail)), null)
        }
        // The same default image serves as placeholder, error and fallback.
        findViewById<AppCompatImageView>(R.id.aciv_head).glideCircleCropLoader(this, url = head,
            placeholder = R.mipmap.iv_sex_man_default, errorImg = R.mipmap.iv_sex_man_default, fallback = R.mipmap.iv_sex_man_default)
        insertFlowAttorneyTags(findViewById(R.id.fl_tag), bean.tagsId)
        findViewById<AppCompatTextView>(R.id.btn_immediately_consult).setOnClickListener {
            callLawyerPhone()
        }
    }

    private fun insertFlowAttorneyTags(flowLayout: FlowLayout, tags: List<AttorneyInfoTagsBean>?) {
        // Clearing first keeps a second call from stacking duplicate chips, and a null tag list
        // leaves the layout empty.
        flowLayout.removeAllViews()
        tags?.forEach {
            val labelView = getAttorneyTagsView(it)
            flowLayout.addView(labelView)
        }
    }

    private fun getAttorneyTagsView(bean: AttorneyInfoTagsBean): View {
        val tagsView = LayoutInflater.from(this).inflate(R.layout.view_flow_attorney_info_tag, null) as AppCompatTextView
        tagsView.text = bean.tag ?: ""
        return tagsView
    }
}
