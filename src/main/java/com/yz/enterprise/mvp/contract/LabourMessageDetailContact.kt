/*
 * Loads a LabourMessageDetailBean by id: getDenadndMsgDet forwards the id to the model method of
 * the same name and passes the result to onGetDenadndMsgDetSuccess.
 */
package com.yz.enterprise.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.bean.LabourMessageDetailBean

import io.reactivex.Observable

interface LabourMessageDetailContact {
    interface View : BaseContract.View {
        fun onGetDenadndMsgDetSuccess(bean: LabourMessageDetailBean)
    }

    interface Model : BaseContract.Model {
        fun getDenadndMsgDet(id: Int): Observable<HttpResult<LabourMessageDetailBean>>?
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun getDenadndMsgDet(id: Int)
    }


}
