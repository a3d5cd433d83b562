/*
 * Contract for the contract list screen, covering three things: a paged list filtered by status, a
 * sign index summary, and deletion. Each presenter call matches one model request with the same
 * parameters and one view callback.
 */
package com.yz.enterprise.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.bean.ContractListBean
import com.yz.enterprise.bean.SignIndexBean
import io.reactivex.Observable

interface ContractListContact {

    interface View : BaseContract.View {
        fun onGetContractListSuccess(list: ContractListBean)

        fun onGetSignIndexBeanSuccess(bean: SignIndexBean)

        fun onDelSignSuccess(info: String)
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun getContractList(status :Int,page: Int)

        fun getSignIndexBean()

        /**
         * delSign passes type and ids to the model unchanged. On success the view gets only a
         * message string, not an updated list.
         */
        fun delSign(type: Int, ids: Int)
    }

    interface Model : BaseContract.Model {
        fun getContractList(status :Int,page: Int): Observable<HttpResult<ContractListBean>>?

        fun getSignIndexBean(): Observable<HttpResult<SignIndexBean>>?

        fun delSign(type: Int, ids: Int): Observable<HttpResult<Any>>?
    }
}
