/*
 * Fetches the current contractor's details through LabourService and returns the call as a
 * nullable Observable.
 */
package com.yz.labour.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.api.LabourService
import com.yz.labour.bean.ContractorDetailBean
import com.yz.labour.mvp.contract.ContractorInfoContact

import io.reactivex.Observable

import java.util.HashMap

class ContractorInfoModel : BaseModel(), ContractorInfoContact.Model {

    override fun getContract(): Observable<HttpResult<ContractorDetailBean>>? {
        // The map stays empty, so the request carries no parameters.
        val map = HashMap<String, String>()

        return retrofitFactory?.obtainRetrofitPublicService(LabourService::class.java)?.getContract(map)
    }
}
