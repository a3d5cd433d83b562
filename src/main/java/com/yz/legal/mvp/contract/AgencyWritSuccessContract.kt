/*
 * Defines the roles for fetching the writ entry list. Neither the presenter call nor the model
 * call takes arguments, and the fetched list reaches the view through onGetListAgencyWritSuccess.
 */
package com.yz.legal.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.legal.api.AgencyWritSuccessBean

import io.reactivex.Observable

interface AgencyWritSuccessContract {

    interface View : BaseContract.View {

        fun onGetListAgencyWritSuccess(list: List<AgencyWritSuccessBean>)
    }

    interface Presenter : BaseContract.Presenter<View> {

        fun httpGetWritList()
    }

    interface Model : BaseContract.Model {

        fun httpGetWritList(): Observable<HttpResult<List<AgencyWritSuccessBean>>>?
    }
}
