/*
 * Fetches a SignPriceListBean with no arguments: the presenter calls the model's getSignPriceList
 * and passes the result to onGetSignPriceListSuccess.
 */
package com.yz.enterprise.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.bean.SignPriceListBean

import io.reactivex.Observable

interface NetSignServicePackageContact {

    interface View : BaseContract.View {
        fun onGetSignPriceListSuccess(bean: SignPriceListBean)
    }

    interface Model : BaseContract.Model {
        fun getSignPriceList(): Observable<HttpResult<SignPriceListBean>>?
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun getSignPriceList()
    }

}
