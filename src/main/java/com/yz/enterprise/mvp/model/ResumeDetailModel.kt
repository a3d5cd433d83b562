/*
 * Issues three enterprise-service requests keyed by a single resume id: is_video_up, video_up and
 * hr_worker for the resume detail. Each builds a one-entry map holding the id as a string. Each
 * returns null if the factory or service is unavailable.
 */
package com.yz.enterprise.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.bean.ResumeDetailBean
import com.yz.enterprise.bean.VideoUp
import com.yz.enterprise.mvp.contract.ResumeDetailContact

import io.reactivex.Observable

import java.util.HashMap

class ResumeDetailModel : BaseModel(), ResumeDetailContact.Model {
    override fun isVideoUp(id: Int): Observable<HttpResult<VideoUp>>? {
        val map = HashMap<String, String>(2)
        map["id"] = id.toString()
        return getRetrofitFactory()?.obtainRetrofitEnterpriseService(EnterpriseService::class.java)?.is_video_up(map)
    }

    override fun videoUp(id: Int): Observable<HttpResult<Any>>? {
        val map = HashMap<String, String>(2)
        map["id"] = id.toString()
        return getRetrofitFactory()?.obtainRetrofitEnterpriseService(EnterpriseService::class.java)?.video_up(map)
    }

    override fun getResumeDetails(id: Int): Observable<HttpResult<ResumeDetailBean>>? {
        val map = HashMap<String, String>(2)
        map["id"] = id.toString()
        // The detail comes from the hr_worker endpoint, so the method name and the service call
        // differ.
        return getRetrofitFactory()?.obtainRetrofitEnterpriseService(EnterpriseService::class.java)?.hr_worker(map)

    }

}
