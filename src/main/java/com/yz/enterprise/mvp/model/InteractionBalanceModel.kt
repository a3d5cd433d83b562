/*
 * Requests the safe-frozen balance data from the public EnterpriseService, sending an empty
 * parameter map. It returns the Observable for a presenter to subscribe to, or null when the
 * factory or service is null.
 */
package com.yz.enterprise.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.bean.SafeFrozenBean
import com.yz.enterprise.mvp.contract.InteractionBalanceContact
import io.reactivex.Observable
import java.util.HashMap

class InteractionBalanceModel : BaseModel(),InteractionBalanceContact.Model{
    override fun getSafeFrozenBean(): Observable<HttpResult<SafeFrozenBean>>? {
        var  map = HashMap<String,String>()

        return getRetrofitFactory()?.obtainRetrofitPublicService(EnterpriseService::class.java)?.getSafeFrozen(map)
    }

}
