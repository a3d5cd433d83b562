/*
 * Loads and deletes a single demand for the employer's details screen, reading the demand's id and
 * edit flag from the view rather than taking them as arguments.
 */
package com.yz.labour.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.labour.mvp.contract.EmployerTasksDetailsContact
import com.yz.labour.mvp.model.EmployerTasksDetailsModel

class EmployerTasksDetailsPresenter : BasePresenter<EmployerTasksDetailsModel, EmployerTasksDetailsContact.View>(), EmployerTasksDetailsContact.Presenter {
    override fun createModel(): EmployerTasksDetailsModel = EmployerTasksDetailsModel()

    override fun getDemand() {
        // The id and edit flag come from the view, so without one the request is skipped; the !!
        // calls below rely on this check.
        if (mView == null) return
        mModel?.getDemand(mView!!.getId(), mView!!.getIsEdit())?.httpResult(
            mModel = mModel,
            mView = mView,
            onSuccess = {
                mView?.onGetDemandSuccess(it.data)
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
