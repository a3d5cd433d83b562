/*
 * Builds labour-request calls. Each method turns its Int arguments into strings in a fresh HashMap
 * under fixed keys and hands the map to the matching LabourService method. It returns that
 * method's Observable without subscribing to it. The service is reached through
 * getRetrofitFactory() with safe calls, so a missing factory or service gives null instead of an
 * Observable, and callers must handle that null.
 */
package com.yz.labour.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.api.LabourService
import com.yz.labour.bean.DemandPageListBean
import com.yz.labour.mvp.contract.MyLabourContact

import io.reactivex.Observable

class MyLabourModel : BaseModel(), MyLabourContact.Model {
    /**
     * Sends both id and status, so id 7 with status 2 becomes {"id":"7","status":"2"}.
     */
    override fun handleApply(id: Int, status: Int): Observable<HttpResult<Any>>? {
        val map = HashMap<String, String>()
        map["id"] = id.toString()
        map["status"] = status.toString()
        return getRetrofitFactory()
            ?.obtainRetrofitPublicService(LabourService::class.java)
            ?.handleApply(map)
    }

    override fun applyDelete(id: Int): Observable<HttpResult<Any>>? {
        val map = HashMap<String, String>()
        map["id"] = id.toString()
        return getRetrofitFactory()
            ?.obtainRetrofitPublicService(LabourService::class.java)
            ?.applyDelete(map)
    }

    override fun myDemandApply(page: Int): Observable<HttpResult<DemandPageListBean>>? {
        val map = HashMap<String, String>()
        map["page"] = page.toString()
        return getRetrofitFactory()
            ?.obtainRetrofitPublicService(LabourService::class.java)
            ?.myDemandApply(map)
    }

    override fun deleteDemand(id: Int): Observable<HttpResult<Any>>? {
        val map = HashMap<String, String>()
        map["id"] = id.toString()
        return getRetrofitFactory()
            ?.obtainRetrofitPublicService(LabourService::class.java)
            ?.deleteDemand(map)
    }

    /**
     * own and page are sent together as strings; in this class only demandPageList and
     * myDemandApply take a page number.
     */
    override fun demandPageList(own: Int, page: Int): Observable<HttpResult<DemandPageListBean>>? {
        val map = HashMap<String, String>()
        map["own"] = own.toString()
        map["page"] = page.toString()
        return getRetrofitFactory()
            ?.obtainRetrofitPublicService(LabourService::class.java)
            ?.demandPageList(map)
    }
}
