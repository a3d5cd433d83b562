/*
 * Unlike the other contracts, the presenter methods here take no arguments, while the model
 * requests need ids, flags, a remark and a time. The view exposes a getter for each of those
 * values, so they have to come from the view. onEmptyValue gives the view a message callback for a
 * missing value.
 */
package com.yz.insurance.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.insurance.bean.GetsafeorderResp
import com.yz.insurance.bean.SubmitOrderResp
import com.yz.insurance.bean.getOrderListBean
import io.reactivex.Observable

interface SubmitOrderContact {

    interface Model : BaseContract.Model {
        fun getSafeorder(safe_id:Int,city_id:Int,staff_id:String,is_all:Int):Observable<HttpResult<GetsafeorderResp>>?

        fun postreducesafe(safe_id:Int,city_id:Int,staff_id:String,remark:String,addtime:String):Observable<HttpResult<Any>>?

        fun getOrderlist(order:String):Observable<HttpResult<getOrderListBean>>?

        fun submitOrder(id:String,getIncrementId:String):Observable<HttpResult<SubmitOrderResp>>?
    }

    interface View : BaseContract.View {
        fun getIncrementId():String
        fun getSafeId():Int
        fun getCityId():Int
        fun getStaffId():String
        fun getIsAll():Int

        fun getAddTime():String
        fun getRemark():String

        fun getOrderId():String

        fun onGetsafeorderSuccess(bean:GetsafeorderResp)
        fun onGetpostreducesafeSuccess(bean:String)
        fun onGetOrderlistSuccess(bean:getOrderListBean)
        fun onSubmitOrderSuccess(bean:SubmitOrderResp)

        fun onEmptyValue(message:String)
    }

    /**
     * getSafeorder and postreducesafe need the safe, city and staff values. getOrderlist needs an
     * order id, and submitOrder needs both the order id and the increment id.
     */
    interface Presenter : BaseContract.Presenter<View> {
        fun getSafeorder()
        fun postreducesafe()
        fun getOrderlist()
        fun submitOrder()
    }
}
