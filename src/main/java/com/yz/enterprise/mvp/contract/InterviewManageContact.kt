/*
 * Pages through applications as InterviewBaan results with getApplyResume. resumeStat sends an id
 * and a type, and its outcome reaches onLibraryAaddSuccess as a String.
 */
package com.yz.enterprise.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.bean.InterviewBaan

import io.reactivex.Observable

interface InterviewManageContact {
    interface View : BaseContract.View {
        fun onLibraryAaddSuccess(info: String)
        fun onApplyResumeSuccess(info: InterviewBaan)
    }

    interface Model : BaseContract.Model {
        fun resumeStat(id: String, type: Int): Observable<HttpResult<Any>>?
        fun getApplyResume(token: String, page: Int): Observable<HttpResult<InterviewBaan>>?
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun resumeStat(id: String, type: Int)
        /**
         * The presenter takes only page, but the model also needs a token, so the presenter must
         * supply it.
         */
        fun getApplyResume(page: Int)
    }


}
