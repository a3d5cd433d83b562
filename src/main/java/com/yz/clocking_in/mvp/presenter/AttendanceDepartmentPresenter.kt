/*
 * Lists departments one page at a time and deletes a department by id. Both requests go from the
 * model through httpResult to success callbacks on the view.
 */
package com.yz.clocking_in.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.clocking_in.mvp.contract.AttendanceDepartmentContact
import com.yz.clocking_in.mvp.model.AttendanceDepartmentModel

class AttendanceDepartmentPresenter : BasePresenter<AttendanceDepartmentModel, AttendanceDepartmentContact.View>(), AttendanceDepartmentContact.Presenter {
    override fun createModel(): AttendanceDepartmentModel {
        return AttendanceDepartmentModel()
    }

    override fun listDepartment(page: Int) {
        mModel?.listDepartment(page)?.httpResult(mModel,mView, onSuccess = {
            mView?.onGetlistDepartmentSuccess(it.data)
        })
    }

    override fun deleteDepartment(id: String) {
        // A missing message becomes an empty string before the view sees it.
        mModel?.deleteDepartment(id)?.httpResult(mModel,mView, onSuccess = {
            mView?.onDeleteDepartmentSuccess(it.msg ?: "")
        })
    }
}
