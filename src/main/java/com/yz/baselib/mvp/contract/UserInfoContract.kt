/*
 * The Presenter's getUserInfo takes no token, but the Model needs one, so it has to come from
 * elsewhere; on success the View receives an HrBean.
 */
package com.yz.baselib.mvp.contract

import com.yz.baselib.api.HrBean
import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import io.reactivex.Observable

interface UserInfoContract {

    interface View : BaseContract.View {
        fun onGetUserInfoSuccess(hrBean: HrBean)
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun getUserInfo()
    }

    interface Model : BaseContract.Model {
        fun getUserInfo(token: String): Observable<HttpResult<HrBean>>?
    }

}
