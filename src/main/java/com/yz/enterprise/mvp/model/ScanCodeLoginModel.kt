/*
 * Sends a scanned pem value to the public saveToken endpoint. It includes the token read from
 * SPUtils and a fixed token_type of "1".
 */
package com.yz.enterprise.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.baselib.utils.L
import com.yz.baselib.utils.SPUtils
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.mvp.contract.ScanCodeLoginContact

import io.reactivex.Observable

import java.util.HashMap

class ScanCodeLoginModel : BaseModel(), ScanCodeLoginContact.Model {
    override fun saveToken(pem: String): Observable<HttpResult<Any>>? {
        val map = HashMap<String, String>()
        map["pem"] = pem
        map["token_type"] = "1"
        map["token"] = SPUtils.getStringValue("token")
        // `map - "token"` builds a copy without the token entry, so the log omits it while the
        // request still carries it.
        L.e("map=" + (map - "token"))
        return getRetrofitFactory()?.obtainRetrofitPublicService(EnterpriseService::class.java)?.saveToken(map)
    }
}
