/*
 * Checks the view's fields before sending interview invitations: both invite methods read id,
 * times and remarks from the view, show a string resource through emptyEdit and stop when a
 * required field is empty, and otherwise send the request through the model; getJobList fetches a
 * search page without checks.
 */
package com.yz.enterprise.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.enterprise.R
import com.yz.enterprise.mvp.contract.InvitationInterviewContact
import com.yz.enterprise.mvp.model.InvitationInterviewModel

class InvitationInterviewPresenter:BasePresenter<InvitationInterviewModel,InvitationInterviewContact.View>(),
    InvitationInterviewContact.Presenter {
    override fun createModel(): InvitationInterviewModel?=InvitationInterviewModel()
    override fun tjInviteInterviews() {
        // Returning early on a null view lets the following mView!! reads run without another null
        // check on this path.
        if (mView==null)return
        if (mView!!.times.isEmpty()) {
            mView?.emptyEdit(R.string.text_choose_interview_time_label)
            return
        }

        mModel?.tjInviteInterviews(mView!!.id, mView!!.times, mView!!.remarks)?.httpResult(mModel,mView,true){
            mView?.onTjInviteInterviewsSuccess(it.msg?:"")

        }
    }

    override fun inviteInterviews() {
        if (mView==null)return
        // Times are checked before jobId, so when both are empty only the time prompt is shown.
        if (mView!!.times.isEmpty()) {
            mView?.emptyEdit(R.string.text_choose_interview_time_label)
            return
        }
        if (mView!!.jobId.isEmpty()) {
            mView?.emptyEdit(R.string.text_choose_interview_jbo_label)
            return
        }

        mModel?.inviteInterviews(mView!!.id, mView!!.jobId, mView!!.times, mView!!.remarks)?.httpResult(mModel,mView){
            mView?.onInviteInterviewsSuccess(it.msg?:"")

        }
    }

    override fun getJobList(serch: String, page: Int) {

        mModel?.getJobList(serch,page)?.httpResult(mModel,mView,false){
            mView?.onGetJobListSuccess(it.data)

        }

    }


}
