/*
 * Forwards the navigation request to getLawyerNavigations on the legal service, and returns null
 * if retrofitFactory or the obtained service is null.
 */
package com.yz.legal.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.legal.api.LegalMainBean
import com.yz.legal.api.LegalService
import com.yz.legal.mvp.contract.LegalMainContract

import io.reactivex.Observable

class LegalMainModel : BaseModel(), LegalMainContract.Model {
    override fun getLawyerNavigations(): Observable<HttpResult<MutableList<LegalMainBean>>>? {
        return retrofitFactory?.obtainRetrofitLegalService(LegalService::class.java)?.getLawyerNavigations()
    }
}
