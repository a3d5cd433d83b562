/*
 * Builds the form fields for the contractor detail and favourite requests and hands them to
 * LabourService, returning its observable. The id and type are sent as decimal strings, so id 7
 * goes as "7". retrofitFactory must be set before either call, because !! throws otherwise.
 */
package com.yz.labour.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.api.LabourService
import com.yz.labour.bean.ContractorDetailBean
import com.yz.labour.mvp.contract.ContractorDetailContact
import io.reactivex.Observable
import java.util.HashMap

/**
 * 承包方详情：获取详情、收藏/取消收藏（type 1 收藏，2 取消）
 */
class ContractorDetailModel : BaseModel(), ContractorDetailContact.Model {

    override fun getContract(id: Int): Observable<HttpResult<ContractorDetailBean>> {
        val map = HashMap<String, String>()
        map["id"] = id.toString()
        return retrofitFactory!!.obtainRetrofitPublicService(LabourService::class.java).getContract(map)
    }

    override fun collectContract(id: Int, type: Int): Observable<HttpResult<Any>> {
        val map = HashMap<String, String>()
        map["id"] = id.toString()
        // The type is sent without checks, so any number other than 1 or 2 reaches the server
        // unchanged.
        map["type"] = type.toString()
        return retrofitFactory!!.obtainRetrofitPublicService(LabourService::class.java).collectContract(map)
    }
}
