/*
 * Defines the roles for submitting a writ request. The view supplies phone and content and
 * receives onSubmitSuccess or an Int code through warn, and the model takes the two values as its
 * submit arguments.
 */
package com.yz.legal.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult

import io.reactivex.Observable

interface AgencyWritContract {

    interface View : BaseContract.View {

        fun onSubmitSuccess()

        fun warn(msg: Int)

        fun getPhone(): String
        fun getContent(): String
    }

    interface Presenter : BaseContract.Presenter<View> {

        fun httpSubmit()
    }

    interface Model : BaseContract.Model {

        /**
         * Content comes first and mobile second. The nullable return lets an implementation yield
         * null instead of an Observable.
         */
        fun httpSubmit(content: String, mobile: String): Observable<HttpResult<Any>>?
    }
}
