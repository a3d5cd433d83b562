/*
 * Sends the final sign step: id, type and the mobile string go as one string map to
 * getSignSetpFive.
 */
package com.yz.enterprise.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.mvp.contract.InitiateContractSignDContact
import io.reactivex.Observable

/**
 * 发起签署最后一步：提交对方类型和联系方式
 */
class InitiateContractSignDModel : BaseModel(), InitiateContractSignDContact.Model {
    override fun getSignSetpFive(id: Int, type: Int, mobile: String): Observable<HttpResult<Any>>? {
        val map = hashMapOf("id" to id.toString(), "type" to type.toString(), "mobile" to mobile)
        // The reply body is typed Any; returns null when there is no factory or service.
        return getRetrofitFactory()?.obtainRetrofitPublicService(EnterpriseService::class.java)?.getSignSetpFive(map)
    }
}
