/*
 * Turns the resume search filters into one string map and requests a page of results from the
 * enterprise service's getHrSerch call. Every filter is sent as given, even when empty, except the
 * city, which can be left out.
 */
package com.yz.enterprise.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.bean.RecommendJobBean
import com.yz.enterprise.mvp.contract.ResumeContact

import io.reactivex.Observable

import java.util.HashMap

class ResumeModel : BaseModel(), ResumeContact.Model {

    override fun getResumeList(
        token: String, day: String, cg: String, wy: String, edu: String, wo: String, work_off_state: String,
        yx: String, sx: String, city: String,  search: String, page: Int
    ): Observable<HttpResult<RecommendJobBean.HrSerch>>? {
        val map = HashMap<String, String>(2)
        map["token"] = token
        map["day"] = day
        map["cg"] = cg
        map["wy"] = wy
        map["edu"] = edu
        map["wo"] = wo
        map["work_off_state"] = work_off_state
        map["yx"] = yx
        map["sx"] = sx
        // "-1" means no city filter, so both nowCity and nc are omitted. Any other value, such as
        // "12", is sent under both keys.
        if (city != "-1") {
            map["nowCity"] = city
            map["nc"] = city
        }
        map["search"] = search
        map["page"] = page.toString()
        return getRetrofitFactory()?.obtainRetrofitEnterpriseService(EnterpriseService::class.java)?.getHrSerch(map)
    }
}
