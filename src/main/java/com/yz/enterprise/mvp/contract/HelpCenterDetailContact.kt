/*
 * Contract for three kinds of detail: a help entry by id, an explanation by type, and an activity
 * by id. Each has a presenter call, a model Observable of the same argument, and its own view
 * callback.
 */
package com.yz.enterprise.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.bean.ActivityDetailsBean
import com.yz.enterprise.bean.ExplaBean
import com.yz.enterprise.bean.SignHelpDetail
import io.reactivex.Observable

interface HelpCenterDetailContact {
    interface View:BaseContract.View{
        fun onGetSignHelpDetailSuccess(bean: SignHelpDetail)

        fun onGetExplainSuccess(bean: ExplaBean)

        fun onGetActivityDetailSuccess(bean: ActivityDetailsBean)
    }

    interface Presenter:BaseContract.Presenter<View>{
        fun getSignHelpDetail(id:Int)

        /**
         * Unlike the other two requests, getExplain is keyed by a type number rather than an id.
         */
        fun getExplain(type:Int)

        fun getActivityDetail(id:Int)
    }

    interface Model:BaseContract.Model{
        fun getSignHelpDetail(id: Int): Observable<HttpResult<SignHelpDetail>>?

        fun getExplain(type: Int): Observable<HttpResult<ExplaBean>>?

        fun getActivityDetail(id: Int): Observable<HttpResult<ActivityDetailsBean>>?
    }
}
