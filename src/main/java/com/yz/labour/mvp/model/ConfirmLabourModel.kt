/*
 * Builds the request for a searchable, paged contractor list and returns the LabourService call as
 * an Observable.
 */
package com.yz.labour.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.api.LabourService
import com.yz.labour.bean.ContractListBean
import com.yz.labour.mvp.contract.ConfirmLabourRoleContact

import io.reactivex.Observable

import java.util.HashMap

class ConfirmLabourModel : BaseModel(), ConfirmLabourRoleContact.Model {

    override fun getContractList(search: String, page: Int): Observable<HttpResult<ContractListBean>>? {
        val map = HashMap<String, String>()
        map["search"] = search
        map["page"] = page.toString()

        // Evaluates to null, not an error Observable, when retrofitFactory or the service lookup
        // is null, so callers must handle null.
        return retrofitFactory?.obtainRetrofitPublicService(LabourService::class.java)?.contractList(map)
    }
}
