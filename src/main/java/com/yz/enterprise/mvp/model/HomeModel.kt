/*
 * Sends the job management requests. setState, setStar, deleteJob and refresh each put one job id
 * in a one-entry map for their own enterprise endpoint. getJobList pages through jobs matching a
 * search string. getCompany and whetherIssueJob call their endpoints with no arguments. Every
 * method returns the service Observable, or null when the factory or service lookup yields null.
 */
package com.yz.enterprise.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.baselib.utils.SPUtils
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.bean.CompanyData
import com.yz.enterprise.bean.RecommendJobBean
import com.yz.enterprise.mvp.contract.HomeContact
import io.reactivex.Observable

class HomeModel : BaseModel(), HomeContact.Model {
    override fun setState(id: String): Observable<HttpResult<Any>>? {
        val params = HashMap<String, String>(1)
        params["id"] = id
        return getRetrofitFactory()?.obtainRetrofitEnterpriseService(EnterpriseService::class.java)?.set_state(params)
    }

    override fun setStar(id: String): Observable<HttpResult<Any>>? {
        val params = HashMap<String, String>(1)
        params["id"] = id
        return getRetrofitFactory()?.obtainRetrofitEnterpriseService(EnterpriseService::class.java)?.set_stat(params)
    }

    override fun deleteJob(id: String): Observable<HttpResult<Any>>? {
        val params = HashMap<String, String>(1)
        params["id"] = id
        return getRetrofitFactory()?.obtainRetrofitEnterpriseService(EnterpriseService::class.java)?.del_job(params)
    }

    override fun getJobList(serch: String, page: Int): Observable<HttpResult<RecommendJobBean.JobList>>? {
        // The token is read from SPUtils under "token" on every call instead of being passed in.
        // The cast expects the stored value to be a String.
        val token = SPUtils.get("token", "") as String
        return getRetrofitFactory()?.obtainRetrofitEnterpriseService(EnterpriseService::class.java)?.getJobList(serch,token,page)
    }

    override fun refresh(id: String): Observable<HttpResult<Any>>? {
        val params = HashMap<String, String>(1)
        params["id"] = id
        return getRetrofitFactory()?.obtainRetrofitEnterpriseService(EnterpriseService::class.java)?.refresh_job(params)
    }

    override fun getCompany(): Observable<HttpResult<CompanyData>>? {
        return getRetrofitFactory()?.obtainRetrofitEnterpriseService(EnterpriseService::class.java)?.company()
    }

    override fun whetherIssueJob(): Observable<HttpResult<Any>>? {
        return getRetrofitFactory()?.obtainRetrofitEnterpriseService(EnterpriseService::class.java)?.whetherIssueJob()
    }
}
