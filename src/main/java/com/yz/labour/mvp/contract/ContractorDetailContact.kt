/*
 * Contract for one contractor's detail screen: the presenter loads the detail by id and sends a
 * collect action by id and type, and each result goes to its own view callback.
 */
package com.yz.labour.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.labour.bean.ContractorDetailBean
import io.reactivex.Observable

interface ContractorDetailContact{
    interface Model:BaseContract.Model{
        fun getContract(id:Int):Observable<HttpResult<ContractorDetailBean>>
        /**
         * Emits HttpResult<Any>, but the view receives a String through onCollectContractSuccess,
         * so the presenter converts the result.
         */
        fun collectContract(id:Int,type:Int):Observable<HttpResult<Any>>
    }

    interface View:BaseContract.View{
        fun onGetContractSuccess(bean: ContractorDetailBean)
        fun onCollectContractSuccess(bean: String)
    }

    interface Presenter : BaseContract.Presenter<View>{
        fun getContract(id:Int)
        fun collectContract(id:Int,type:Int)
    }
}
