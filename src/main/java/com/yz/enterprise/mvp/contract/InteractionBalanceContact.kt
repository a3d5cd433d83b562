/*
 * Loads a SafeFrozenBean with no arguments: the presenter calls the model's getSafeFrozenBean and
 * hands the payload inside HttpResult to onGetSafeFrozenBeanSuccess.
 */
package com.yz.enterprise.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.bean.SafeFrozenBean

import io.reactivex.Observable

interface InteractionBalanceContact {
    interface View : BaseContract.View {
        fun onGetSafeFrozenBeanSuccess(bean: SafeFrozenBean)
    }

    interface Model : BaseContract.Model {
        fun getSafeFrozenBean(): Observable<HttpResult<SafeFrozenBean>>?
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun getSafeFrozenBean()
    }


}
