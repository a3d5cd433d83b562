/*
 * Wraps two requests of the third sign step: one fetches the contract preview by id, the other
 * sends id and type to isSign.
 */
package com.yz.enterprise.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.bean.SignSetpThreeBean
import com.yz.enterprise.mvp.contract.InitiateContractSignCContact
import io.reactivex.Observable

/**
 * 发起签署第三步：签署初始化、判断是否自动签署
 */
class InitiateContractSignCModel : BaseModel(), InitiateContractSignCContact.Model {
    override fun getSignSetpThree(id: Int): Observable<HttpResult<SignSetpThreeBean>>? {
        val map = hashMapOf("id" to id.toString())
        return getRetrofitFactory()?.obtainRetrofitPublicService(EnterpriseService::class.java)?.getSignSetpThree(map)
    }

    override fun isSign(id: Int, type: Int): Observable<HttpResult<Any>>? {
        val map = hashMapOf("id" to id.toString(), "type" to type.toString())
        // The reply body is typed Any, so callers can rely only on the HttpResult wrapper, not on
        // a bean.
        return getRetrofitFactory()?.obtainRetrofitPublicService(EnterpriseService::class.java)?.isSign(map)
    }
}
