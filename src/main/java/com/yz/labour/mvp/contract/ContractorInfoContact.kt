/*
 * Contract for showing the current contractor's own details: getContract takes no id, so the model
 * decides which contractor is loaded, and the view receives the ContractorDetailBean.
 */
package com.yz.labour.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.labour.bean.ContractorDetailBean
import io.reactivex.Observable

interface ContractorInfoContact{
    interface Model:BaseContract.Model{
        fun getContract():Observable<HttpResult<ContractorDetailBean>>?
    }

    interface View:BaseContract.View{
        fun onGetContractSuccess(detailBean: ContractorDetailBean)
    }

    interface Presenter : BaseContract.Presenter<View>{
        fun getContract()
    }
}
