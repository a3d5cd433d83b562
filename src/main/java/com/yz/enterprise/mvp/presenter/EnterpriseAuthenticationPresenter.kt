/*
 * Presenter for enterprise authentication. It submits the view's image as an application, then
 * notifies the view and posts AuthenticationApplyForSuccess on the default EventBus.
 */
package com.yz.enterprise.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.enterprise.bus.AuthenticationApplyForSuccess
import com.yz.enterprise.mvp.contract.EnterpriseAuthenticationContact
import com.yz.enterprise.mvp.model.EnterpriseAuthenticationModel

import org.greenrobot.eventbus.EventBus

/**
 * 企业认证
 */

class EnterpriseAuthenticationPresenter :
    BasePresenter<EnterpriseAuthenticationModel, EnterpriseAuthenticationContact.View>(),
    EnterpriseAuthenticationContact.Presenter {
    override fun createModel(): EnterpriseAuthenticationModel {
        return EnterpriseAuthenticationModel()
    }

    override fun httpApplyOfAuthentication() {
        // The image comes from the attached view, so no request is made without one.
        mView?.run {
            mModel?.httpApplyOfAuthentication(getImage())?.httpResult(mModel, mView, true) {
                mView?.onApplyOfAuthenticationSuccess()
                // Broadcast only after a successful reply, once the view has been notified.
                EventBus.getDefault().post(AuthenticationApplyForSuccess())
            }
        }
    }


}
