/*
 * Fetches two lists from InsuranceService through the public Retrofit service, each with an empty
 * parameter map. A null factory or service returns null.
 */
package com.yz.insurance.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.api.InsuranceService
import com.yz.insurance.bean.SafeListBean
import com.yz.insurance.mvp.contract.InsuredInfoContact
import io.reactivex.Observable

class InsuredInfoModel : BaseModel() ,InsuredInfoContact.Model{
    /**
     * insuranceList is typed as raw strings, unlike safeList's SafeListBean items, so the server's
     * array is read as plain text entries.
     */
    override fun insuranceList(): Observable<HttpResult<ArrayList<String>>>? {
        val paramsMap = HashMap<String, String>()
        return retrofitFactory?.obtainRetrofitPublicService(InsuranceService::class.java)?.insuranceList(paramsMap)
    }

    override fun safeList(): Observable<HttpResult<ArrayList<SafeListBean>>>? {
        val paramsMap = HashMap<String, String>()
        return retrofitFactory?.obtainRetrofitPublicService(InsuranceService::class.java)?.safeList(paramsMap)
    }
}
