/*
 * Declares the contract for the paged list of department manager settings. departmentManageList
 * takes a page number and yields a DepartmentAuthList, and deleteDepartmentManageSet takes a
 * String id, each with its own View success callback.
 */
package com.yz.clocking_in.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.clocking_in.bean.DepartmentAuthList

import io.reactivex.Observable

interface AttendanceDepartmentManageContact {

    interface View : BaseContract.View {
        fun onGetDepartmentManageListSuccess(bean : DepartmentAuthList)
        fun onDeleteDepartmentManageSetSuccess(bean : String)
    }
    interface Model : BaseContract.Model {
        /**
         * The Observable may be null.
         */
        fun departmentManageList(page : Int): Observable<HttpResult<DepartmentAuthList>>?
        fun deleteDepartmentManageSet(id : String): Observable<HttpResult<Any>>?
    }
    interface Presenter : BaseContract.Presenter<View> {
        fun departmentManageList(page: Int)
        fun deleteDepartmentManageSet(id : String)
    }
}
