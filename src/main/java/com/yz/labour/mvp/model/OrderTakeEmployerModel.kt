/*
 * Provides the employer side's demand requests: fetching an application, answering it with a
 * status and loading a demand. Each method converts its Int arguments to strings in a fresh
 * HashMap and returns the LabourService Observable without subscribing. The result is null when
 * getRetrofitFactory() or the service it returns is null.
 */
package com.yz.labour.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.api.LabourService
import com.yz.labour.bean.DemandApplyBean
import com.yz.labour.bean.DemandBean
import com.yz.labour.mvp.contract.OrderTakeEmployerContact

import io.reactivex.Observable

class OrderTakeEmployerModel: BaseModel(), OrderTakeEmployerContact.Model {
    override fun getDemandApply(id: Int): Observable<HttpResult<DemandApplyBean>>? {
        val map = HashMap<String, String>()
        map["id"] = id.toString()
        return getRetrofitFactory()
            ?.obtainRetrofitPublicService(LabourService::class.java)
            ?.getDemandApply(map)
    }

    /**
     * Both keys are always set, so a status of 0 is still sent as "0".
     */
    override fun handleApply(id: Int, status: Int): Observable<HttpResult<Any>>? {
        val map = HashMap<String, String>()
        map["id"] = id.toString()
        map["status"] = status.toString()
        return getRetrofitFactory()
            ?.obtainRetrofitPublicService(LabourService::class.java)
            ?.handleApply(map)
    }

    override fun getDemand(is_edit: Int, id: Int): Observable<HttpResult<DemandBean>>? {
        val map = HashMap<String, String>()
        map["is_edit"] = is_edit.toString()
        map["id"] = id.toString()
        return getRetrofitFactory()
            ?.obtainRetrofitPublicService(LabourService::class.java)
            ?.getDemand(map)
    }
}
