/*
 * Declares the contract for the attendance home index. The Presenter's getIndexDataBean takes no
 * arguments while the Model's takes a HashMap of String to String, so the Presenter has to build
 * that map itself before making the request.
 */
package com.yz.clocking_in.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.clocking_in.bean.CompanyattendanceIndexBean

import io.reactivex.Observable

import java.util.HashMap

/**
 * 出勤档案的mainmvp
 */
interface AttendanceMainContact {

    /**
     * The view is told once the home index data has loaded.
     */
    interface View : BaseContract.View {
        fun onGetIndexDataSuccess(bean : CompanyattendanceIndexBean)
    }
    interface Model : BaseContract.Model {
        fun getIndexDataBean(map :HashMap<String,String>): Observable<HttpResult<CompanyattendanceIndexBean>>?
    }
    interface Presenter : BaseContract.Presenter<View> {
        fun getIndexDataBean()
    }
}
