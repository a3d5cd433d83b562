/*
 * Builds requests for one page of the recharge list and for the detail of one recharge through the
 * public service. Each request sends its single argument as a string form parameter. Either method
 * returns null if the factory or service is unavailable, so callers must allow for a null
 * Observable.
 */
package com.yz.enterprise.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.bean.RechargeDetailBean
import com.yz.enterprise.bean.RechargeListBean
import com.yz.enterprise.mvp.contract.RechargeListContact

import io.reactivex.Observable

import java.util.HashMap

class RechargeListModel : BaseModel(), RechargeListContact.Model {
    override fun getrechargedet(id: Int): Observable<HttpResult<RechargeDetailBean>>? {
        val map = HashMap<String, String>()
        // The Int id is sent as its decimal text, so id 7 becomes "7" under the key "id".
        map["id"] = id.toString()
        return getRetrofitFactory()?.obtainRetrofitPublicService(EnterpriseService::class.java)?.getrechargedet(map)
    }

    override fun geTrechargeList(page: Int): Observable<HttpResult<RechargeListBean>>? {
        val map = HashMap<String, String>()
        map["page"] = page.toString()
        return getRetrofitFactory()?.obtainRetrofitPublicService(EnterpriseService::class.java)?.getrechargeList(map)
    }
}
