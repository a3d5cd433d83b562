/*
 * Model that submits a bailment authentication request, passing the image string directly to
 * EnterpriseService without wrapping it in a map.
 */
package com.yz.enterprise.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.mvp.contract.BailmentAuthenticationContact

import io.reactivex.Observable

class BailmentAuthenticationModel:BaseModel(),BailmentAuthenticationContact.Model{
    override fun httpApplyOfAuthentication(image: String): Observable<HttpResult<Any>>? {
        return retrofitFactory?.obtainRetrofitEnterpriseService(EnterpriseService::class.java)?.let {
            it.postApplyOfBailmentAuthentication(image)
        }
    }
}
