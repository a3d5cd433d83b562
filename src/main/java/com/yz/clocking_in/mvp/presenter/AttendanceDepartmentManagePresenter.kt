/*
 * Lists manager settings page by page and deletes one by id. Each model request is forwarded
 * through httpResult, and success is reported to the view.
 */
package com.yz.clocking_in.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.clocking_in.mvp.contract.AttendanceDepartmentManageContact
import com.yz.clocking_in.mvp.model.AttendanceDepartmentmanageModel

class AttendanceDepartmentManagePresenter : BasePresenter<AttendanceDepartmentmanageModel, AttendanceDepartmentManageContact.View>(), AttendanceDepartmentManageContact.Presenter {
    override fun createModel(): AttendanceDepartmentmanageModel {
        return AttendanceDepartmentmanageModel()
    }

    override fun departmentManageList(page: Int) {
        // The page number goes to the model unchanged, and the returned data is passed to the view
        // as received.
        mModel?.departmentManageList(page)?.httpResult(mModel,mView, onSuccess = {
            mView?.onGetDepartmentManageListSuccess(it.data)
        })
    }

    override fun deleteDepartmentManageSet(id: String) {
        mModel?.deleteDepartmentManageSet(id)?.httpResult(mModel,mView, onSuccess = {
            mView?.onDeleteDepartmentManageSetSuccess(it.msg ?: "")
        })
    }
}
