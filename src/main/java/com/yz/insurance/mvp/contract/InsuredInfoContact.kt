/*
 * Declares two parameterless list requests, each delivered to a matching view success callback.
 * safeList yields SafeListBean items and insuranceList yields plain strings. The model methods
 * return nullable Observables, so a caller has to handle null.
 */
package com.yz.insurance.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.insurance.bean.SafeListBean
import io.reactivex.Observable

interface InsuredInfoContact {

    interface Model : BaseContract.Model {
        fun safeList():Observable<HttpResult<ArrayList<SafeListBean>>>?
        fun insuranceList():Observable<HttpResult<ArrayList<String>>>?
    }

    interface View : BaseContract.View {
        fun onGetSafeListSuccess(bean:ArrayList<SafeListBean>)
        fun onGetInsuranceListSuccess(bean:ArrayList<String>)
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun safeList()
        fun insuranceList()
    }
}
