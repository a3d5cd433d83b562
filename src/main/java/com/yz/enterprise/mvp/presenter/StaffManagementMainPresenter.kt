/*
 * Sends staff-management requests through StaffManagementMainModel and reports each result to the
 * matching view callback. These cover deleting one staff member or many, loading paged staff lists
 * and switching company services. Both getStaffPageList overloads deliver their data to the same
 * onGetStaffPageListSuccess. If mModel is null, the safe-call chain stops and the view gets no
 * callback.
 */
package com.yz.enterprise.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.enterprise.mvp.contract.StaffManagementMainContact
import com.yz.enterprise.mvp.model.StaffManagementMainModel

class StaffManagementMainPresenter : BasePresenter<StaffManagementMainModel, StaffManagementMainContact.View>(), StaffManagementMainContact.Presenter {
    override fun createModel(): StaffManagementMainModel {
        return StaffManagementMainModel()
    }

    override fun staffDel(id: String) {
        mModel?.staffDel(id)?.httpResult(mModel, mView, true) {
            mView?.onStaffDelSuccess(it.msg ?: "")
        }
    }

    /**
     * Besides the name filter, the model gets a fixed 1 before the page number, which the overload
     * below does not pass.
     */
    override fun getStaffPageList(name: String, page: Int) {
        mModel?.getStaffPageList(name,1,page)?.httpResult(mModel, mView, true) {
            mView?.onGetStaffPageListSuccess(it.data)
        }
    }

    override fun changeCompanyServer(is_attendance: Int, is_safe: Int) {
        mModel?.changeCompanyServer(is_attendance, is_safe)?.httpResult(mModel, mView, true) {
            mView?.onChangeCompanyServerSuccess(it.msg ?: "")
        }
    }

    /**
     * All ids go in one request, and the view gets a single message for the whole batch.
     */
    override fun staffDelAll(ids: Array<String>) {
        mModel?.staffDelAll(ids)?.httpResult(mModel, mView, true) {
            mView?.onStaffDelAllSuccess(it.msg ?: "")
        }
    }

    override fun getStaffPageList(page: Int) {
        mModel?.getStaffPageList(page)?.httpResult(mModel, mView, true) {
            mView?.onGetStaffPageListSuccess(it.data)
        }
    }
}
