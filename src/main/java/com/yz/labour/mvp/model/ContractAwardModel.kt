/*
 * Builds form maps for sending a phone code, submitting a demand and loading a demand, then
 * returns each LabourService call as a nullable Observable. Optional fields are added only when
 * present, so the server sees missing keys rather than empty or zero values.
 */
package com.yz.labour.mvp.model

import android.text.TextUtils

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.api.LabourService
import com.yz.labour.bean.DemandBean
import com.yz.labour.mvp.contract.ContractAwardContact

import io.reactivex.Observable

import java.util.HashMap

class ContractAwardModel : BaseModel(),ContractAwardContact.Model {
    override fun send(phone: String): Observable<HttpResult<Any>>? {
        val map = HashMap<String,String>()
        map["phone"] = phone
        // The type value is a fixed string sent on every call from this method;
        // ContractorUpdateModel.send uses the same one.
        map["type"] = "6"

        return retrofitFactory?.obtainRetrofitPublicService(LabourService::class.java)?.send(map)
    }

    override fun handleDemand(des: String, contacts: String, phone: String, money: String, code: String, id: Int): Observable<HttpResult<Any>>? {
        val map = HashMap<String,String>()
        map["contacts"] = contacts
        map["des"] = des
        map["phone"] = phone
        map["money"] = money
        // An empty code is left out entirely rather than sent as an empty string.
        if (!TextUtils.isEmpty(code)){
            map["code"] = code
        }
        // With id 0 or negative, no id key is sent at all; id 5 sends "5".
        if (id > 0){
            map["id"] = id.toString()
        }

        return retrofitFactory?.obtainRetrofitPublicService(LabourService::class.java)?.handleDemand(map)
    }

    override fun getDemand(id: Int, is_edit: Int): Observable<HttpResult<DemandBean>>? {
        val map = HashMap<String,String>()
        // Same rule as handleDemand: a non-positive id omits the key, while is_edit is always
        // sent.
        if (id > 0){
            map["id"] = id.toString()
        }
        map["is_edit"] = is_edit.toString()

        return retrofitFactory?.obtainRetrofitPublicService(LabourService::class.java)?.getDemand(map)
    }
}
