/*
 * Posts an offer to the public service with the resume id under the key "id" and the report time
 * as given. It returns null when the factory or service is unavailable.
 */
package com.yz.enterprise.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.mvp.contract.SendOfferContact

import io.reactivex.Observable

import java.util.HashMap

class SendOfferModel : BaseModel(), SendOfferContact.Model {
    override fun sendOffer(resume_id: Int, report_time: String): Observable<HttpResult<Any>>? {

        val map = HashMap<String, String>()
        map["id"] = resume_id.toString()
        map["report_time"] = report_time
        return getRetrofitFactory()?.obtainRetrofitPublicService(EnterpriseService::class.java)?.sendOffer(map)
    }

}
