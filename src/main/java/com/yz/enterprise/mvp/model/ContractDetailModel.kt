/*
 * Model that loads the details of one contract. The Int id is converted to a String and sent under
 * the key "id", so id 42 is sent as "42". The result is null if the factory or service is null.
 */
package com.yz.enterprise.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.bean.ContractDetailBean
import com.yz.enterprise.mvp.contract.ContractDetailContact

import io.reactivex.Observable

class ContractDetailModel :BaseModel(),ContractDetailContact.Model {
    override fun getContractDetail(id:Int):Observable<HttpResult<ContractDetailBean>>? {
        val map = hashMapOf("id" to id.toString())
        return retrofitFactory?.obtainRetrofitPublicService(EnterpriseService::class.java)?.getContractDetail(map)
    }
}
