/*
 * Packs all ten registration arguments into one string map and passes it to the enterprise
 * service's register call. It returns the resulting Observable, or null when no factory or service
 * is available.
 */
package com.yz.enterprise.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.mvp.contract.RegisterContact

import io.reactivex.Observable

import java.util.HashMap

class RegisterModel : BaseModel(), RegisterContact.Model {
    override fun register(
        phone: String, username: String, password: String, repassword: String, city: Int,
        name: String, industry_id: Int, company_name: String, tel: String, code: String
    ): Observable<HttpResult<String>>? {
        // city and industry_id are sent as decimal strings, so city 5 becomes "5". Every other
        // argument is stored unchanged, including empty strings.
        val map = HashMap<String, String>(20)
        map["phone"] = phone
        map["username"] = username
        map["password"] = password
        map["repassword"] = repassword
        map["city"] = city.toString()
        map["name"] = name
        map["industry_id"] = industry_id.toString()
        map["company_name"] = company_name
        map["tel"] = tel
        map["code"] = code
        return getRetrofitFactory()?.obtainRetrofitEnterpriseService(EnterpriseService::class.java)
            ?.register(map)
    }
}
