/*
 * Loads a filtered, paged list of resumes. The stored token is read on each call and sent with
 * every filter string and the page number to the model. httpResult passes the response data to the
 * view on success.
 */
package com.yz.enterprise.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.baselib.utils.SPUtils
import com.yz.enterprise.mvp.contract.ResumeContact
import com.yz.enterprise.mvp.model.ResumeModel

class ResumePresenter : BasePresenter<ResumeModel, ResumeContact.View>(), ResumeContact.Presenter {
    override fun createModel() = ResumeModel()

    override fun getResumeList(
        day: String,
        cg: String,
        wy: String,
        edu: String,
        wo: String,
        work_off_state: String,
        yx: String,
        sx: String,
        city: String,
        search: String,
        page: Int
    ) {
        // The token is read fresh on every request rather than cached, so a newly saved token is
        // used on the next call.
        val token = SPUtils.get("token", "") as String

        mModel?.getResumeList(
            token,
            day,
            cg,
            wy,
            edu,
            wo,
            work_off_state,
            yx,
            sx,
            city,
            search,
            page
        )?.httpResult(mModel, mView, true) {
            mView?.onGetResumeListSuccess(it.data)
        }
    }
}
