/*
 * Loads and saves reminder settings: getRemindSet fetches the current values, and saveRemindSet
 * sends the two integer types. Each result goes to the view through an httpResult success
 * callback.
 */
package com.yz.clocking_in.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.clocking_in.mvp.contract.AttendanceRemindSetContact
import com.yz.clocking_in.mvp.model.AttendanceRemindSetModel

class AttendanceRemindSetPresenter : BasePresenter<AttendanceRemindSetModel, AttendanceRemindSetContact.View>(), AttendanceRemindSetContact.Presenter {
    override fun createModel(): AttendanceRemindSetModel {
        return AttendanceRemindSetModel()
    }

    override fun getRemindSet() {
        mModel?.getRemindSet()?.httpResult(mModel,mView, onSuccess = {
            mView?.onGetRemindSetSuccess(it.data)
        })
    }

    override fun saveRemindSet(handle_type: Int, remind_type: Int) {
        // The view receives the server message, or an empty string when it is null.
        mModel?.saveRemindSet(handle_type,remind_type)?.httpResult(mModel,mView, onSuccess = {
            mView?.onSaveRemindSetSuccess(it.msg ?: "")
        })
    }
}
