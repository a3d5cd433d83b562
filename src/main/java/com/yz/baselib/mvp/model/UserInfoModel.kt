/*
 * Requests an HrBean through the enterprise-service factory, passing the caller's token as a named
 * argument; it returns null if the factory or the service is missing.
 */
package com.yz.baselib.mvp.model

import com.yz.baselib.api.HrBean
import com.yz.baselib.api.PublicService
import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.baselib.mvp.contract.UserInfoContract
import io.reactivex.Observable

class UserInfoModel : BaseModel(), UserInfoContract.Model {
    override fun getUserInfo(token: String): Observable<HttpResult<HrBean>>? {
        return retrofitFactory?.obtainRetrofitEnterpriseService(PublicService::class.java)?.hr_hr(token = token)
    }
}
