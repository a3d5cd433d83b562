/*
 * Loads recharge records: geTrechargeList pages through a RechargeListBean, and getrechargedet
 * loads one RechargeDetailBean by id. Each result goes to its own view callback.
 */
package com.yz.enterprise.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.bean.RechargeDetailBean
import com.yz.enterprise.bean.RechargeListBean

import io.reactivex.Observable

interface RechargeListContact {
    interface View : BaseContract.View {
        fun onGeTrechargeListSuccess(bean: RechargeListBean)
        /**
         * The callback names differ in case from the request names, for example geTrecharge
         * against GeTrecharge.
         */
        fun onGetrechargedetSuccess(bean: RechargeDetailBean)
    }

    interface Model : BaseContract.Model {
        fun geTrechargeList(page: Int): Observable<HttpResult<RechargeListBean>>?
        fun getrechargedet(id: Int): Observable<HttpResult<RechargeDetailBean>>?
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun geTrechargeList(page: Int)
        fun getrechargedet(id: Int)
    }


}
