/*
 * Requests the current activity data as an ActivityBean from the public EnterpriseService, sending
 * an empty parameter map. It returns the Observable for a presenter to subscribe to, or null when
 * the factory or service is null.
 */
package com.yz.enterprise.mvp.model

import com.yz.baselib.api.ActivityBean
import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.mvp.contract.InteractionPointBalanceContact
import io.reactivex.Observable
import java.util.HashMap

class InteractionPointBalanceModel :BaseModel(),InteractionPointBalanceContact.Model{
    override fun getActivity(): Observable<HttpResult<ActivityBean>>? {
        var  map = HashMap<String,String>()

        return getRetrofitFactory()?.obtainRetrofitPublicService(EnterpriseService::class.java)?.getActivityBean(map)
    }

}
