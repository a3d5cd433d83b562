/*
 * Builds the parameter map for a résumé search and passes it to the enterprise service's
 * getHrSerch call. It returns that call's Observable, or null when the factory or service lookup
 * yields null.
 */
package com.yz.enterprise.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.bean.RecommendJobBean
import com.yz.enterprise.mvp.contract.DownloadResumeContact
import io.reactivex.Observable

class DownloadResumeModel : BaseModel(), DownloadResumeContact.Model {
    override fun getResumeList(token: String, day: String, cg: String, wy: String, edu: String, wo: String, work_off_state: String, yx: String, sx: String, city: String, search: String, page: Int): Observable<HttpResult<RecommendJobBean.HrSerch>>? {
        val params = HashMap<String, String>(2)
        params["token"] = token
        params["day"] = day
        params["cg"] = cg
        params["wy"] = wy
        params["edu"] = edu
        params["wo"] = wo
        params["work_off_state"] = work_off_state
        params["yx"] = yx
        params["sx"] = sx

        // A city of "-1" leaves out both city keys. Any other value is sent twice, under nowCity
        // and nc; for example, city "12" adds nowCity=12 and nc=12.
        if (city != "-1") {
            params["nowCity"] = city
            params["nc"] = city
        }

        params["search"] = search
        params["page"] = page.toString()
        return getRetrofitFactory()?.obtainRetrofitEnterpriseService(EnterpriseService::class.java)?.getHrSerch(params)
    }
}
