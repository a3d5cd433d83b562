/*
 * Sends a paged keyword search of templates, as a string map, through EnterpriseService's
 * signSearch.
 */
package com.yz.enterprise.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.bean.SignSearchBean
import com.yz.enterprise.mvp.contract.TemplateSearchContact
import io.reactivex.Observable

/**
 * 模板搜索：按类型、页码和关键字分页搜索模板
 */
class TemplateSearchModel : BaseModel(), TemplateSearchContact.Model {
    override fun signSearch(type: Int, page: Int, keyword: String): Observable<HttpResult<SignSearchBean>>? {
        val map = hashMapOf("type" to type.toString(), "page" to page.toString(), "keyword" to keyword)
        // Uses the same endpoint and keys as ContractSearchModel, so the results differ only by
        // the type, page and keyword passed.
        return getRetrofitFactory()?.obtainRetrofitPublicService(EnterpriseService::class.java)?.signSearch(map)
    }
}
