/*
 * Relays the employer's demand-list, refresh and delete requests from the view to EmployerModel.
 * Every method follows one path: the model builds the request, and httpResult gets the model and
 * view. Its onSuccess callback passes the reply's data or msg to the matching view method.
 */
package com.yz.labour.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.labour.mvp.contract.EmployerContact
import com.yz.labour.mvp.model.EmployerModel

class EmployerPresenter : BasePresenter<EmployerModel, EmployerContact.View>(), EmployerContact.Presenter {
    override fun createModel(): EmployerModel = EmployerModel()

    override fun getDdemandPageList(own: Int, page: Int) {
        // With no model, no request is made; own and page go to the model unchanged.
        mModel?.getDemandPageList(own, page)?.httpResult(
            mModel = mModel,
            mView = mView,
            onSuccess = {
                mView?.onGetDemandPageListSuccess(it.data)
            }
        )
    }

    override fun refreshDemand(id: Int) {
        mModel?.refreshDemand(id)?.httpResult(
            mModel = mModel,
            mView = mView,
            onSuccess = {
                mView?.onRefreshDemandSuccess(it.msg)
            }
        )
    }

    override fun deleteDemand(id: Int) {
        mModel?.deleteDemand(id)?.httpResult(
            mModel = mModel,
            mView = mView,
            onSuccess = {
                mView?.onDeleteDemandSuccess(it.msg)
            }
        )
    }

}
