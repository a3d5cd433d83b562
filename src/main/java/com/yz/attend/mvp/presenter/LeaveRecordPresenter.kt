/*
 * Loads a leave list filtered by the view's type, the detail of one leave by id, and clears leave
 * records, each through the model and httpResult with the success result forwarded to the view.
 */
package com.yz.attend.mvp.presenter

import com.yz.attend.mvp.contract.LeaveRecordContact
import com.yz.attend.mvp.model.LeaveRecordModel
import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter

class LeaveRecordPresenter : BasePresenter<LeaveRecordModel, LeaveRecordContact.View>(), LeaveRecordContact.Presenter {
    override fun getVacateList() {
        // Only this call needs the view up front, since the type filter comes from it.
        mView?:return
        mModel?.getVacateList(mView!!.getType())
            ?.httpResult(mModel, mView) {
                mView?.onGetVacateListSuccess(it.data)
            }
    }

    override fun getVacateDetails(id: Int) {
        mModel?.getVacateDetails(id)
            ?.httpResult(mModel, mView){
                mView?.onGetVacateDetailsSuccess(it.data)
            }
    }

    override fun clearVacate() {
        mModel?.clearVacate()
                ?.httpResult(mModel, mView) {
                    mView?.onClearVacateSuccess(it.msg)
                }
    }

    override fun createModel(): LeaveRecordModel = LeaveRecordModel()

}
