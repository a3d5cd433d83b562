/*
 * Relays three manager-setting requests from the view to its model: one with no arguments, a load
 * by id, and a save of id, department number and staff id. Each call is chained to httpResult,
 * whose success callback hands the data or message back to the view.
 */
package com.yz.clocking_in.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.clocking_in.mvp.contract.AttendanceDepartmentManageAddContact
import com.yz.clocking_in.mvp.model.AttendanceDepartmentmanageAddModel

class AttendanceDepartmentManageAddPresenter : BasePresenter<AttendanceDepartmentmanageAddModel, AttendanceDepartmentManageAddContact.View>(), AttendanceDepartmentManageAddContact.Presenter {
    override fun createModel(): AttendanceDepartmentmanageAddModel {
        return AttendanceDepartmentmanageAddModel()
    }

    override fun addDepartmentManageSet() {
        mModel?.addDepartmentManageSet()?.httpResult(mModel,mView, onSuccess = {
            mView?.onAddDepartmentManageSetSuccess(it.data)
        })
    }

    override fun getDepartmentManageSet(id: String) {
        mModel?.getDepartmentManageSet(id)?.httpResult(mModel,mView, onSuccess = {
            mView?.onGetDepartmentManageSetSuccess(it.data)
        })
    }

    override fun saveDepartmentManageSet(id: String, department_id: Int, staff_id: String) {
        // A null server message reaches the view as an empty string.
        mModel?.saveDepartmentManageSet(id,department_id,staff_id)?.httpResult(mModel,mView, onSuccess = {
            mView?.onSaveDepartmentManageSetSuccess(it.msg ?: "")
        })
    }
}
