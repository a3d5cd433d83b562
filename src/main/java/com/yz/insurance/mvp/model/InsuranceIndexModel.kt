/*
 * Fetches the home list from InsuranceService through the public Retrofit service, sending an
 * empty parameter map.
 */
package com.yz.insurance.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.api.InsuranceService
import com.yz.insurance.bean.SafehomeBean
import com.yz.insurance.mvp.contract.InsuranceIndexContact
import io.reactivex.Observable

class InsuranceIndexModel : BaseModel() ,InsuranceIndexContact.Model{
    override fun safeHome(): Observable<HttpResult<ArrayList<SafehomeBean>>>? {
        val paramsMap = HashMap<String, String>()
        // Each safe call yields null when retrofitFactory or the service is null, so the result is
        // null rather than an error Observable.
        return retrofitFactory?.obtainRetrofitPublicService(InsuranceService::class.java)?.safehome(paramsMap)
    }
}
