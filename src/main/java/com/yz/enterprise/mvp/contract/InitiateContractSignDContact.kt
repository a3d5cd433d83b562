/*
 * Sends getSignSetpFive with an id, a type and a mobile number. The model returns HttpResult<Any>,
 * while onGetSignSetpFiveSuccess receives a String.
 */
package com.yz.enterprise.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult

import io.reactivex.Observable

interface InitiateContractSignDContact {

    interface Model : BaseContract.Model {
        fun getSignSetpFive(id: Int, type: Int, mobile: String): Observable<HttpResult<Any>>?
    }

    interface View : BaseContract.View {
        fun onGetSignSetpFiveSuccess(bean: String)
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun getSignSetpFive(id: Int, type: Int, mobile: String)
    }

}
