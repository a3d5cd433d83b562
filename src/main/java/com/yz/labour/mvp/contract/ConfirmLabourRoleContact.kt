/*
 * Contract for a searchable, paged contract list: the presenter takes search text and a page
 * number, asks the model for an RxJava Observable, and passes the ContractListBean to the view.
 */
package com.yz.labour.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.labour.bean.ContractListBean
import io.reactivex.Observable

interface ConfirmLabourRoleContact{
    interface Model:BaseContract.Model{
        /**
         * The Observable is nullable, so a presenter must check for null before subscribing.
         */
        fun getContractList(search: String,page:Int):Observable<HttpResult<ContractListBean>>?
    }

    interface View:BaseContract.View{
        fun onGetContractListSuccess(bean:ContractListBean)
    }

    interface Presenter : BaseContract.Presenter<View>{
        fun getContractList(search: String,page:Int)
    }
}
