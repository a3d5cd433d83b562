/*
 * Loads pages of staff for a selection screen and sends invitations, passing each model request
 * through httpResult with the model and view and forwarding the success result to the view.
 */
package com.yz.attend.mvp.presenter

import com.yz.attend.mvp.contract.ChooseEmployeesContact
import com.yz.attend.mvp.model.ChooseEmployeesModel
import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter

class ChooseEmployeesPresenter : BasePresenter<ChooseEmployeesModel, ChooseEmployeesContact.View>(), ChooseEmployeesContact.Presenter {
    override fun createModel(): ChooseEmployeesModel = ChooseEmployeesModel()

    override fun getStaffPageList(page: Int) {
        // Returns early without a view, because the order and name filters are read from it.
        mView ?: return
        mModel?.getStaffPageList(page, mView!!.getOrder(), mView!!.getName())
                ?.httpResult(mModel, mView) {
                    mView?.onGetStaffPageListSuccess(it.data)
                }
    }

    override fun staffInvite(ids: String) {
        mView ?: return
        mModel?.staffInvite(ids)
                ?.httpResult(mModel, mView) {
                    mView?.onStaffInviteSuccess()
                }
    }
}
