/*
 * Declares the contract for department manager settings. Get loads a StaffListBean by String id,
 * add loads a StaffListBean without arguments, and save sends a String id, an Int department_id
 * and a String staff_id. Get and add share a result type but report to separate View callbacks.
 */
package com.yz.clocking_in.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.clocking_in.bean.StaffListBean

import io.reactivex.Observable

interface AttendanceDepartmentManageAddContact {

    interface View : BaseContract.View {
        fun onGetDepartmentManageSetSuccess(bean : StaffListBean)
        fun onAddDepartmentManageSetSuccess(bean : StaffListBean)
        fun onSaveDepartmentManageSetSuccess(bean : String)
    }
    interface Model : BaseContract.Model {
        /**
         * The trailing comma after id is legal Kotlin and adds no parameter.
         */
        fun getDepartmentManageSet(id : String,): Observable<HttpResult<StaffListBean>>?
        fun saveDepartmentManageSet(id : String,department_id : Int,staff_id : String): Observable<HttpResult<Any>>?
        fun addDepartmentManageSet(): Observable<HttpResult<StaffListBean>>?
    }
    interface Presenter : BaseContract.Presenter<View> {
        fun getDepartmentManageSet(id : String,)
        fun saveDepartmentManageSet(id : String,department_id : Int,staff_id : String)
        fun addDepartmentManageSet()
    }
}
