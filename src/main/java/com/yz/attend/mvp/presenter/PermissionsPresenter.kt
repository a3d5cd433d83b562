/*
 * Forwards department-manager permission requests from the view to PermissionsModel and routes
 * each successful reply back to the view. Each method calls the model, wraps the returned request
 * with httpResult along with mModel and mView, and in onSuccess passes the reply's data or msg to
 * the matching view callback. A null mModel skips the request, and a null mView skips the
 * callback.
 */
package com.yz.attend.mvp.presenter

import com.yz.attend.mvp.contract.PermissionsContact
import com.yz.attend.mvp.model.PermissionsModel
import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter

class PermissionsPresenter : BasePresenter<PermissionsModel, PermissionsContact.View>(), PermissionsContact.Presenter {
    override fun createModel(): PermissionsModel {
        return PermissionsModel()
    }

    override fun getPermissionsDetails(department_id: String) {
        mModel?.getPermissionsDetails(department_id)?.httpResult(mModel, mView, onSuccess = {
            mView?.onGetPermissionsDetailsSuccess(it.data)
        })
    }

    override fun saveDepartmentManageSet(id: String, department_id: Int, staff_id: String) {
        mModel?.saveDepartmentManageSet(id, department_id, staff_id)
            ?.httpResult(mModel, mView, onSuccess = {
                mView?.onSaveDepartmentManageSetSuccess(it.msg)
            })
    }

    override fun departmentManageList(page: Int) {
        mModel?.departmentManageList(page)?.httpResult(mModel, mView, onSuccess = {
            mView?.onGetDepartmentManageListSuccess(it.data)
        })
    }

    override fun deleteDepartmentManageSet(id: String) {
        mModel?.deleteDepartmentManageSet(id)?.httpResult(mModel, mView, onSuccess = {
            mView?.onDeleteDepartmentManageSetSuccess(it.msg)
        })
    }


}
