/*
 * Contract for the home screen. It loads the company and a paged, searchable job list. It also
 * acts on single jobs by string id to star, refresh, change state or delete them, each reporting a
 * message string to the view.
 */
package com.yz.enterprise.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.bean.CompanyData
import com.yz.enterprise.bean.RecommendJobBean
import io.reactivex.Observable

interface HomeContact {
    interface View : BaseContract.View {
        fun onGetSuccess(info: CompanyData)

        fun onGetJobListSuccess(list: RecommendJobBean.JobList)

        fun onSetStarSuccess(info: String)

        fun onRefreshSuccess(info: String)

        fun onSetStateSuccess(info: String)

        fun onDeleteJobSuccess(info: String)

        /**
         * This success callback carries no data. The model returns HttpResult<Any>, so only
         * success or failure reaches the view.
         */
        fun onWhetherIssueJobSuccess()
    }

    interface Model : BaseContract.Model {
        fun getJobList(serch: String, page: Int): Observable<HttpResult<RecommendJobBean.JobList>>?

        fun getCompany(): Observable<HttpResult<CompanyData>>?

        fun setStar(id: String): Observable<HttpResult<Any>>?

        fun refresh(id: String): Observable<HttpResult<Any>>?

        fun setState(id: String): Observable<HttpResult<Any>>?

        fun deleteJob(id: String): Observable<HttpResult<Any>>?

        fun whetherIssueJob(): Observable<HttpResult<Any>>?

    }

    interface Presenter : BaseContract.Presenter<View> {
        fun getJobList(serch: String, page: Int)
        fun getCompany()
        fun setStar(id: String)
        /**
         * The presenter's refreshJob corresponds to the model's refresh, and its result arrives
         * through onRefreshSuccess.
         */
        fun refreshJob(id: String)
        fun setState(id: String)
        fun deleteJob(id: String)
        /**
         * whetherIssueJob takes no arguments at any layer, so everything it needs comes from
         * outside this contract.
         */
        fun whetherIssueJob()
    }


}
