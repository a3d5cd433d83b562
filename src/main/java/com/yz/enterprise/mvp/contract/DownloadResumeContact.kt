/*
 * Contract for a filtered, paged resume list. The presenter takes ten text filters and a page
 * number. The model takes the same plus a token and returns a RecommendJobBean.HrSerch for the
 * view.
 */
package com.yz.enterprise.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.bean.RecommendJobBean
import io.reactivex.Observable

interface DownloadResumeContact {
    interface View : BaseContract.View {
        fun onGetResumeListSuccess(info: RecommendJobBean.HrSerch)
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun getResumeList(day: String, cg: String, wy: String, edu: String,
                          wo: String, work_off_state: String, yx: String, sx: String, city: String, serch: String,page: Int)
    }

    interface Model : BaseContract.Model {
        /**
         * The presenter's serch parameter lines up with the model's search. All filters are
         * strings, so arguments swapped by position still compile; match them in order.
         */
        fun getResumeList(token: String, day: String, cg: String, wy: String, edu: String,
                          wo: String, work_off_state: String, yx: String, sx: String, city: String, search: String,page: Int): Observable<HttpResult<RecommendJobBean.HrSerch>>?
    }
}
