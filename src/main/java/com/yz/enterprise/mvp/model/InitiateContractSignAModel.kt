/*
 * Requests the first step of starting a contract signature through getSignSetpOne, sending exactly
 * one key in its map.
 */
package com.yz.enterprise.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.bean.SignSetpOneBean
import com.yz.enterprise.mvp.contract.InitiateContractSignAContact
import io.reactivex.Observable

class InitiateContractSignAModel : BaseModel(), InitiateContractSignAContact.Model {
    override fun getSignSetpOne(id: Int, upload_url: String): Observable<HttpResult<SignSetpOneBean>>? {
        val params = HashMap<String, String>()
        // A positive id wins and upload_url is ignored. For an id of 0 or below, only upload_url
        // is sent. For example, id 5 sends id="5", while id 0 sends the url.
        if (id > 0) {
            params["id"] = id.toString()
        } else {
            params["upload_url"] = upload_url
        }
        return getRetrofitFactory()?.obtainRetrofitEnterpriseService(EnterpriseService::class.java)?.getSignSetpOne(params)
    }
}
