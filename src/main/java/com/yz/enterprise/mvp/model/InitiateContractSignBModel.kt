/*
 * Builds the request for the second step of a contract sign flow and sends it through the public
 * EnterpriseService. The caller gets the Observable, or null if the Retrofit factory or the
 * service is null.
 */
package com.yz.enterprise.mvp.model

import android.text.TextUtils
import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.bean.SignSetpTwoBean
import com.yz.enterprise.mvp.contract.InitiateContractSignBContact
import io.reactivex.Observable
import org.json.JSONObject
import java.util.HashMap

class InitiateContractSignBModel : BaseModel(),InitiateContractSignBContact.Model{

    override fun getSignSetpTwo(id: Int, parameter_map: JSONObject, contract_id: Int, no: String): Observable<HttpResult<SignSetpTwoBean>>? {
        var map = HashMap<String,String>()
        map.put("id",id.toString())
        map.put("parameter_map",parameter_map.toString())
        // A contract_id of -1 means none, so the key is left out; any other value, such as 12, is
        // sent as "12". An empty no is also left out.
        if (contract_id != -1) map.put("contract_id",contract_id.toString())
        if (!TextUtils.isEmpty(no))map.put("no",no)



        return getRetrofitFactory()?.obtainRetrofitPublicService(EnterpriseService::class.java)?.getSignSetpTwo(map)
    }


}
