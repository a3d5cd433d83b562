/*
 * Model for account settings that logs out or cancels the account through EnterpriseService. Each
 * method returns a nullable Observable.
 */
package com.yz.enterprise.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.mvp.contract.AccountSetContact

import io.reactivex.Observable

class AccountSetModel:BaseModel(),AccountSetContact.Model{
    override fun logout(token: String): Observable<HttpResult<Any>>? {

        // Returns null and sends nothing if retrofitFactory or the service is null.
        return  retrofitFactory?.obtainRetrofitEnterpriseService(EnterpriseService::class.java)?.let {
            it.logout(token,"1")
        }
    }

    override fun accountCancel(): Observable<HttpResult<Any>>? {
        // Account cancellation carries no user input; the form map always contains the same two
        // fixed entries, tokentype "1" and emptytype "0".
        val map = hashMapOf("tokentype" to "1","emptytype" to "0")
        return  retrofitFactory?.obtainRetrofitEnterpriseService(EnterpriseService::class.java)?.let {
            it.accountCancel(map)
        }
    }


}
