/*
 * Presenter for the list of attendance time settings: listTimeSet loads them into the view, and
 * deleteTimeSet sends one id for removal and passes the response message to the view.
 */
package com.yz.clocking_in.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.clocking_in.mvp.contract.AttendanceTimeSetContact
import com.yz.clocking_in.mvp.model.AttendanceTimeSetModel

class AttendanceTimeSetPresenter : BasePresenter<AttendanceTimeSetModel, AttendanceTimeSetContact.View>(), AttendanceTimeSetContact.Presenter {

    override fun listTimeSet() {
        mModel?.listTimeSet()?.httpResult(mModel, mView) {
            mView?.onGetlistTimeSetSuccess(it.data)
        }
    }

    override fun deleteTimeSet(id: String) {
        mModel?.deleteTimeSet(id)?.httpResult(mModel, mView) {
            // An empty string is passed when the response has no msg.
            mView?.onDeleteTimeSetSuccess(it.msg ?: "")
        }
    }

    override fun createModel(): AttendanceTimeSetModel = AttendanceTimeSetModel()
}
