/*
 * Handles the contractor update flow: send a phone code, submit the join request, and load the
 * current contractor details. Each method fills a string map and returns the nullable Observable.
 */
package com.yz.labour.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.api.LabourService
import com.yz.labour.bean.ContractorDetailBean
import com.yz.labour.bean.JoinContractResp
import com.yz.labour.mvp.contract.ContractorUpdateContact

import io.reactivex.Observable

import java.util.HashMap

class ContractorUpdateModel : BaseModel(), ContractorUpdateContact.Model {
    override fun send(phone: String): Observable<HttpResult<Any>>? {
        val map = HashMap<String,String>()
        map["phone"] = phone
        map["type"] = "6"

        return retrofitFactory?.obtainRetrofitPublicService(LabourService::class.java)?.send(map)
    }

    override fun joinContract(des: String, mark: String, contacts: String, phone: String, img: String, code: String, id: Int): Observable<HttpResult<JoinContractResp>>? {
        val map = HashMap<String,String>()
        map["des"] = des
        map["mark"] = mark
        map["contacts"] = contacts
        map["phone"] = phone
        map["img"] = img
        // Unlike ContractAwardModel.handleDemand, code and the other text fields are always sent,
        // even when empty.
        map["code"] = code
        // A non-positive id omits the key; id 12 sends "12".
        if (id > 0){
            map["id"] = id.toString()
        }

        return retrofitFactory?.obtainRetrofitPublicService(LabourService::class.java)?.joinContract(map)
    }

    override fun getContract(): Observable<HttpResult<ContractorDetailBean>>? {
        // No parameters are sent.
        val map = HashMap<String, String>()

        return retrofitFactory?.obtainRetrofitPublicService(LabourService::class.java)?.getContract(map)
    }
}
