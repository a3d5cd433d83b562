/*
 * Contract for a searchable, paged contract list with the same shape as ConfirmLabourRoleContact:
 * search text and a page go in, and a ContractListBean reaches the view.
 */
package com.yz.labour.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.labour.bean.ContractListBean
import io.reactivex.Observable

interface ContractorListContact{
    interface Model:BaseContract.Model{
        /**
         * The Observable is nullable and must be checked before subscribing.
         */
        fun getContractList(search: String,page:Int):Observable<HttpResult<ContractListBean>>?
    }

    interface View:BaseContract.View{
        fun onGetContractListSuccess(bean: ContractListBean)
    }

    interface Presenter : BaseContract.Presenter<View>{
        fun getContractList(search: String,page:Int)
    }
}
