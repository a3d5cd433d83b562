/*
 * Fetches the company attendance index from the model and passes its data to the view through an
 * httpResult success callback. When no model exists, the safe call skips the request entirely.
 */
package com.yz.clocking_in.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.clocking_in.mvp.contract.AttendanceSetContact
import com.yz.clocking_in.mvp.model.AttendanceSetModel

class AttendanceSetPresenter : BasePresenter<AttendanceSetModel, AttendanceSetContact.View>(), AttendanceSetContact.Presenter {
    override fun createModel(): AttendanceSetModel {
        return AttendanceSetModel()
    }

    override fun companyattendanceIndex() {
        mModel?.companyattendanceIndex()?.httpResult(mModel,mView, onSuccess = {
            mView?.onGetompanyattendanceIndexSuccess(it.data)
        })
    }
}
