/*
 * Declares the roles for loading the main index data; the presenter turns a call without arguments
 * into a model request that carries a string map.
 */
package com.yz.attend.mvp.contract

import com.yz.attend.bean.CompanyattendanceIndexBean
import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult

import io.reactivex.Observable

import java.util.HashMap

interface AttendanceMainContact{
    interface Presenter : BaseContract.Presenter<View> {
        /**
         * The model takes a HashMap<String, String>, so the presenter must build that map itself
         * because this method has no parameters.
         */
        fun getIndexDataBean()
    }

    interface View : BaseContract.View {
        fun onGetIndexDataSuccess(bean: CompanyattendanceIndexBean)

    }

    interface Model : BaseContract.Model {
        fun getIndexDataBean(map: HashMap<String, String>): Observable<HttpResult<CompanyattendanceIndexBean>>?

    }

}
