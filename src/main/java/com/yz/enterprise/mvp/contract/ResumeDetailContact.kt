/*
 * Shows a resume's details. getResumeDetails takes no id, so resumeId is its only source, and the
 * loaded ResumeDetailBean reaches onGetResumeSuccess. videoUp and isVideoUp take an explicit id.
 */
package com.yz.enterprise.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.adapter.ResumeDetailAdapter
import com.yz.enterprise.bean.ResumeDetailBean
import com.yz.enterprise.bean.VideoUp

import io.reactivex.Observable

interface ResumeDetailContact {
    interface View : BaseContract.View {
        val resumeId: Int
        fun onEmptyValue(str: String)
        fun onGetIsVideoUpSuccess(info: VideoUp)
        fun onVideoUpSuccess(info: String)
        fun onGetResumeSuccess(data: ResumeDetailBean)
        fun onNeatenEditResumeList(list: MutableList<ResumeDetailAdapter.Bean>)
        fun onNeatenPreviewResumeList(list: MutableList<ResumeDetailAdapter.Bean>)
    }

    interface Model : BaseContract.Model {
        fun videoUp(id: Int): Observable<HttpResult<Any>>?
        fun isVideoUp(id: Int): Observable<HttpResult<VideoUp>>?
        fun getResumeDetails(id: Int): Observable<HttpResult<ResumeDetailBean>>?

    }

    interface Presenter : BaseContract.Presenter<View> {
        fun videoUp(id: Int)
        fun isVideoUp(id: Int)
        fun getResumeDetails()
        /**
         * neatenEditResumeList and neatenPreviewResumeList have no model counterpart. They take a
         * ResumeDetailBean that is already loaded and report lists of ResumeDetailAdapter.Bean
         * through the matching onNeaten callbacks.
         */
        fun neatenEditResumeList(data: ResumeDetailBean)
        fun neatenPreviewResumeList(data: ResumeDetailBean)
    }


}
