/*
 * Handles job postings: getPublish loads a RecommendJobBean.JobPublish and postAddPublish submits
 * the form. Both presenter methods take no arguments, so the view's properties are the only source
 * for the model's values.
 */
package com.yz.enterprise.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.bean.RecommendJobBean

import io.reactivex.Observable

interface ReleaseRecruitmentContact {
    interface View : BaseContract.View {
        /**
         * latitude and longitude are nullable here but are non-null Double in postAddPublish, so
         * the presenter must resolve null before it calls the model.
         */
        val latitude: Double?
        val longitude: Double?
        val jobId: Int
        val cityId: Int
        val category: Int
        val jobName: String
        val salary: Int
        val jobNumber: Int
        val jobState: Int
        val workYear: Int
        val education: Int
        val jobGood: String
        val address: String
        /**
         * houseNumber is non-null here, although postAddPublish accepts null for it.
         */
        val houseNumber: String
        val jobDepartment: String
        val jobContentRemarks: String
        val jobContent: String
        fun emptyEdit(msg: Int)
        fun onGetPublishSuccess(bean: RecommendJobBean.JobPublish)
        fun onPostAddPublishSuccess(str: String)
    }

    interface Model : BaseContract.Model {
        /**
         * getPublish needs an id, and jobId is the view's only Int property that could supply it.
         */
        fun getPublish(id: Int): Observable<HttpResult<RecommendJobBean.JobPublish>>?
        fun postAddPublish(id: Int, cityid: Int, category: Int, job_name: String, job_content: String,
                           job_number: Int, job_state: Int, work_year: Int, education: Int, job_good: String,
                           salary: Int, address: String, latitude: Double, longitude: Double, houseNumber: String?,
                           job_department: String, job_content_remarks: String): Observable<HttpResult<Any>>?
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun getPublish()
        fun postAddPublish()
    }


}
