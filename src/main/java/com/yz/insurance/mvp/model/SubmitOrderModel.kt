/*
 * Builds the parameter maps for the getsafeorder, postreducesafe, getOrderlist and submitOrder
 * calls on InsuranceService, obtained through the public Retrofit service. Int arguments go as
 * decimal strings and String arguments go unchanged. A null factory or service makes a method
 * return null.
 */
package com.yz.insurance.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.api.InsuranceService
import com.yz.insurance.bean.GetsafeorderResp
import com.yz.insurance.bean.SubmitOrderResp
import com.yz.insurance.bean.getOrderListBean
import com.yz.insurance.mvp.contract.SubmitOrderContact
import io.reactivex.Observable

class SubmitOrderModel : BaseModel() ,SubmitOrderContact.Model{
    /**
     * Every argument is put into the map, so an empty remark or addtime is still sent, as an empty
     * value.
     */
    override fun postreducesafe(safe_id: Int, city_id: Int, staff_id: String, remark: String, addtime: String): Observable<HttpResult<Any>>? {
        val paramsMap = HashMap<String, String>().apply {
            put("safe_id",safe_id.toString())
            put("city_id",city_id.toString())
            put("staff_id",staff_id)
            put("remark",remark)
            put("addtime",addtime)
        }
        return retrofitFactory?.obtainRetrofitPublicService(InsuranceService::class.java)?.postreducesafe(paramsMap)
    }

    override fun getSafeorder(safe_id: Int, city_id: Int, staff_id: String, is_all: Int): Observable<HttpResult<GetsafeorderResp>>? {
        val paramsMap = HashMap<String, String>().apply {
            put("safe_id",safe_id.toString())
            put("city_id",city_id.toString())
            // is_all goes as its decimal string, so 0 becomes "0", and is sent alongside the
            // staff_id string.
            put("is_all",is_all.toString())
            put("staff_id",staff_id)
        }
        return retrofitFactory?.obtainRetrofitPublicService(InsuranceService::class.java)?.getsafeorder(paramsMap)
    }

    /**
     * The contract names this parameter getIncrementId while here it is increment; either way it
     * is sent under the key increment_id, next to the order id.
     */
    override fun submitOrder(id: String, increment: String): Observable<HttpResult<SubmitOrderResp>>? {
        val map = HashMap<String,String>().apply {
            put("id",id)
            put("increment_id",increment)
        }
        return retrofitFactory?.obtainRetrofitPublicService(InsuranceService::class.java)?.submitOrder(map)
    }

    override fun getOrderlist(order:String): Observable<HttpResult<getOrderListBean>>? {
        val paramsMap = HashMap<String, String>().apply {
            // The order argument is sent under the key id, not order.
            put("id",order)
        }
        return retrofitFactory?.obtainRetrofitPublicService(InsuranceService::class.java)?.getOrderlist(paramsMap)
    }
}
