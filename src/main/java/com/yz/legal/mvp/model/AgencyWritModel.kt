/*
 * Gets the legal service from the inherited retrofitFactory and forwards both arguments to
 * postWritRequest in the same order.
 */
package com.yz.legal.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.legal.api.LegalService
import com.yz.legal.mvp.contract.AgencyWritContract

import io.reactivex.Observable

class AgencyWritModel : BaseModel(), AgencyWritContract.Model {

    override fun httpSubmit(content: String, mobile: String): Observable<HttpResult<Any>>? {
        // When retrofitFactory or the obtained service is null, the safe calls yield null.
        return retrofitFactory?.obtainRetrofitLegalService(LegalService::class.java)?.postWritRequest(content, mobile)
    }
}
