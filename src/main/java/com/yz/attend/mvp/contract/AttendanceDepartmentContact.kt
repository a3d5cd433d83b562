/*
 * Declares the roles for a paged department list and for deleting a department; each presenter
 * call maps to one model call and one view callback.
 */
package com.yz.attend.mvp.contract

import com.yz.attend.bean.DepartmentBean
import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult

import io.reactivex.Observable

interface AttendanceDepartmentContact{
    interface Presenter : BaseContract.Presenter<View> {
        /**
         * The page number is passed to the model unchanged.
         */
        fun listDepartment(page: Int)
        /**
         * The id is a String here, while the department add contract passes its id as an Int.
         */
        fun deleteDepartment(id:String)
    }

    interface View : BaseContract.View {
        fun onGetlistDepartmentSuccess(bean: DepartmentBean)

        fun onDeleteDepartmentSuccess(bean: String)
    }

    interface Model : BaseContract.Model {
        fun listDepartment(page: Int): Observable<HttpResult<DepartmentBean>>?

        fun deleteDepartment(id: String): Observable<HttpResult<Any>>?
    }

}
