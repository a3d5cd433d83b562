/*
 * Runs two independent requests with no arguments: getSignIndexBean yields a SignIndexBean and
 * getBeginVerify yields a BeginVerifyBean. Each result goes to its own view callback.
 */
package com.yz.enterprise.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.bean.BeginVerifyBean
import com.yz.enterprise.bean.SignIndexBean

import io.reactivex.Observable

interface NetSignMainContact {

    interface View : BaseContract.View {
        fun onGetSignIndexBeanSuccess(bean: SignIndexBean)
        fun onGetBeginVerifySuccess(bean: BeginVerifyBean)
    }

    interface Model : BaseContract.Model {
        fun getSignIndexBean(): Observable<HttpResult<SignIndexBean>>?
        fun getBeginVerify(): Observable<HttpResult<BeginVerifyBean>>?
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun getSignIndexBean()
        fun getBeginVerify()
    }

}
