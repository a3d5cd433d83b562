/*
 * Starts verification and loads the signing home data through the model, passing each response to
 * the view.
 */
package com.yz.enterprise.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.enterprise.mvp.contract.NetSignMainContact
import com.yz.enterprise.mvp.model.NetSignMainModel

class NetSignMainPresenter :
    BasePresenter<NetSignMainModel, NetSignMainContact.View>(),
    NetSignMainContact.Presenter {

    override fun createModel(): NetSignMainModel {
        return NetSignMainModel()
    }

    override fun getBeginVerify() {
        // The view is captured once, so the same view both shows the msg and receives the data.
        // With no view attached, no request is sent.
        val view = mView ?: return
        mModel?.getBeginVerify()?.httpResult(mModel, view, true) {
            view.showMsg(it.msg)
            view.onGetBeginVerifySuccess(it.data)
        }
    }

    override fun getSignIndexBean() {
        mModel?.getSignIndexBean()?.httpResult(mModel, mView, true) {
            mView?.onGetSignIndexBeanSuccess(it.data)
        }

    }

}
