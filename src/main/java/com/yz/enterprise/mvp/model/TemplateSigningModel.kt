/*
 * Requests behind the template list page: a paged list by type, and deletion.
 */
package com.yz.enterprise.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.bean.TemplateListBean
import com.yz.enterprise.mvp.contract.TemplateSigningContact
import io.reactivex.Observable

/**
 * 模板签署：模板列表、删除模板
 */
class TemplateSigningModel : BaseModel(), TemplateSigningContact.Model {
    override fun delSign(type: Int, ids: Int): Observable<HttpResult<Any>>? {
        // ids is a single Int, so each call sends one id as a decimal string under "ids".
        val map = hashMapOf("type" to type.toString(), "ids" to ids.toString())
        return getRetrofitFactory()?.obtainRetrofitPublicService(EnterpriseService::class.java)?.delSign(map)
    }

    override fun getTemplateList(type: Int, page: Int): Observable<HttpResult<TemplateListBean>>? {
        val map = hashMapOf("type" to type.toString(), "page" to page.toString())
        // Returns null instead of an Observable when there is no factory or service.
        return getRetrofitFactory()?.obtainRetrofitPublicService(EnterpriseService::class.java)?.getTemplateList(map)
    }
}
