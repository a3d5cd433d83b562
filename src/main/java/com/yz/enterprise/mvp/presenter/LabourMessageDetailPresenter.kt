/*
 * Fetches one labour message's detail by id through the model, and httpResult hands the response
 * data to the view's success callback.
 */
package com.yz.enterprise.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.enterprise.mvp.contract.LabourMessageDetailContact
import com.yz.enterprise.mvp.model.LabourMessageDetailModel

class LabourMessageDetailPresenter: BasePresenter<LabourMessageDetailModel, LabourMessageDetailContact.View>(), LabourMessageDetailContact.Presenter {
    override fun createModel(): LabourMessageDetailModel {
        return LabourMessageDetailModel()
    }

    override fun getDenadndMsgDet(id: Int) {
        // No third argument goes to httpResult here, so whatever default httpResult declares
        // applies.
        mModel?.getDenadndMsgDet(id)?.httpResult(mModel, mView) {
            mView?.onGetDenadndMsgDetSuccess(it.data)
        }
    }
}
