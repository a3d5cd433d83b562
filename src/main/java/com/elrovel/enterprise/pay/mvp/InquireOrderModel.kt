/*
 * Fetches an order's status through the shared Retrofit public service. It yields null when the
 * base model has no retrofit factory.
 */
package com.elrovel.enterprise.pay.mvp

import com.yz.baselib.api.InquireOrderBean
import com.yz.baselib.api.PublicService
import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import io.reactivex.Observable

class InquireOrderModel : BaseModel(), InquireOrderContract.Model {
    override fun httpInquireOrder(order: String): Observable<HttpResult<InquireOrderBean>>? {
        return retrofitFactory?.obtainRetrofitPublicService(PublicService::class.java)?.getInquireOrderStatus(order)
    }

}
