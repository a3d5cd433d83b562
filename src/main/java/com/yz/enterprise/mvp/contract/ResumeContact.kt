/*
 * Runs a filtered, paged resume search: the presenter's getResumeList takes every filter and the
 * page but no token, so the presenter must add the token as the model's first argument.
 */
package com.yz.enterprise.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.bean.RecommendJobBean

import io.reactivex.Observable

interface ResumeContact {


    interface View : BaseContract.View {
        fun onGetResumeListSuccess(info: RecommendJobBean.HrSerch)
    }

    interface Model : BaseContract.Model {
        fun getResumeList(token: String, day: String, cg: String, wy: String, edu: String, wo: String,
                          work_off_state: String, yx: String, sx: String, city: String, search: String, page: Int)
                : Observable<HttpResult<RecommendJobBean.HrSerch>>?
    }

    interface Presenter : BaseContract.Presenter<View> {
        /**
         * After the token, the argument order matches the model's, except that the search text is
         * named serch here and search there.
         */
        fun getResumeList(day: String, cg: String, wy: String, edu: String, wo: String,
                          work_off_state: String, yx: String, sx: String, city: String, serch: String, page: Int)
    }


}
