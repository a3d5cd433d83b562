/*
 * Three requests about company messages, each packing its arguments into a string map for
 * EnterpriseService.
 */
package com.yz.enterprise.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.bean.CompanyMsgBean
import com.yz.enterprise.mvp.contract.MessageContact
import io.reactivex.Observable

/**
 * 企业消息：劳务消息列表、删除消息、按类型分页的消息列表
 */
class MessageModel : BaseModel(), MessageContact.Model {
    override fun getDenandList(page: Int): Observable<HttpResult<CompanyMsgBean>>? {
        val map = hashMapOf("page" to page.toString())
        // Returns the same CompanyMsgBean as getCompanyMsg, but sends only a page number and no
        // type.
        return getRetrofitFactory()?.obtainRetrofitPublicService(EnterpriseService::class.java)?.getDenandList(map)
    }

    override fun delMsg(id: Int): Observable<HttpResult<Any>>? {
        val map = hashMapOf("id" to id.toString())
        // Calls the service's deleteMsg; the reply body is typed Any.
        return getRetrofitFactory()?.obtainRetrofitPublicService(EnterpriseService::class.java)?.deleteMsg(map)
    }

    override fun getCompanyMsg(type: String, page: Int): Observable<HttpResult<CompanyMsgBean>>? {
        // type is already a String and is sent unchanged.
        val map = hashMapOf("type" to type, "page" to page.toString())
        return getRetrofitFactory()?.obtainRetrofitPublicService(EnterpriseService::class.java)?.getCompanyMsg(map)
    }
}
