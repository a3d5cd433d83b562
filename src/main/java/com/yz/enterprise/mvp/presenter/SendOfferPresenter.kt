/*
 * Checks that the view has an entry date and a resume id, then asks the model to send an offer and
 * passes the server's message to the view. If a check fails, emptyValue gets a prompt and no
 * request is made.
 */
package com.yz.enterprise.mvp.presenter

import android.text.TextUtils
import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.enterprise.mvp.contract.SendOfferContact
import com.yz.enterprise.mvp.model.SendOfferModel

class SendOfferPresenter : BasePresenter<SendOfferModel, SendOfferContact.View>(), SendOfferContact.Presenter {
    override fun createModel(): SendOfferModel {
        return SendOfferModel()
    }

    override fun sendOffer() {
        if (mView == null) {
            return
        }
        if (TextUtils.isEmpty((mView!!.getReportTime()))) {
            mView!!.emptyValue("请选择入职日期")
            return
        }

        // A resume id of 0 counts as missing, so the request is not sent.
        if (mView!!.getResumeId() == 0) {
            mView!!.emptyValue("参数异常，请退出页面后重试！")
            return
        }
        mModel?.sendOffer(mView!!.getResumeId(), mView!!.getReportTime())?.httpResult(mModel, mView, true) {
            mView?.onSendOfferSuccess(it.msg ?: "")
        }
    }
}
