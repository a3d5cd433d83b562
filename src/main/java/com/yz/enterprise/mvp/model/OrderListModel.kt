/*
 * Loads the available order types and a paged, filtered order list from the public
 * EnterpriseService. The list request carries the pay status, the sn, the page number, an optional
 * type and a fixed emptytype. Both calls return Observables, or null if the factory or service is
 * null.
 */
package com.yz.enterprise.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.bean.OrderListBean
import com.yz.enterprise.bean.OrderTypeBean
import com.yz.enterprise.mvp.contract.OrderListContact
import io.reactivex.Observable
import java.util.ArrayList
import java.util.HashMap

class OrderListModel: BaseModel(),OrderListContact.Model{
    override fun getOrderType(): Observable<HttpResult<ArrayList<OrderTypeBean>>>? {
        var map = HashMap<String, String>()
        return getRetrofitFactory()?.obtainRetrofitPublicService(EnterpriseService::class.java)?.getOrderType(map)
    }

    override fun getOrderList(pay_stat: String, sn:String,page:Int,type:Int): Observable<HttpResult<OrderListBean>>? {
        var map = HashMap<String, String>()
        map.put("pay_stat",pay_stat)
        map.put("sn",sn)
        map.put("page",page.toString())
        // A type of -1 means no filter: the key is still sent, but with an empty value. Any other
        // type, such as 2, is sent as "2".
        if(type == -1){
            map.put("type","")
        }else{
            map.put("type",type.toString())
        }
        map.put("emptytype","1")
        return getRetrofitFactory()?.obtainRetrofitPublicService(EnterpriseService::class.java)?.getOrderList(map)
    }

}
