/*
 * Presenter that sends an authentication application built from the view's image. On success it
 * notifies the view and posts AuthenticationApplyForSuccess on the default EventBus.
 */
package com.yz.enterprise.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.enterprise.bus.AuthenticationApplyForSuccess
import com.yz.enterprise.mvp.contract.BailmentAuthenticationContact
import com.yz.enterprise.mvp.model.BailmentAuthenticationModel

import org.greenrobot.eventbus.EventBus

class BailmentAuthenticationPresenter :
    BasePresenter<BailmentAuthenticationModel, BailmentAuthenticationContact.View>(),
    BailmentAuthenticationContact.Presenter {
    override fun createModel(): BailmentAuthenticationModel {
        return BailmentAuthenticationModel()
    }

    override fun httpApplyOfAuthentication() {
        // getImage() is read from the attached view, so without a view no request is sent.
        mView?.run {
            mModel?.httpApplyOfAuthentication(getImage())?.httpResult(mModel, mView, true) {
                mView?.onApplyOfAuthenticationSuccess()
                // Posted after the view callback, so subscribers learn of the application once the
                // screen has been told.
                EventBus.getDefault().post(AuthenticationApplyForSuccess())
            }
        }
    }

}
