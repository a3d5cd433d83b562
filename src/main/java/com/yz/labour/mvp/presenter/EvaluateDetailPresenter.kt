package com.yz.labour.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.labour.mvp.contract.EvaluateDetailContact
import com.yz.labour.mvp.model.EvaluateDetailModel

/**
 * Presenter that loads one evaluation by id.
 */
class EvaluateDetailPresenter : BasePresenter<EvaluateDetailModel, EvaluateDetailContact.View>(), EvaluateDetailContact.Presenter {
    override fun createModel(): EvaluateDetailModel = EvaluateDetailModel()

    override fun getEvaluate(id: Int) {
        // Passes isList = true to httpResult even though a single evaluation is requested.
        mModel?.getEvaluate(id)?.httpResult(
            model = mModel,
            view = mView,
            isList = true,
            next = {
                mView?.onGetEvaluateSuccess(it.data)
            }
        )
    }

}
