/*
 * Supplies the contractor side's demand calls. Each one packs its Int arguments as strings in a
 * new HashMap and returns the LabourService Observable without subscribing. The result is null
 * when getRetrofitFactory() or the service it returns is null. getDemandApply and handleApply
 * build the same maps as OrderTakeEmployerModel, while applyDemand appears only here.
 */
package com.yz.labour.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.api.LabourService
import com.yz.labour.bean.ApplyDemandBean
import com.yz.labour.bean.DemandApplyBean
import com.yz.labour.bean.DemandBean
import com.yz.labour.mvp.contract.OrderTakeContractorContact

import io.reactivex.Observable

class OrderTakeContractorModel:BaseModel(), OrderTakeContractorContact.Model {
    override fun getDemandApply(id: Int): Observable<HttpResult<DemandApplyBean>>? {
        val map = HashMap<String, String>()
        map["id"] = id.toString()
        return getRetrofitFactory()
            ?.obtainRetrofitPublicService(LabourService::class.java)
            ?.getDemandApply(map)
    }

    override fun handleApply(id: Int, status: Int): Observable<HttpResult<Any>>? {
        val map = HashMap<String, String>()
        map["id"] = id.toString()
        map["status"] = status.toString()
        return getRetrofitFactory()
            ?.obtainRetrofitPublicService(LabourService::class.java)
            ?.handleApply(map)
    }

    /**
     * Posts only the id, as in {"id":"12"}, and expects an ApplyDemandBean payload rather than the
     * untyped Any that handleApply uses.
     */
    override fun applyDemand(id: Int): Observable<HttpResult<ApplyDemandBean>>? {
        val map = HashMap<String, String>()
        map["id"] = id.toString()
        return getRetrofitFactory()
            ?.obtainRetrofitPublicService(LabourService::class.java)
            ?.applyDemand(map)
    }

    /**
     * The parameters come in the order is_edit then id, so callers must pass the edit flag first;
     * both are sent as strings.
     */
    override fun getDemand(is_edit: Int, id: Int): Observable<HttpResult<DemandBean>>? {
        val map = HashMap<String, String>()
        map["is_edit"] = is_edit.toString()
        map["id"] = id.toString()
        return getRetrofitFactory()
            ?.obtainRetrofitPublicService(LabourService::class.java)
            ?.getDemand(map)
    }
}
