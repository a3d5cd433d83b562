/*
 * Passes the image string for enterprise authentication to the enterprise service's
 * postApplyOfEnterpriseAuthentication call. The safe-call chain makes the result null when the
 * factory or service lookup yields null.
 */
package com.yz.enterprise.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.mvp.contract.EnterpriseAuthenticationContact
import io.reactivex.Observable

class EnterpriseAuthenticationModel : BaseModel(), EnterpriseAuthenticationContact.Model {
    override fun httpApplyOfAuthentication(image: String): Observable<HttpResult<Any>>? {
        return getRetrofitFactory()
                ?.obtainRetrofitEnterpriseService(EnterpriseService::class.java)
                ?.postApplyOfEnterpriseAuthentication(image)
    }
}
