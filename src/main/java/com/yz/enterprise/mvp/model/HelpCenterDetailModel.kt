/*
 * Three independent one-parameter requests to EnterpriseService, each returning the Observable, or
 * null when there is no factory or service.
 */
package com.yz.enterprise.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.bean.ActivityDetailsBean
import com.yz.enterprise.bean.ExplaBean
import com.yz.enterprise.bean.SignHelpDetail
import com.yz.enterprise.mvp.contract.HelpCenterDetailContact
import io.reactivex.Observable

/**
 * 帮助中心详情：帮助详情、规则说明、活动详情
 */
class HelpCenterDetailModel : BaseModel(), HelpCenterDetailContact.Model {
    override fun getSignHelpDetail(id: Int): Observable<HttpResult<SignHelpDetail>>? {
        // The id goes as a decimal string under "id".
        val map = hashMapOf("id" to id.toString())
        return getRetrofitFactory()?.obtainRetrofitPublicService(EnterpriseService::class.java)?.getSignHelpDetail(map)
    }

    override fun getExplain(type: Int): Observable<HttpResult<ExplaBean>>? {
        // type is sent as its decimal string, e.g. 2 as "2".
        val map = hashMapOf("type" to type.toString())
        return getRetrofitFactory()?.obtainRetrofitPublicService(EnterpriseService::class.java)?.getExplain(map)
    }

    override fun getActivityDetail(id: Int): Observable<HttpResult<ActivityDetailsBean>>? {
        // Uses the same "id" key as getSignHelpDetail, but calls a different endpoint and gets an
        // ActivityDetailsBean back.
        val map = hashMapOf("id" to id.toString())
        return getRetrofitFactory()?.obtainRetrofitPublicService(EnterpriseService::class.java)?.getActivityDetail(map)
    }
}
