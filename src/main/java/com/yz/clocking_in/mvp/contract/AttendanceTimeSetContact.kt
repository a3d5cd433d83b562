/*
 * Declares the contract for the time setting list. listTimeSet takes no arguments and yields an
 * ArrayList of TimeSetBean, deleteTimeSet takes a String id, and each has its own View success
 * callback.
 */
package com.yz.clocking_in.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.clocking_in.bean.TimeSetBean

import io.reactivex.Observable

import java.util.ArrayList

interface AttendanceTimeSetContact {

    interface View : BaseContract.View {
        fun onGetlistTimeSetSuccess(bean : ArrayList<TimeSetBean>)
        fun onDeleteTimeSetSuccess(bean : String)
    }
    interface Model : BaseContract.Model {
        /**
         * Check the nullable Observable before subscribing.
         */
        fun listTimeSet(): Observable<HttpResult<ArrayList<TimeSetBean>>>?
        fun deleteTimeSet(id : String): Observable<HttpResult<Any>>?
    }
    interface Presenter : BaseContract.Presenter<View> {
        fun listTimeSet()
        fun deleteTimeSet(id : String)
    }
}
