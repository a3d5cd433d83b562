/*
 * Contract for a contractor viewing an employer's demand: the presenter loads a DemandBean by id
 * and is_edit, and sends a collect action by id and type.
 */
package com.yz.labour.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.labour.bean.DemandBean
import io.reactivex.Observable

interface ContractorSeeEmployerDetailContact{
    interface Model:BaseContract.Model{
        fun getDemand(id:Int,is_edit:Int):Observable<HttpResult<DemandBean>>?
        fun collectDemand(id:Int,type:Int):Observable<HttpResult<Any>>?
    }

    interface View:BaseContract.View{
        fun onGetDemandSuccess(bean: DemandBean)
        /**
         * Every implementer must use this exact spelling, onCllectDemandSuccess, and a rename has
         * to be applied to all of them.
         */
        fun onCllectDemandSuccess(bean: String)
    }

    interface Presenter : BaseContract.Presenter<View>{
        fun getDemand(id:Int,is_edit:Int)
        fun collectDemand(id:Int,type:Int)
    }
}
