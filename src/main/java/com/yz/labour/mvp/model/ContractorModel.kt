/*
 * Sends the demand list's search text and page number as form fields. The search string goes as
 * given, empty included, and the page goes as a decimal string. retrofitFactory must be non-null,
 * because !! throws otherwise.
 */
package com.yz.labour.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.api.LabourService
import com.yz.labour.bean.DemandPageListBean
import com.yz.labour.mvp.contract.ContractorContact
import io.reactivex.Observable
import java.util.HashMap

/**
 * 承包方 - 需求列表（搜索、分页）
 */
class ContractorModel : BaseModel(), ContractorContact.Model {

    override fun demandPageList(search: String, page: Int): Observable<HttpResult<DemandPageListBean>> {
        val map = HashMap<String, String>()
        map["search"] = search
        map["page"] = page.toString()
        return retrofitFactory!!.obtainRetrofitPublicService(LabourService::class.java).demandPageList(map)
    }
}
