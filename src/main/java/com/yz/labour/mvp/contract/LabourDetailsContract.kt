/*
 * Contract for a labour worker's detail screen: both presenter methods take no arguments and use
 * the view's labour id to load the details or to apply to join, then call the matching view
 * callback.
 */
package com.yz.labour.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.labour.bean.LabourDetailsBean
import io.reactivex.Observable

interface LabourDetailsContract {
    interface Model: BaseContract.Model {

        /**
         * 获取劳务工详情
         */
        fun getLabourDetails(id:Int): Observable<HttpResult<LabourDetailsBean>>?

        /**
         * 申请加入
         */
        fun applyForJoinOrder(id:Int): Observable<HttpResult<Any>>?

    }

    interface View: BaseContract.View {
        /**
         * 获取劳务工详情
         */
        fun onGetLabourDetailsSuccess(data:LabourDetailsBean)

        /**
         * The only id the view exposes, so both presenter requests depend on it.
         */
        fun getLabourId():Int
        /**
         * 申请加入
         */
        fun onApplyForJoinOrderSuccess()
        /**
         * An apply outcome separate from success, and the presenter decides which response
         * triggers it.
         */
        fun onApplyErrorNotLabourInfo()
    }

    interface Presenter : BaseContract.Presenter<View>
    {
        /**
         * 获取劳务工详情
         */
        fun httpGetLabourDetails()
        /**
         * 申请加入
         */
        fun httpApplyForJoinSuccess()
    }
}
