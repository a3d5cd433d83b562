/*
 * Fetches index data from the enterprise service: tool entries, an info message, activity lists
 * and the shopHr call. Each request except shopHr sends a string map with one fixed or paged key.
 * Each returns the service Observable, or null when the factory or service lookup yields null.
 */
package com.yz.enterprise.mvp.model

import com.yz.baselib.api.ActivityBean
import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.bean.GetinfomsgBean
import com.yz.enterprise.bean.IndexTool
import com.yz.enterprise.mvp.contract.IndexContact
import io.reactivex.Observable
import java.util.ArrayList

class IndexModel : BaseModel(), IndexContact.Model {
    override fun getMobileIndex(): Observable<HttpResult<ArrayList<IndexTool>>>? {
        val params = HashMap<String, String>()
        params["tokentype"] = "1"
        return getRetrofitFactory()?.obtainRetrofitPublicService(EnterpriseService::class.java)?.getMobileIndex(params)
    }

    override fun getInfoMsg(): Observable<HttpResult<GetinfomsgBean>>? {
        val params = HashMap<String, String>()
        params["emptytype"] = "1"
        return getRetrofitFactory()?.obtainRetrofitPublicService(EnterpriseService::class.java)?.getinfomsg(params)
    }

    /**
     * This overload fixes limit at "2" and sends no page. The overload below sends only the
     * requested page; for example, page 3 sends page="3". Both use the same getActivityBean
     * endpoint.
     */
    override fun getActivity(): Observable<HttpResult<ActivityBean>>? {
        val map = HashMap<String, String>()
        map["limit"] = "2"
        return getRetrofitFactory()?.obtainRetrofitPublicService(EnterpriseService::class.java)?.getActivityBean(map)
    }

    override fun getActivity(page: Int): Observable<HttpResult<ActivityBean>>? {
        val map = HashMap<String, String>()
        map["page"] = page.toString()
        return getRetrofitFactory()?.obtainRetrofitPublicService(EnterpriseService::class.java)?.getActivityBean(map)
    }

    override fun shopHr(): Observable<HttpResult<Any>>? {
        return getRetrofitFactory()?.obtainRetrofitPublicService(EnterpriseService::class.java)?.shopHr()
    }
}
