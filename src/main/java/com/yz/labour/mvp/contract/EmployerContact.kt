/*
 * Contract for an employer's demand list: the presenter loads pages filtered by own, and refreshes
 * or deletes a single demand by id, reporting each result to its own view callback.
 */
package com.yz.labour.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.labour.bean.DemandPageListBean
import io.reactivex.Observable

interface EmployerContact{
    interface Model:BaseContract.Model{
        fun refreshDemand(id:Int):Observable<HttpResult<Any>>?
        fun deleteDemand(id:Int):Observable<HttpResult<Any>>?
        fun getDemandPageList(own:Int,page:Int):Observable<HttpResult<DemandPageListBean>>?
    }

    interface View:BaseContract.View{
        fun onRefreshDemandSuccess(bean: String)
        fun onDeleteDemandSuccess(bean: String)
        fun onGetDemandPageListSuccess(bean: DemandPageListBean)
    }

    interface Presenter : BaseContract.Presenter<View>{
        fun refreshDemand(id:Int)
        fun deleteDemand(id:Int)
        /**
         * This presenter method is spelled getDdemandPageList, not the model's getDemandPageList,
         * and implementers must match this spelling.
         */
        fun getDdemandPageList(own:Int,page:Int)
    }
}
