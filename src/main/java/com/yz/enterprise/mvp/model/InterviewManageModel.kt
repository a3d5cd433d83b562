/*
 * Sends interview-management requests through the enterprise Retrofit service rather than the
 * public one. One request changes a resume's status and the other pages through applied resumes.
 * Each builds a string map and returns an Observable, or null if the factory or service is null.
 */
package com.yz.enterprise.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.bean.InterviewBaan
import com.yz.enterprise.mvp.contract.InterviewManageContact
import io.reactivex.Observable
import java.util.HashMap

class InterviewManageModel : BaseModel(),InterviewManageContact.Model{
    override fun resumeStat(id: String, type: Int): Observable<HttpResult<Any>>? {
        var  map = HashMap<String,String>(2)
        map.put("id",id)
        map.put("type",type.toString())
        return getRetrofitFactory()?.obtainRetrofitEnterpriseService(EnterpriseService::class.java)?.resume_stat(map)
    }

    override fun getApplyResume(token: String,page:Int): Observable<HttpResult<InterviewBaan>>? {
        var  map = HashMap<String,String>(2)
        map.put("token",token)
        // emptytype is always sent as "1", together with the token and the page number.
        map.put("emptytype","1")
        map.put("page",page.toString())
        return getRetrofitFactory()?.obtainRetrofitEnterpriseService(EnterpriseService::class.java)?.apply_resume(map)
    }



}
