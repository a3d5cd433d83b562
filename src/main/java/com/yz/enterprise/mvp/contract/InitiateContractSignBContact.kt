/*
 * Handles the second signing step: getSignSetpTwo passes the same four arguments from presenter to
 * model, and the SignSetpTwoBean reaches onGetSignSetpTwoSuccess.
 */
package com.yz.enterprise.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.bean.SignSetpTwoBean

import io.reactivex.Observable

import org.json.JSONObject

interface InitiateContractSignBContact {

    interface View : BaseContract.View {
        fun onGetSignSetpTwoSuccess(bean: SignSetpTwoBean)
    }

    interface Model : BaseContract.Model {
        /**
         * parameter_map is an org.json JSONObject rather than a Kotlin Map.
         */
        fun getSignSetpTwo(id: Int, parameter_map: JSONObject, contract_id: Int, no: String): Observable<HttpResult<SignSetpTwoBean>>?
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun getSignSetpTwo(id: Int, parameter_map: JSONObject, contract_id: Int, no: String)
    }

}
