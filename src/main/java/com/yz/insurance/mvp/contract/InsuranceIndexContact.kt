/*
 * Defines one request path: the presenter's safeHome asks the model for an Observable of a
 * SafehomeBean list. A successful result is delivered to the view's onSafehomeBeanSuccess.
 */
package com.yz.insurance.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.insurance.bean.SafehomeBean
import io.reactivex.Observable

interface InsuranceIndexContact {

    interface Model : BaseContract.Model {
        fun safeHome():Observable<HttpResult<ArrayList<SafehomeBean>>>?
    }

    interface View : BaseContract.View {
        fun onSafehomeBeanSuccess(bean:ArrayList<SafehomeBean>)
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun safeHome()
    }
}
