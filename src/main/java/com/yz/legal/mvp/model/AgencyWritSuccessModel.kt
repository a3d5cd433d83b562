/*
 * Implements the writ list fetch as a single call to getListAgencyWritSuccess on the legal service
 * obtained from retrofitFactory.
 */
package com.yz.legal.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.legal.api.AgencyWritSuccessBean
import com.yz.legal.api.LegalService
import com.yz.legal.mvp.contract.AgencyWritSuccessContract

import io.reactivex.Observable

class AgencyWritSuccessModel : BaseModel(), AgencyWritSuccessContract.Model {

    override fun httpGetWritList(): Observable<HttpResult<List<AgencyWritSuccessBean>>>? {
        // Returns null, and no request is made, if retrofitFactory is null or the service lookup
        // yields null.
        return retrofitFactory?.obtainRetrofitLegalService(LegalService::class.java)?.getListAgencyWritSuccess()
    }
}
