/*
 * Handles interview invitations. The presenter methods inviteInterviews and tjInviteInterviews
 * take no arguments, so the view's id, jobId, times and remarks properties are the only inputs the
 * contract offers for the model's matching parameters.
 */
package com.yz.enterprise.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.bean.RecommendJobBean

import io.reactivex.Observable

interface InvitationInterviewContact {
    interface View : BaseContract.View {
        val remarks: String
        val times: String
        val jobId: String
        val id: Int
        fun emptyEdit(msg: Int)
        fun onInviteInterviewsSuccess(info: String)
        fun onTjInviteInterviewsSuccess(info: String)
        fun onGetJobListSuccess(list: RecommendJobBean.JobList)
    }

    interface Model : BaseContract.Model {
        fun getJobList(serch: String, page: Int): Observable<HttpResult<RecommendJobBean.JobList>>?
        fun inviteInterviews(id: Int, job_id: String, times: String, remarks: String): Observable<HttpResult<Any>>?
        fun tjInviteInterviews(id: Int, times: String, remarks: String): Observable<HttpResult<Any>>?
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun inviteInterviews()
        fun tjInviteInterviews()
        /**
         * serch and page go straight to the model, and the result arrives as
         * RecommendJobBean.JobList.
         */
        fun getJobList(serch: String, page: Int)
    }


}
