/*
 * Declares the contract for adding or editing a department. The Presenter's save and get take no
 * arguments, so the name and id the Model needs must come from the View's two getters.
 */
package com.yz.clocking_in.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.clocking_in.bean.DepartmentData

import io.reactivex.Observable

interface AttendanceDepartmentAddContact {

    interface View : BaseContract.View {
        /**
         * Nullable, while the Model's saveDepartment needs a non-null name, so a null must be
         * handled before saving.
         */
        fun getDepartmentName() : String?
        fun getDepartmentId() : Int
        fun onSaveDepartmentSuccess(bean : String)
        fun onGetDepartmentSuccess(bean : DepartmentData)
        /**
         * Receives an Int, not text.
         */
        fun onValueEmpty(msg : Int)
    }
    interface Model : BaseContract.Model {
        fun saveDepartment(name:String,id: Int): Observable<HttpResult<Any>>?
        fun getDepartment(id: Int): Observable<HttpResult<DepartmentData>>?
    }
    interface Presenter : BaseContract.Presenter<View> {
        fun saveDepartment()
        fun getDepartment()
    }
}
