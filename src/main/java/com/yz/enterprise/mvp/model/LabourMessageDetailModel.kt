/*
 * Fetches the detail of one labour demand message by its id from the public EnterpriseService. The
 * id is sent as a string field, and the caller gets the Observable, or null if the factory or
 * service is null.
 */
package com.yz.enterprise.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.bean.LabourMessageDetailBean
import com.yz.enterprise.mvp.contract.LabourMessageDetailContact
import io.reactivex.Observable
import java.util.HashMap

class LabourMessageDetailModel : BaseModel(),LabourMessageDetailContact.Model{
    override fun getDenadndMsgDet(id: Int): Observable<HttpResult<LabourMessageDetailBean>>? {
        var map = HashMap<String,String>()
        map.put("id",id.toString())
        return getRetrofitFactory()?.obtainRetrofitPublicService(EnterpriseService::class.java)?.getDenadndMsgDet(map)
    }

}
