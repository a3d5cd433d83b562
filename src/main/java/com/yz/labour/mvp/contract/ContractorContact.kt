/*
 * Contract for a searchable, paged demand list: the presenter passes search text and a page to the
 * model and hands the resulting DemandPageListBean to the view.
 */
package com.yz.labour.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.labour.bean.DemandPageListBean
import io.reactivex.Observable

interface ContractorContact{
    interface Model:BaseContract.Model{
        /**
         * Unlike most models here, this Observable is non-null, so no null check is needed before
         * subscribing.
         */
        fun demandPageList(search:String,page:Int):Observable<HttpResult<DemandPageListBean>>
    }

    interface View:BaseContract.View{
        fun onDemandPageListSuccess(bean: DemandPageListBean)
    }

    interface Presenter : BaseContract.Presenter<View>{
        fun demandPageList(search: String,page:Int)
    }
}
