/*
 * Packs the evaluation text, the demand id, the evaluator type and apply_id into one string map
 * for LabourService.evaluateDemand and returns its observable. Numbers are sent as decimal
 * strings, so id 42 goes as "42". A null retrofitFactory throws.
 */
package com.yz.labour.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.api.LabourService
import com.yz.labour.mvp.contract.EvaluateContact
import io.reactivex.Observable
import java.util.HashMap

/**
 * 评价需求（type 1 发包方评价，2 承包方评价）
 */
class EvaluateModel : BaseModel(), EvaluateContact.Model {

    override fun evaluateDemand(msg: String, id: Int, type: Int, apply_id: Int): Observable<HttpResult<Any>> {
        val map = HashMap<String, String>()
        map["msg"] = msg
        map["id"] = id.toString()
        map["type"] = type.toString()
        map["apply_id"] = apply_id.toString()
        return retrofitFactory!!.obtainRetrofitPublicService(LabourService::class.java).evaluateDemand(map)
    }
}
