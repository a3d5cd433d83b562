/*
 * Loads labour details and applies to join an order for the labour whose id the view supplies. The
 * details request reports success through httpResult. The join request uses httpResultCode, so its
 * callback can branch on the status code and route the result to one of three view methods.
 */
package com.yz.labour.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.ext.httpResultCode
import com.yz.baselib.mvp.BasePresenter
import com.yz.labour.mvp.contract.LabourDetailsContract
import com.yz.labour.mvp.model.LabourDetailsModel
import com.yz.baselib.http.ErrorStatus

class LabourDetailsPresenter : BasePresenter<LabourDetailsModel, LabourDetailsContract.View>(), LabourDetailsContract.Presenter {
    override fun createModel(): LabourDetailsModel = LabourDetailsModel()
    override fun httpGetLabourDetails() {
        // apply scopes getLabourId() to the view; with no view, nothing is sent.
        mView?.apply {
            mModel?.getLabourDetails(
                id = getLabourId()
            )?.httpResult(
                mModel = mModel,
                mView = mView,
                onSuccess = {
                    mView?.onGetLabourDetailsSuccess(it.data)
                }
            )
        }
    }

    override fun httpApplyForJoinSuccess() {
        mView?.apply {
            mModel?.applyForJoinOrder(getLabourId())
                ?.httpResultCode(mModel, mView) { result, code ->
                    when (code) {
                        ErrorStatus.SUCCESS -> {
                            mView?.onApplyForJoinOrderSuccess()
                        }
                        ErrorStatus.ERROR_LABOUR_NOT_JOIN -> {
                            mView?.onApplyErrorNotLabourInfo()
                        }
                        ErrorStatus.ERROR -> {
                            // A null result shows an empty error message.
                            mView?.showError(result?.msg ?: "")
                        }
                    }
                }
        }
    }


}
