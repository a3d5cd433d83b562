/*
 * Submits the account and password as the username and password fields to the enterprise service's
 * login call. The result is an Observable whose payload is a String, or null if the factory or
 * service is null.
 */
package com.yz.enterprise.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.mvp.contract.LoginContract
import io.reactivex.Observable
import java.util.HashMap

class LoginModel: BaseModel(),LoginContract.Model {

    override fun login(account: String, password: String): Observable<HttpResult<String>>? {
          var  map = HashMap<String, String>(2)
          map.put("username",account)
          map.put("password",password)
        return  getRetrofitFactory()?.obtainRetrofitEnterpriseService(EnterpriseService::class.java)?.login(map)
    }

}
