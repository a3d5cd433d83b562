/*
 * Sends the collect request and loads a demand through LabourService, each call returning a
 * nullable Observable.
 */
package com.yz.labour.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.api.LabourService
import com.yz.labour.bean.DemandBean
import com.yz.labour.mvp.contract.ContractorSeeEmployerDetailContact

import io.reactivex.Observable

import java.util.HashMap

class ContractorSeeEmployerDetailModel : BaseModel(), ContractorSeeEmployerDetailContact.Model {
    override fun collectDemand(id: Int, type: Int): Observable<HttpResult<Any>>? {
        val map  =HashMap<String,String>()
        // Here id and type are always sent, even when zero.
        map["id"] = id.toString()
        map["type"] = type.toString()
        return retrofitFactory?.obtainRetrofitPublicService(LabourService::class.java)?.collectDemand(map)
    }

    override fun getDemand(id: Int, is_edit: Int): Observable<HttpResult<DemandBean>>? {
        val map = HashMap<String,String>()
        // Unlike collectDemand, a non-positive id is dropped from the map, so id 0 sends only
        // is_edit.
        if (id > 0 ){
            map["id"] = id.toString()
        }
        map["is_edit"] = is_edit.toString()

        return retrofitFactory?.obtainRetrofitPublicService(LabourService::class.java)?.getDemand(map)
    }

}
