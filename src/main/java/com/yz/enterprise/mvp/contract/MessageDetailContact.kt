/*
 * Loads one CompanyMsgDetail by id: the presenter forwards the id to the model's
 * getCompanyMsgDetail and passes the result to onGetCompanyMsgDetailSuccess.
 */
package com.yz.enterprise.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.bean.CompanyMsgDetail

import io.reactivex.Observable

interface MessageDetailContact {


    interface View : BaseContract.View {
        fun onGetCompanyMsgDetailSuccess(bean: CompanyMsgDetail)
    }

    interface Model : BaseContract.Model {
        fun getCompanyMsgDetail(id: Int): Observable<HttpResult<CompanyMsgDetail>>?
    }


    interface Presenter : BaseContract.Presenter<View> {
        fun getCompanyMsgDetail(id: Int)
    }


}
