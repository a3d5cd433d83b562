/*
 * Contract for one contract's detail. The presenter's getContractDetail takes the same integer id
 * as the model request, and the resulting ContractDetailBean goes to onGetContractDetailSuccess.
 */
package com.yz.enterprise.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.bean.ContractDetailBean
import io.reactivex.Observable

interface ContractDetailContact {
    interface View : BaseContract.View {
        fun onGetContractDetailSuccess(bean: ContractDetailBean)
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun getContractDetail(id: Int)
    }

    interface Model : BaseContract.Model {
        fun getContractDetail(id: Int): Observable<HttpResult<ContractDetailBean>>?
    }

}
