/*
 * Declares the contract for a paged department list. listDepartment takes a page number and
 * returns one DepartmentBean rather than a list, and deleteDepartment takes a String id.
 */
package com.yz.clocking_in.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.clocking_in.bean.DepartmentBean

import io.reactivex.Observable

interface AttendanceDepartmentContact {

    interface View : BaseContract.View {
        fun onGetlistDepartmentSuccess(bean : DepartmentBean)
        fun onDeleteDepartmentSuccess(bean : String)
    }
    interface Model : BaseContract.Model {
        /**
         * A null Observable must be checked before subscribing.
         */
        fun listDepartment(page : Int): Observable<HttpResult<DepartmentBean>>?
        fun deleteDepartment(id : String): Observable<HttpResult<Any>>?
    }
    interface Presenter : BaseContract.Presenter<View> {
        fun listDepartment(page : Int)
        fun deleteDepartment(id : String)
    }
}
