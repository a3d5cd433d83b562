/*
 * Declares the roles for loading and saving one department. The presenter's methods take no
 * arguments, so the presenter reads name, type and id from the view's getters before calling the
 * model.
 */
package com.yz.attend.mvp.contract

import com.yz.attend.bean.DepartmentData
import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult

import io.reactivex.Observable

interface AttendanceDepartmentAddContact{
    interface Presenter : BaseContract.Presenter<View> {
        /**
         * The model needs a name, a type and an id, and these can only come from
         * getDepartmentName, getDepartmentType and getDepartmentId.
         */
        fun saveDepartment()
        fun getDepartment()
    }

    interface View : BaseContract.View {
        fun getDepartmentName(): String
        fun getDepartmentType(): Int

        fun getDepartmentId(): Int
        fun onGetDepartmentSuccess(bean: DepartmentData)

        fun onSaveDepartmentSuccess(bean: String)
        /**
         * Receives an Int, not text, so the view must resolve it before showing it.
         */
        fun onValueEmpty(resText: Int)
    }

    interface Model : BaseContract.Model {
        fun getDepartment(id: Int): Observable<HttpResult<DepartmentData>>?
        fun saveDepartment(name: String, type: Int, id: Int): Observable<HttpResult<Any>>?
    }

}
