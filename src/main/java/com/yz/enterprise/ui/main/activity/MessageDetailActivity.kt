/*
 * Shows the detail of one message. createLater reads the int "id" extra and, only when it is
 * non-zero, asks the presenter for that message. The presenter answers through
 * onGetCompanyMsgDetailSuccess, which hands the bean to showData. showData fills the title,
 * formats the creation time, and renders the remark HTML into remark_tv, loading inline images
 * through GlideImageGetter.
 */
package com.yz.enterprise.ui.main.activity

import android.os.Build
import android.text.Editable
import android.text.Html

import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.glide.GlideImageGetter
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.baselib.utils.TimeUtils
import com.yz.enterprise.R
import com.yz.enterprise.bean.CompanyMsgDetail
import com.yz.enterprise.mvp.contract.MessageDetailContact
import com.yz.enterprise.mvp.presenter.MessageDetailPresenter

import kotlinx.android.synthetic.main.activity_message_detail.*

/**
 *   Description : 消息详情
 */
class MessageDetailActivity : BaseMvpActivity<MessageDetailContact.View, MessageDetailPresenter>(), MessageDetailContact.View {

    // Zero means no message; getInt returns 0 for a missing key, so no request is sent.
    private var msgId = 0

    override fun getLayoutRes() = R.layout.activity_message_detail

    override fun createPresenter() = MessageDetailPresenter()

    override fun onResume() {
        super.onResume()
        MyStatusBarUtil.setStatusBarTextDark(this, true)
    }

    override fun createLater() {
        MyStatusBarUtil.setTransparent(this)
        MyStatusBarUtil.tryImmersion(this, view_top)
        setToolbarNavigationTitle(toolbar, title = "信息详情")
        intent.extras?.let {
            msgId = it.getInt("id")
        }
        if (msgId != 0) {
            //请求详情数据
            mPresenter?.getCompanyMsgDetail(msgId)
        }
    }

    override fun onGetCompanyMsgDetailSuccess(bean: CompanyMsgDetail) {
        showData(bean)
    }

    private fun showData(bean: CompanyMsgDetail?) {
        bean?.run {
            title_tv.text = this.title
            // A zero or negative time shows an empty label instead of a formatted date.
            if (this.c_time > 0){
                time_tv.text = TimeUtils.getDateToString(this.c_time,"yyyy-MM-dd HH:mm:ss")
            }else{
                time_tv.text = ""
            }
            // Lets the user select and copy the rendered remark.
            remark_tv.setTextIsSelectable(true)
            // From API 24 the overload with flags is used to honour CSS colours; older versions
            // use the two-argument form. Both results are wrapped as Editable text.
            val temp = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ->
                    Editable.Factory.getInstance()
                        .newEditable(
                            Html.fromHtml(
                                this.remark, Html.FROM_HTML_OPTION_USE_CSS_COLORS,
                                GlideImageGetter(remark_tv), null
                            )
                        )
                else -> Editable.Factory.getInstance()
                    .newEditable(
                        Html.fromHtml(
                            this.remark,
                            GlideImageGetter(remark_tv), null
                        )
                    )
            }
            remark_tv?.let {
                it.text = temp
            }
        }
    }
}
