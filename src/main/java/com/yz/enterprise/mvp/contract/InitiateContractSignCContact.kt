/*
 * Runs two independent requests for the third signing step: getSignSetpThree(id) yields a
 * SignSetpThreeBean, and isSign(id, type) checks whether signing is automatic.
 */
package com.yz.enterprise.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.bean.SignSetpThreeBean

import io.reactivex.Observable

interface InitiateContractSignCContact {

    interface View : BaseContract.View {
        /** 签署初始化 */
        fun onGetSignSetpThreeSuccess(bean: SignSetpThreeBean)

        /** 判断是否自动签署 */
        fun onGetIsSignSuccess(bean: String)
    }

    interface Model : BaseContract.Model {
        /** 签署初始化 */
        fun getSignSetpThree(id: Int): Observable<HttpResult<SignSetpThreeBean>>?

        /** 判断是否自动签署 */
        fun isSign(id: Int, type: Int): Observable<HttpResult<Any>>?
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun getSignSetpThree(id: Int)
        /**
         * The model's isSign returns HttpResult<Any>, yet onGetIsSignSuccess takes a String, so
         * the presenter must produce that String from the response.
         */
        fun isSign(id: Int, type: Int)
    }

}
