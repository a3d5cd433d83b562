/*
 * Contract for the user's labour area: the presenter pages own demands and the demands the user
 * applied to, deletes demands, handles an application by id and status, and deletes applications.
 */
package com.yz.labour.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.labour.bean.DemandPageListBean
import io.reactivex.Observable

interface MyLabourContact{
    interface Model:BaseContract.Model{
        /**
         * Each model call returns a nullable Observable that must be checked before subscribing.
         */
        fun deleteDemand(id:Int):Observable<HttpResult<Any>>?
        fun demandPageList(own:Int,page:Int):Observable<HttpResult<DemandPageListBean>>?
        fun myDemandApply(page:Int):Observable<HttpResult<DemandPageListBean>>?
        fun handleApply(id:Int,status:Int):Observable<HttpResult<Any>>?
        fun applyDelete(id:Int):Observable<HttpResult<Any>>?
    }

    interface View:BaseContract.View{
        fun onDemandPageListSuccess(bean: DemandPageListBean)
        fun onDeleteDemandSuccess(bean: String)
        /**
         * Applied-to demands reuse DemandPageListBean from the own-demand list, so only the
         * callback tells the two lists apart.
         */
        fun onMyDemandApplySuccess(bean: DemandPageListBean)
        /**
         * The three action results arrive as a String, while paged results arrive as
         * DemandPageListBean.
         */
        fun onHandleApplySuccess(bean: String)
        fun onApplyDeleteSuccess(bean: String)
    }

    interface Presenter : BaseContract.Presenter<View>{
        fun demandPageList(own:Int,page:Int)
        fun deleteDemand(id:Int)
        fun myDemandApply(page: Int)
        fun handleApply(id:Int,status:Int)
        fun applyDelete(id: Int)
    }
}
