/*
 * Sends purchase, order-payment, cashier and price requests through the model and forwards each
 * reply's data to one success callback on the view via httpResult, with loading shown. Only the
 * two order-based calls read the order id from the view and check it first; the other calls take
 * their ids as arguments.
 */
package com.yz.baselib.mvp.presenter

import android.text.TextUtils
import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.baselib.mvp.contract.PayContact
import com.yz.baselib.mvp.model.PayModel

class PayPresenter : BasePresenter<PayModel, PayContact.View>(), PayContact.Presenter {
    override fun createModel(): PayModel {
        return PayModel()
    }

    override fun buyProduct(product_id: Int,p_money:Int) {
        mModel?.buyProduct(product_id,p_money)?.httpResult(mModel,mView,true){
            mView?.onBuyProductSuccess(it.data)
        }
    }
    override fun signPriceBuy(id: Int,p_money:Int) {
        mModel?.signPriceBuy(id,p_money)?.httpResult(mModel,mView,true){
            mView?.onSignPriceBuy(it.data)
        }
    }

    override fun orderPay(p_money:Int) {
        // Without a view there is no order id to read, so the request is skipped.
        if(mView==null)return
        if(TextUtils.isEmpty(mView?.getOrderId())){
            // A null or empty order id is reported to the view as an error and no request is sent.
            mView?.onOrderPayError("订单编号为空，支付失败")
            return
        }
        mModel?.orderPay(mView!!.getOrderId(),p_money)?.httpResult(mModel,mView,true){
            mView?.onOrderPaySuccess(it.data)
        }
    }

    override fun cashier() {
        if(mView==null)return
        if(TextUtils.isEmpty(mView?.getOrderId())){
            // Unlike orderPay, an empty order id here returns silently without telling the view.
            return
        }
        mModel?.cashier(mView!!.getOrderId())?.httpResult(mModel,mView,true){
            mView?.onCashierSuccess(it.data)
        }
    }

    override fun hrPay(id: String,p_money:Int) {
        mModel?.hrPay(id,p_money)?.httpResult(mModel,mView,true){
            mView?.onHrPaySuccess(it.data)
        }
    }

    override fun getVIPPrice() {
        mModel?.getVIPPrice()?.httpResult(mModel,mView,true){
            mView?.onGetVIPPriceSuccess(it.data)
        }
    }

    override fun getPayCommodity(p_money:Int) {
        mModel?.getPayCommodity(p_money)?.httpResult(mModel,mView,true){
            mView?.onPayCommoditySuccess(it.data)
        }
    }


}
