/*
 * Fetches labour details and applies to join an order through LabourService, returning nullable
 * Observables.
 */
package com.yz.labour.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.api.LabourService
import com.yz.labour.bean.LabourDetailsBean
import com.yz.labour.mvp.contract.LabourDetailsContract

import io.reactivex.Observable

class LabourDetailsModel : BaseModel(), LabourDetailsContract.Model {
    override fun applyForJoinOrder(id: Int): Observable<HttpResult<Any>>? {
        // Passes id straight to the service instead of building a form map as the other models do.
        return retrofitFactory?.obtainRetrofitPublicService(LabourService::class.java)?.applyForJoinOrder(id)
    }

    override fun getLabourDetails(id: Int): Observable<HttpResult<LabourDetailsBean>>? {
        return retrofitFactory?.obtainRetrofitPublicService(LabourService::class.java)?.getLabourDetails(id)
    }
}
