/*
 * Wraps a single request for activity data from the public service into an Observable for the
 * presenter. The request carries an empty parameter map. It yields null when the factory or
 * service lookup returns null.
 */
package com.yz.enterprise.mvp.model

import com.yz.baselib.api.ActivityBean
import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.mvp.contract.ReceiveInteractionPointContact

import io.reactivex.Observable

import java.util.HashMap

class ReceiveInteractionPointModel : BaseModel(), ReceiveInteractionPointContact.Model {
    override fun getActivity(): Observable<HttpResult<ActivityBean>>? {
        val map = HashMap<String, String>()
        return getRetrofitFactory()?.obtainRetrofitPublicService(EnterpriseService::class.java)?.getActivityBean(map)
    }
}
