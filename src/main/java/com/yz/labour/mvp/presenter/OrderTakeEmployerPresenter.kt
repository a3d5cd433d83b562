/*
 * Sends the employer side's demand and application requests through OrderTakeEmployerModel. Each
 * method chains the model call into httpResult and forwards the successful response to a matching
 * view callback.
 */
package com.yz.labour.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.labour.mvp.contract.OrderTakeEmployerContact
import com.yz.labour.mvp.model.OrderTakeEmployerModel

class OrderTakeEmployerPresenter : BasePresenter<OrderTakeEmployerModel, OrderTakeEmployerContact.View>(),
        OrderTakeEmployerContact.Presenter {
    override fun createModel() = OrderTakeEmployerModel()
    override fun getDemandApply(id: Int) {
        // Both mModel and mView use safe calls, so a null model or view stops the call without an
        // error.
        mModel?.getDemandApply(id)?.httpResult(mModel, mView, true) {
            mView?.onGetDemandApplySuccess(it.data)
        }
    }

    override fun handleApply(id: Int, status: Int) {
        mModel?.handleApply(id, status)?.httpResult(mModel, mView, true) {
            // Here the response's msg reaches the view, while the other two methods pass its data.
            mView?.onHandleApplySuccess(it.msg)
        }
    }

    override fun getDemand(is_edit: Int, id: Int) {
        mModel?.getDemand(is_edit, id)?.httpResult(mModel, mView, true) {
            mView?.onGetDemandSuccess(it.data)
        }
    }
}
