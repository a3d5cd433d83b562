/*
 * Builds a search and page request for the contractor list. The body is identical to
 * ConfirmLabourModel.getContractList, so changes to one may need to be made to the other.
 */
package com.yz.labour.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.api.LabourService
import com.yz.labour.bean.ContractListBean
import com.yz.labour.mvp.contract.ContractorListContact

import io.reactivex.Observable

import java.util.HashMap

class ContractorListModel : BaseModel(), ContractorListContact.Model {

    override fun getContractList(search: String, page: Int): Observable<HttpResult<ContractListBean>>? {
        val map = HashMap<String, String>()
        map["search"] = search
        map["page"] = page.toString()

        // Null when retrofitFactory or the service lookup is null.
        return retrofitFactory?.obtainRetrofitPublicService(LabourService::class.java)?.contractList(map)
    }
}
