/*
 * Sends demand and application requests through OrderTakeContractorModel and returns each
 * successful response to the view. Each method has the model build the call, runs it through
 * httpResult, and passes the result to a matching view callback.
 */
package com.yz.labour.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.labour.mvp.contract.OrderTakeContractorContact
import com.yz.labour.mvp.model.OrderTakeContractorModel

class OrderTakeContractorPresenter : BasePresenter<OrderTakeContractorModel, OrderTakeContractorContact.View>(),
        OrderTakeContractorContact.Presenter {
    override fun createModel() = OrderTakeContractorModel()
    override fun getDemandApply(id: Int) {
        // A null mModel skips the request entirely, and a null mView drops the success callback.
        mModel?.getDemandApply(id)?.httpResult(mModel, mView, true) {
            mView?.onGetDemandApplySuccess(it.data)
        }
    }

    override fun handleApply(id: Int, status: Int) {
        mModel?.handleApply(id, status)?.httpResult(mModel, mView, true) {
            // Only this method passes the response's msg to the view, not its data.
            mView?.onHandleApplySuccess(it.msg)
        }
    }

    override fun applyDemand(id: Int) {
        mModel?.applyDemand(id)?.httpResult(mModel, mView, true) {
            mView?.onApplyDemandSuccess(it.data)
        }
    }

    override fun getDemand(is_edit: Int, id: Int) {
        mModel?.getDemand(is_edit, id)?.httpResult(mModel, mView, true) {
            mView?.onGetDemandSuccess(it.data)
        }
    }
}
