/*
 * Wraps three demand calls for the employer list: a paged list filtered by own, plus refresh and
 * delete of a single demand by id. Each builds a string map and returns the LabourService call, or
 * null when retrofitFactory or the service lookup is null.
 */
package com.yz.labour.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.api.LabourService
import com.yz.labour.bean.DemandPageListBean
import com.yz.labour.mvp.contract.EmployerContact

import io.reactivex.Observable

import java.util.HashMap

class EmployerModel : BaseModel(), EmployerContact.Model {

    override fun getDemandPageList(own: Int, page: Int): Observable<HttpResult<DemandPageListBean>>? {
        val map = HashMap<String,String>()

        // own is sent as its decimal string, e.g. 1 becomes "1"; no value is filtered out.
        map["own"] = own.toString()
        map["page"] = page.toString()

        return retrofitFactory?.obtainRetrofitPublicService(LabourService::class.java)?.demandPageList(map)
    }

    override fun refreshDemand(id: Int): Observable<HttpResult<Any>>? {
        val map = HashMap<String,String>()
        // id is always sent, even 0 or negative.
        map["id"] = id.toString()

        return retrofitFactory?.obtainRetrofitPublicService(LabourService::class.java)?.refreshDemand(map)
    }

    override fun deleteDemand(id: Int): Observable<HttpResult<Any>>? {
        val map = HashMap<String,String>()
        map["id"] = id.toString()

        return retrofitFactory?.obtainRetrofitPublicService(LabourService::class.java)?.deleteDemand(map)
    }
}
