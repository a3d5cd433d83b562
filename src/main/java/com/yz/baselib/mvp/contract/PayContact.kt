/*
 * Describes the payment flow: the Presenter takes mostly amounts, and the Model turns them into
 * requests that return a wrapped PayUrlBean, Cashier or VIPPriceBean. The View has a success
 * callback for each request kind but only one error callback, onOrderPayError, which carries just
 * a message.
 */
package com.yz.baselib.mvp.contract

import com.yz.baselib.api.Cashier
import com.yz.baselib.api.PayUrlBean
import com.yz.baselib.api.VIPPriceBean
import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import io.reactivex.Observable

interface PayContact {

    interface View : BaseContract.View {
        fun onOrderPaySuccess(payUrlBean: PayUrlBean)
        fun onHrPaySuccess(payUrlBean: PayUrlBean)
        fun onPayCommoditySuccess(payUrlBean: PayUrlBean)
        fun onOrderPayError(msg: String)
        fun onCashierSuccess(cashier: Cashier)
        fun onBuyProductSuccess(payUrlBean: PayUrlBean)
        fun onSignPriceBuy(payUrlBean: PayUrlBean)
        /**
         * Presenter.orderPay and Presenter.cashier take no id, yet their Model counterparts need
         * one; this getter is the only source of an id the contract offers.
         */
        fun getOrderId(): String
        fun onGetVIPPriceSuccess(vipPriceBean: VIPPriceBean)
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun orderPay(p_money: Int)
        fun hrPay(id: String, p_money: Int)
        fun getPayCommodity(p_money: Int)
        fun cashier()
        fun buyProduct(product_id: Int, p_money: Int)
        fun signPriceBuy(id: Int, p_money: Int)
        fun getVIPPrice()

    }

    interface Model : BaseContract.Model {
        fun orderPay(id: String, p_money: Int): Observable<HttpResult<PayUrlBean>>?
        fun hrPay(id: String, p_money: Int): Observable<HttpResult<PayUrlBean>>?
        fun getPayCommodity(p_money: Int): Observable<HttpResult<PayUrlBean>>?
        fun cashier(id: String): Observable<HttpResult<Cashier>>?
        fun buyProduct(product_id: Int, p_money: Int): Observable<HttpResult<PayUrlBean>>?
        fun signPriceBuy(id: Int, p_money: Int): Observable<HttpResult<PayUrlBean>>?
        fun getVIPPrice(): Observable<HttpResult<VIPPriceBean>>?

    }
}
