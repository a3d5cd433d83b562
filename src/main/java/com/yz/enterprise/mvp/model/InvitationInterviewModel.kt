/*
 * Loads the job list used when inviting a candidate to an interview, and submits invitations
 * through the enterprise Retrofit service. There are two submit paths: tjInviteInterviews sends no
 * job_id, while inviteInterviews sends the chosen one. All three return Observables, or null if
 * the factory or service is null.
 */
package com.yz.enterprise.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.baselib.utils.SPUtils
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.bean.RecommendJobBean
import com.yz.enterprise.mvp.contract.InvitationInterviewContact
import io.reactivex.Observable
import java.util.HashMap

class InvitationInterviewModel  : BaseModel(),InvitationInterviewContact.Model {
    override fun getJobList(serch: String,page:Int): Observable<HttpResult<RecommendJobBean.JobList>>? {
        // Reads the saved token, with an empty string as the default. The cast assumes the stored
        // value is a String.
        var token = SPUtils.get("token","") as String
        return getRetrofitFactory()?.obtainRetrofitEnterpriseService(EnterpriseService::class.java)?.getJobList(serch,token,page)
    }

    override fun tjInviteInterviews(id: Int, times: String, remarks: String): Observable<HttpResult<Any>>? {
        var map = HashMap<String, String>(3)
        map.put("id",id.toString())
        map.put("times",times)
        // Remarks are optional: an empty string leaves the key out of the request instead of
        // sending it blank.
        if(!"".equals(remarks)) map.put("remarks",remarks)
        return getRetrofitFactory()?.obtainRetrofitEnterpriseService(EnterpriseService::class.java)?.tj_invite_interviews(map)
    }

    override fun inviteInterviews(id: Int, job_id: String, times: String, remarks: String): Observable<HttpResult<Any>>? {
        var map = HashMap<String, String>(3)
        map.put("id",id.toString())
        map.put("job_id",job_id)
        map.put("times",times)
        // The same rule as above applies here, so only id, job_id and times are sent when no
        // remark is typed.
        if(!"".equals(remarks)) map.put("remarks",remarks)
        return getRetrofitFactory()?.obtainRetrofitEnterpriseService(EnterpriseService::class.java)?.invite_interviews(map)
    }

}
