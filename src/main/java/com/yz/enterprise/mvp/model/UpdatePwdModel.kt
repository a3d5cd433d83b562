/*
 * Sends the new password and its repeat to the enterprise service, returning the Observable, or
 * null when the factory or service is missing.
 */
package com.yz.enterprise.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.mvp.contract.UpdatePwdContact
import io.reactivex.Observable

class UpdatePwdModel : BaseModel(), UpdatePwdContact.Model {
    override fun updatePwd(pwd: String, repwd: String): Observable<HttpResult<Any>>? {
        val data: HashMap<String, String> = HashMap(2)
        // Both values are sent as given, and this method does not check that they match.
        data["pwd"] = pwd
        data["repwd"] = repwd
        return getRetrofitFactory()?.obtainRetrofitEnterpriseService(EnterpriseService::class.java)?.updagePwd(data)

    }

}
