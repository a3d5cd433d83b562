/*
 * Declares the contract for adding or editing a time setting. getTimeSet loads a TimeSetBean by
 * String id. The Presenter's saveTimeSet lacks the Model's datetimes String, so that String has to
 * be built before the Model call.
 */
package com.yz.clocking_in.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.clocking_in.bean.TimeSetBean

import io.reactivex.Observable

import java.util.LinkedList

interface AttendanceTimeSetAddContact {

    interface View : BaseContract.View {
        fun onGetTimeSetSuccess(bean : TimeSetBean)
        fun onSaveTimeSetSuccess(bean : String)
        /**
         * Takes an Int result, not text.
         */
        fun onEmptyText(result : Int)
        /**
         * These three LinkedList getters are the View's only data sources in this contract.
         */
        fun getData33(): LinkedList<TimeSetBean>
        fun getData11(): LinkedList<TimeSetBean>
        fun getData22(): LinkedList<TimeSetBean>
    }
    interface Model : BaseContract.Model {
        fun getTimeSet(id : String): Observable<HttpResult<TimeSetBean>>?
        fun saveTimeSet(id : String,work_type : Int,datetimes : String): Observable<HttpResult<Any>>?
    }
    interface Presenter : BaseContract.Presenter<View> {
        fun getTimeSet(id : String)
        fun saveTimeSet(id : String,work_type : Int)
    }
}
