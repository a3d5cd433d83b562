/*
 * Fetches one evaluation by id from LabourService and returns the call as a nullable Observable.
 */
package com.yz.labour.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.api.LabourService
import com.yz.labour.bean.EvaluateBean
import com.yz.labour.mvp.contract.EvaluateDetailContact

import io.reactivex.Observable

import java.util.HashMap

class EvaluateDetailModel : BaseModel(), EvaluateDetailContact.Model {
    override fun getEvaluate(id: Int): Observable<HttpResult<EvaluateBean>>? {
        val map = HashMap<String,String>()
        // id is sent as a string with no range check.
        map["id"] = id.toString()

        return retrofitFactory?.obtainRetrofitPublicService(LabourService::class.java)?.getEvaluate(map)
    }
}
