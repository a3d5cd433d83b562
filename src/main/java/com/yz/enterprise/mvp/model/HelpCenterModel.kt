/*
 * Requests the sign help content by passing an empty parameter map to getSignHelp. It returns a
 * SignHelpBean result, or null when the factory or service lookup yields null.
 */
package com.yz.enterprise.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.bean.SignHelpBean
import com.yz.enterprise.mvp.contract.HelpCenterContact
import io.reactivex.Observable

class HelpCenterModel : BaseModel(), HelpCenterContact.Model {
    override fun getSignHelp(): Observable<HttpResult<SignHelpBean>>? {
        val params = HashMap<String, String>()
        return getRetrofitFactory()?.obtainRetrofitPublicService(EnterpriseService::class.java)?.getSignHelp(params)
    }
}
