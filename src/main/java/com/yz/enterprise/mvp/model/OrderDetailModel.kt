/*
 * Loads an order's detail page by order id and page number from the public EnterpriseService, and
 * separately fetches DkData. Each call returns an Observable, or null when the factory or service
 * is null.
 */
package com.yz.enterprise.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.bean.DkData
import com.yz.enterprise.bean.OrderDetailBean
import com.yz.enterprise.mvp.contract.OrderDetailContact
import io.reactivex.Observable
import java.util.HashMap

class OrderDetailModel : BaseModel(),OrderDetailContact.Model{
    override fun getDk(): Observable<HttpResult<DkData>>? {
        // This is the only call here that passes no map, because the service's dk() takes no
        // arguments.
        return getRetrofitFactory()?.obtainRetrofitPublicService(EnterpriseService::class.java)?.dk()
    }

    override fun getOrderDetail(id: Int,page:Int): Observable<HttpResult<OrderDetailBean>>? {
        var map = HashMap<String, String>()
        map.put("id",id.toString())
        map.put("page",page.toString())
        return getRetrofitFactory()?.obtainRetrofitPublicService(EnterpriseService::class.java)?.getOrderDetail(map)
    }

}
