/*
 * Presenter for the resume download list. It loads a filtered, paged list of resumes using the
 * saved token and passes the reply's data to the view.
 */
package com.yz.enterprise.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.baselib.utils.SPUtils
import com.yz.enterprise.mvp.contract.DownloadResumeContact
import com.yz.enterprise.mvp.model.DownloadResumeModel

/**
 * 下载简历
 */

class DownloadResumePresenter : BasePresenter<DownloadResumeModel, DownloadResumeContact.View>(),
    DownloadResumeContact.Presenter {
    override fun createModel(): DownloadResumeModel {
        return DownloadResumeModel()
    }

    override fun getResumeList(
        day: String,
        cg: String,
        wy: String,
        edu: String,
        wo: String,  work_off_state:String, yx: String, sx: String,
        city: String,
        search: String,
        page: Int
    ) {
        // The token defaults to an empty string, and the cast throws if the stored value is not a
        // String.
        val token = SPUtils.get("token", "") as String
        // The token comes first, then every filter in parameter order, then the page number.
        mModel?.getResumeList(token,day,cg,wy,edu,wo,work_off_state,yx,sx,city,search,page)?.httpResult(mModel, mView, true){
            mView?.onGetResumeListSuccess(it.data)
        }
    }

}
