/*
 * Loads a page of visit records for the view's current page and marks a record's status by id,
 * reporting each outcome to the view.
 */
package com.yz.legal.mvp.presenter

import com.yz.baselib.base.yfc.FailedListenerSimple
import com.yz.baselib.ext.httpResult
import com.yz.baselib.http.ErrorStatus
import com.yz.baselib.mvp.BasePresenter
import com.yz.legal.mvp.contract.VisitRecordContract
import com.yz.legal.mvp.model.VisitRecordModel

class VisitRecordPresenter : BasePresenter<VisitRecordModel, VisitRecordContract.View>(), VisitRecordContract.Presenter {
    override fun createModel(): VisitRecordModel? = VisitRecordModel()

    override fun httpGetListBean() {
        mView ?: return
        mModel?.httpGetListBean(mView?.getPage()!!)?.httpResult(mModel, mView, failedListener = object : FailedListenerSimple() {
            override fun onError(errorCode: Int, errorMsg: String?, error: Throwable?) {
                // The base handling runs first for every error; the view's failure callback is
                // added only for ERROR_REQUEST.
                super.onError(errorCode, errorMsg, error)
                // Only a request that never got an answer is handed back to be asked again.
                if (errorCode == ErrorStatus.ERROR_REQUEST) this@VisitRecordPresenter.mView?.onGetVisitRecordListBeanFailed()
            }
        }) {
            mView?.onGetVisitRecordListBeanSuccess(it.data)
        }
    }

    override fun httpUpdateStatus(id: Int) {
        // Unlike the list load, this does not read the view; the id comes from the caller.
        mModel?.httpUpdateStatus(id)?.httpResult(mModel, mView, false) {
            mView?.onUpdateStatusSuccess()
        }
    }
}
