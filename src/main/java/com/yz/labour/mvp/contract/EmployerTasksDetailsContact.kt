/*
 * Contract for an employer's single demand: getDemand takes no arguments and reads id and is_edit
 * from the view getters, while deleteDemand receives its id directly.
 */
package com.yz.labour.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.labour.bean.DemandBean
import io.reactivex.Observable

interface EmployerTasksDetailsContact{
    interface Model:BaseContract.Model{
        fun deleteDemand(id:Int):Observable<HttpResult<Any>>?
        fun getDemand(id:Int,is_edit:Int):Observable<HttpResult<DemandBean>>?
    }

    interface View:BaseContract.View{
        fun onDeleteDemandSuccess(bean: String)
        fun onGetDemandSuccess(bean: DemandBean)
        fun getId():Int
        fun getIsEdit():Int
    }

    interface Presenter : BaseContract.Presenter<View>{
        /**
         * The id is a parameter here, even though the view also exposes getId.
         */
        fun deleteDemand(id:Int)
        fun getDemand()
    }
}
