/*
 * Lists, adds and deletes goods through the enterprise service. getGoods fetches the whole list as
 * a LinkedList. addGoods and deleteGoods each wrap their single argument in a one-entry string
 * map.
 */
package com.yz.enterprise.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.bean.GoodsData
import com.yz.enterprise.mvp.contract.GoodsContact
import io.reactivex.Observable
import java.util.LinkedList

class GoodsModel : BaseModel(), GoodsContact.Model {
    override fun getGoods(): Observable<HttpResult<LinkedList<GoodsData>>>? {
        return getRetrofitFactory()?.obtainRetrofitEnterpriseService(EnterpriseService::class.java)?.goods()
    }

    override fun addGoods(name: String): Observable<HttpResult<Any>>? {
        val params = HashMap<String, String>(2)
        params["name"] = name
        return getRetrofitFactory()?.obtainRetrofitEnterpriseService(EnterpriseService::class.java)?.goods_add(params)
    }

    override fun deleteGoods(id: Int): Observable<HttpResult<Any>>? {
        val params = HashMap<String, String>(2)
        // The integer id is sent as text because the map holds only strings; for example, 42
        // becomes "42".
        params["id"] = "" + id
        return getRetrofitFactory()?.obtainRetrofitEnterpriseService(EnterpriseService::class.java)?.goods_del(params)
    }

}
