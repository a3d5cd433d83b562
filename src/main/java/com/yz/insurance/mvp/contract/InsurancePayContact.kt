/*
 * Pairs three model requests with view callbacks: signing a price, paying an order and loading
 * cashier data. The presenter's orderPay and cashier take no order id, while the model needs one,
 * and the view exposes getOrderId as a source for it. signPriceBuy instead receives an Int id
 * directly.
 */
package com.yz.insurance.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.insurance.bean.Cashier
import com.yz.insurance.bean.SignPriceBuyBean
import io.reactivex.Observable

interface InsurancePayContact {

    interface Model : BaseContract.Model {
        fun signPriceBuy(id:Int,pay_type:Int):Observable<HttpResult<SignPriceBuyBean>>?

        fun orderPay(id:String,pay_type:Int):Observable<HttpResult<Any>>?

        fun cashier(id:String):Observable<HttpResult<Cashier>>?
    }

    interface View : BaseContract.View {
        fun onSignPriceBuy(bean:SignPriceBuyBean)

        fun onOrderPaySuccess(message:String)

        fun onCashierSuccess(bean:Cashier)

        /**
         * Only the pay request has an error callback; the sign-price and cashier requests declare
         * success callbacks only.
         */
        fun onOrderPayError(message:String)

        fun getOrderId():String
    }

    interface Presenter : BaseContract.Presenter<View> {

        fun signPriceBuy(id:Int,pay_type:Int)

        fun orderPay(pay_type:Int)

        fun cashier()
    }
}
