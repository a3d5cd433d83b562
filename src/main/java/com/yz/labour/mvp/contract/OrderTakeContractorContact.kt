/*
 * Declares the contractor-side contract for taking an order, split into View, Presenter and Model.
 * The Model returns nullable Observables of HttpResult-wrapped beans. Presenter methods take the
 * same arguments but return nothing, and the View declares one success callback for each of the
 * four calls. It matches the employer contract plus applyDemand.
 */
package com.yz.labour.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.labour.bean.ApplyDemandBean
import com.yz.labour.bean.DemandApplyBean
import com.yz.labour.bean.DemandBean

import io.reactivex.Observable

interface OrderTakeContractorContact {
    interface View : BaseContract.View {
        fun onGetDemandApplySuccess(bean : DemandApplyBean)

        fun onGetDemandSuccess(bean : DemandBean)

        /**
         * Receives a String, while the Model's handleApply yields HttpResult<Any>, so any
         * conversion to text happens outside this contract.
         */
        fun onHandleApplySuccess(bean :String)

        fun onApplyDemandSuccess(bean : ApplyDemandBean)
    }

    interface Presenter : BaseContract.Presenter<OrderTakeContractorContact.View> {
        fun getDemand(is_edit : Int,id : Int)

        fun getDemandApply(id : Int)

        fun handleApply(id : Int ,status : Int)

        fun applyDemand(id: Int)
    }

    interface Model : BaseContract.Model {
        /**
         * Arguments are is_edit then id, while several Model classes in this package declare
         * getDemand(id, is_edit), so check argument order when wiring calls.
         */
        fun getDemand(is_edit : Int,id: Int) : Observable<HttpResult<DemandBean>>?

        fun getDemandApply(id: Int) : Observable<HttpResult<DemandApplyBean>>?

        fun handleApply(id : Int ,status : Int) : Observable<HttpResult<Any>>?

        fun applyDemand(id: Int): Observable<HttpResult<ApplyDemandBean>>?
    }
}
