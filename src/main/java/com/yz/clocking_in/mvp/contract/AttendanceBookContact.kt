/*
 * Declares the contract for loading and saving a BookSet; neither request takes arguments, so the
 * Presenter passes nothing on to the Model.
 */
package com.yz.clocking_in.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.clocking_in.bean.BookSet

import io.reactivex.Observable

interface AttendanceBookContact {

    interface View : BaseContract.View {
        /**
         * Save success is reported as a String, although the Model's save result carries Any.
         */
        fun onSaveBookSuccess(bean : String)
        fun onGetBookSuccess(bean : BookSet)
    }
    interface Model : BaseContract.Model {
        fun saveBook(): Observable<HttpResult<Any>>?
        fun getBook(): Observable<HttpResult<BookSet>>?
    }
    interface Presenter : BaseContract.Presenter<View> {
        fun saveBook()
        fun getBook()
    }
}
