/*
 * Declares the contract for reading and saving remind settings. getRemindSet needs no arguments
 * and yields a RemindSetBean, while saveRemindSet sends two Int values, handle_type and
 * remind_type.
 */
package com.yz.clocking_in.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.clocking_in.bean.RemindSetBean

import io.reactivex.Observable

interface AttendanceRemindSetContact {

    interface View : BaseContract.View {
        fun onGetRemindSetSuccess(bean : RemindSetBean)
        /**
         * Save success arrives as a String, while the Model's result carries Any.
         */
        fun onSaveRemindSetSuccess(bean : String)
    }
    interface Model : BaseContract.Model {
        fun saveRemindSet(handle_type : Int,remind_type : Int): Observable<HttpResult<Any>>?
        fun getRemindSet(): Observable<HttpResult<RemindSetBean>>?
    }
    interface Presenter : BaseContract.Presenter<View> {
        fun saveRemindSet(handle_type : Int,remind_type : Int)
        fun getRemindSet()
    }
}
