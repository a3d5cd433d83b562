/*
 * Requests one page of score-source records from the enterprise service, sending the page number
 * as a string. It returns the wrapped paged result, or null when the factory or service is
 * unavailable.
 */
package com.yz.enterprise.mvp.model

import com.yz.baselib.api.ScoreSourceBean
import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpPageResult
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.mvp.contract.ScoreSourceContact

import io.reactivex.Observable

import java.util.HashMap

/**
 * Describe 积分来源
 */
class ScoreSourceModel : BaseModel(), ScoreSourceContact.Model {
    override fun getData(page: Int): Observable<HttpResult<HttpPageResult<ScoreSourceBean>>>? {
        val map = HashMap<String, String>()
        map["page"] = page.toString()
        return getRetrofitFactory()?.obtainRetrofitEnterpriseService(EnterpriseService::class.java)
            ?.getScoreSource(map)
    }
}
