/*
 * Forwards detail fetches and examineMinutely submissions for a visit record to the legal service,
 * passing the record id unchanged. Each method returns null when retrofitFactory or the obtained
 * service is null.
 */
package com.yz.legal.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.legal.api.LegalService
import com.yz.legal.api.VisitRecordDetailsBean
import com.yz.legal.mvp.contract.VisitRecordDetailsContract

import io.reactivex.Observable

class VisitRecordDetailsModel : BaseModel(), VisitRecordDetailsContract.Model {

    override fun httpGetDetailsBean(id: Int): Observable<HttpResult<VisitRecordDetailsBean>>? {
        return retrofitFactory?.obtainRetrofitLegalService(LegalService::class.java)?.getVisitRecordDetailsBean(id)
    }

    override fun httpExamineMinutely(id: Int, str: String): Observable<HttpResult<Any>>? {
        // The id is passed before the string, matching the argument order of the service call.
        return retrofitFactory?.obtainRetrofitLegalService(LegalService::class.java)?.postVisitRecordDetailsExamineMinutely(id, str)
    }
}
