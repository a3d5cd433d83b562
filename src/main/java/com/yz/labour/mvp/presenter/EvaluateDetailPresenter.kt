/*
 * Fetches one evaluation by id through EvaluateDetailModel and, in the onSuccess callback given to
 * httpResult, passes the reply's data to the view if it is still attached.
 */
package com.yz.labour.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.labour.mvp.contract.EvaluateDetailContact
import com.yz.labour.mvp.model.EvaluateDetailModel

class EvaluateDetailPresenter : BasePresenter<EvaluateDetailModel, EvaluateDetailContact.View>(), EvaluateDetailContact.Presenter {
    override fun createModel(): EvaluateDetailModel = EvaluateDetailModel()

    override fun getEvaluate(id: Int) {
        mModel?.getEvaluate(id)?.httpResult(
            mModel = mModel,
            mView = mView,
            onSuccess = {
                mView?.onGetEvaluateSuccess(it.data)
            }
        )
    }

}
