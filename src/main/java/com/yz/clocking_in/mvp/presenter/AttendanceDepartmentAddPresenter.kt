/*
 * Drives a department add or edit screen: saveDepartment checks the name from the view, then sends
 * the name and id through the model, and getDepartment loads one department by the view's id. Both
 * hand results back to the view through httpResult success callbacks.
 */
package com.yz.clocking_in.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.clocking_in.R
import com.yz.clocking_in.mvp.contract.AttendanceDepartmentAddContact
import com.yz.clocking_in.mvp.model.AttendanceDepartmentAddModel

class AttendanceDepartmentAddPresenter : BasePresenter<AttendanceDepartmentAddModel, AttendanceDepartmentAddContact.View>(), AttendanceDepartmentAddContact.Presenter {
    override fun createModel(): AttendanceDepartmentAddModel {
        return AttendanceDepartmentAddModel()
    }

    override fun saveDepartment() {
        // Nothing is sent when no view is attached, since both the name and the id are read from
        // it.
        mView?:return
        if (mView?.getDepartmentName()?.isEmpty()!!){
            mView?.onValueEmpty(R.string.text_attendance_department_manage_department_hint)
            return
        }
        mModel?.saveDepartment(mView!!.getDepartmentName()!!,mView!!.getDepartmentId())
            ?.httpResult(mModel,mView, onSuccess = {
                mView?.onSaveDepartmentSuccess(it.msg ?: "")
            })

    }

    override fun getDepartment() {
        mView?:return
        mModel?.getDepartment(mView!!.getDepartmentId())?.httpResult(mModel,mView, onSuccess = {
            mView?.onGetDepartmentSuccess(it.data)
        })
    }
}
