/*
 * Looks up one insurance receipt by its sn through the public EnterpriseService. The caller gets
 * the service's Observable, or null if getRetrofitFactory() or the service lookup returns null,
 * since each step uses a safe call.
 */
package com.yz.enterprise.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.bean.InsuranceReceiptBean
import com.yz.enterprise.mvp.contract.InsuranceReceiptContact
import io.reactivex.Observable
import java.util.HashMap

class InsuranceReceiptModel :BaseModel(),InsuranceReceiptContact.Model{
    override fun getReturnorderBean(sn: String): Observable<HttpResult<InsuranceReceiptBean>>? {
        var  map = HashMap<String,String>()
        map.put("sn",sn)

        return getRetrofitFactory()?.obtainRetrofitPublicService(EnterpriseService::class.java)?.getReturnorder(map)
    }

}
