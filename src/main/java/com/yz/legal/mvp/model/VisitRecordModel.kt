/*
 * Forwards the paged list fetch and the status update for visit records to the legal service. The
 * page number and record id pass through as Int, whereas AttorneyListModel converts its page to a
 * string.
 */
package com.yz.legal.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.legal.api.LegalService
import com.yz.legal.api.VisitRecordListBean
import com.yz.legal.mvp.contract.VisitRecordContract

import io.reactivex.Observable

class VisitRecordModel : BaseModel(), VisitRecordContract.Model {

    override fun httpGetListBean(page: Int): Observable<HttpResult<VisitRecordListBean>>? {
        return retrofitFactory?.obtainRetrofitLegalService(LegalService::class.java)?.getVisitRecordListBean(page)
    }

    override fun httpUpdateStatus(id: Int): Observable<HttpResult<Any>>? {
        // Only the record id is sent; this call passes no status value.
        return retrofitFactory?.obtainRetrofitLegalService(LegalService::class.java)?.updateVisitRecordStatus(id)
    }
}
