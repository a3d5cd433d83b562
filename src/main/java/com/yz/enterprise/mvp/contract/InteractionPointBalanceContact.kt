/*
 * Loads an ActivityBean with no arguments. Unlike the other contracts here that use ActivityBean,
 * this view's onGetActivitySuccess accepts null.
 */
package com.yz.enterprise.mvp.contract

import com.yz.baselib.api.ActivityBean
import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult

import io.reactivex.Observable

interface InteractionPointBalanceContact {
    interface View : BaseContract.View {
        fun onGetActivitySuccess(bean: ActivityBean?)
    }

    interface Model : BaseContract.Model {
        fun getActivity(): Observable<HttpResult<ActivityBean>>?
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun getActivity()
    }


}
