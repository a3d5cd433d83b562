/*
 * Declares the roles for managing department permissions: a paged list, deleting, saving and
 * loading details. Each presenter method forwards its arguments to the model method of the same
 * name, and each has its own success callback on the view.
 */
package com.yz.attend.mvp.contract

import com.yz.attend.bean.DepartmentAuthList
import com.yz.attend.bean.PermissionsDeailsBean
import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult

import io.reactivex.Observable

interface PermissionsContact{
    interface Presenter : BaseContract.Presenter<View> {
        /**
         * The page is passed on unchanged, and the DepartmentAuthList result goes to
         * onGetDepartmentManageListSuccess.
         */
        fun departmentManageList(page:Int)
        /**
         * The id is a String, and success comes back as a String.
         */
        fun deleteDepartmentManageSet(id:String)

        /**
         * Mixes argument types: id and staff_id are Strings, while department_id is an Int.
         */
        fun saveDepartmentManageSet(id: String, department_id: Int, staff_id: String)

        /**
         * department_id is a String here, although saveDepartmentManageSet takes it as an Int.
         */
        fun getPermissionsDetails(department_id: String)
    }

    interface View : BaseContract.View {
        fun onGetDepartmentManageListSuccess(bean: DepartmentAuthList)
        fun onDeleteDepartmentManageSetSuccess(bean: String)

        fun onSaveDepartmentManageSetSuccess(bean: String)

        /**
         * Receives the details for the department_id given to getPermissionsDetails.
         */
        fun onGetPermissionsDetailsSuccess(bean: PermissionsDeailsBean)
    }

    interface Model : BaseContract.Model {
        fun departmentManageList(page:Int): Observable<HttpResult<DepartmentAuthList>>?
        fun deleteDepartmentManageSet(id: String): Observable<HttpResult<Any>>?

        fun saveDepartmentManageSet(
            id: String,
            department_id: Int,
            staff_id: String
        ): Observable<HttpResult<Any>>?

        fun getPermissionsDetails(department_id: String): Observable<HttpResult<PermissionsDeailsBean>>?

    }

}
