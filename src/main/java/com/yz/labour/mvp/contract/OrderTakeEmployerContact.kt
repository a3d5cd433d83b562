/*
 * Declares the employer-side contract for taking an order: the Model yields nullable Observables
 * of HttpResult beans, and the Presenter mirrors its three calls with the same arguments. The View
 * gets one success callback per call.
 */
package com.yz.labour.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.labour.bean.DemandApplyBean
import com.yz.labour.bean.DemandBean

import io.reactivex.Observable

interface OrderTakeEmployerContact {
    interface View : BaseContract.View {
        fun onGetDemandApplySuccess(bean : DemandApplyBean)

        fun onGetDemandSuccess(bean : DemandBean)

        /**
         * Takes a String although the Model's handleApply yields HttpResult<Any>.
         */
        fun onHandleApplySuccess(bean :String)
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun getDemand(is_edit : Int,id : Int)
        fun getDemandApply(id : Int)

        fun handleApply(id : Int ,status : Int)
    }

    interface Model : BaseContract.Model{
        fun getDemand(is_edit : Int,id : Int) : Observable<HttpResult<DemandBean>>?

        fun getDemandApply(id: Int) : Observable<HttpResult<DemandApplyBean>>?

        fun handleApply(id : Int ,status : Int) : Observable<HttpResult<Any>>?
    }
}
