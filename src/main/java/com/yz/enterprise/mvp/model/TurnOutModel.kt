/*
 * Sends a withdrawal request with the bank card, account name and bank name through the public
 * Retrofit service, and returns the Observable unsubscribed, or null if the factory or service is
 * unavailable.
 */
package com.yz.enterprise.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.mvp.contract.TurnOutContact
import io.reactivex.Observable

class TurnOutModel : BaseModel(), TurnOutContact.Model {
    override fun cashDrawal(
        bank_card: String,
        name: String,
        bank_name: String
    ): Observable<HttpResult<Any>>? {
        val data: HashMap<String, String> = HashMap()
        // The values go into the map unchanged, so any check on their format has to happen before
        // this call.
        data["bank_card"] = bank_card
        data["name"] = name
        data["bank_name"] = bank_name
        return getRetrofitFactory()?.obtainRetrofitPublicService(EnterpriseService::class.java)
            ?.cashDrawal(data)
    }
}
