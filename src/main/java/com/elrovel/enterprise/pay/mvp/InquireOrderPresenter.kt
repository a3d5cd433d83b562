/*
 * Reads the order from the attached view and asks the model for its status. On success it passes
 * the response data back to the view.
 */
package com.elrovel.enterprise.pay.mvp

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter

class InquireOrderPresenter : BasePresenter<InquireOrderModel, InquireOrderContract.View>(),
    InquireOrderContract.Presenter {
    override fun createModel(): InquireOrderModel = InquireOrderModel()

    override fun httpInquireOrder() {
        // No request is sent unless both a view and a model are attached.
        mView?.apply {
            mModel?.apply {
                httpInquireOrder(getOrder())?.httpResult(mModel, mView, false, onSuccess = {
                    mView?.onInquireOrderSuccess(it.data)
                })
            }
        }
    }

}
