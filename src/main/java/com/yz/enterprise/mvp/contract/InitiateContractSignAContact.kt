/*
 * Handles the first step of starting a contract signature: getSignSetpOne forwards id and
 * upload_url unchanged from presenter to model, and the SignSetpOneBean goes to
 * onGetSignSetpOneSuccess.
 */
package com.yz.enterprise.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.bean.SignSetpOneBean

import io.reactivex.Observable

interface InitiateContractSignAContact {

    interface View : BaseContract.View {
        fun onGetSignSetpOneSuccess(bean: SignSetpOneBean)
    }

    interface Model : BaseContract.Model {
        fun getSignSetpOne(id: Int, upload_url: String): Observable<HttpResult<SignSetpOneBean>>?
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun getSignSetpOne(id: Int, upload_url: String)
    }

}
