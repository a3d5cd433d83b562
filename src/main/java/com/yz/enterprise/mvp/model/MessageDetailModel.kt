/*
 * Fetches the detail of one company message by its id from the public EnterpriseService. The id is
 * converted to a string field, and the caller gets the Observable, or null if the factory or
 * service is null.
 */
package com.yz.enterprise.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.bean.CompanyMsgDetail
import com.yz.enterprise.mvp.contract.MessageDetailContact
import io.reactivex.Observable
import java.util.HashMap

class MessageDetailModel : BaseModel(),MessageDetailContact.Model{
    override fun getCompanyMsgDetail(id: Int): Observable<HttpResult<CompanyMsgDetail>>? {
        var map = HashMap<String,String>()
        map.put("id",id.toString())
        return  getRetrofitFactory()?.obtainRetrofitPublicService(EnterpriseService::class.java)?.getCompanyMsgDetail(map)
    }

}
