/*
 * Builds string-keyed parameter maps for the cashier, pay and sign-price calls. Each map is handed
 * to InsuranceService, obtained from the public Retrofit service. Numbers are sent as decimal
 * strings, so pay_type 2 becomes "2". A null factory or service makes a method return null instead
 * of an Observable.
 */
package com.yz.insurance.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.api.InsuranceService
import com.yz.insurance.bean.Cashier
import com.yz.insurance.bean.SignPriceBuyBean
import com.yz.insurance.mvp.contract.InsurancePayContact
import io.reactivex.Observable

class InsurancePayModel : BaseModel() ,InsurancePayContact.Model{
    override fun cashier(id: String): Observable<HttpResult<Cashier>>? {
        val paramsMap = HashMap<String, String>().apply {
            put("id",id)
        }
        return retrofitFactory?.obtainRetrofitPublicService(InsuranceService::class.java)?.cashier(paramsMap)
    }

    /**
     * orderPay receives a String id while signPriceBuy receives an Int, yet both send it under the
     * same key, id.
     */
    override fun orderPay(id:String,pay_type:Int): Observable<HttpResult<Any>>? {
        val paramsMap = HashMap<String, String>().apply {
            put("id",id)
            put("pay_type",pay_type.toString())
        }
        return retrofitFactory?.obtainRetrofitPublicService(InsuranceService::class.java)?.orderPay(paramsMap)
    }

    override fun signPriceBuy(id: Int, pay_type: Int): Observable<HttpResult<SignPriceBuyBean>>? {
        val paramsMap = HashMap<String, String>().apply {
            put("id",id.toString())
            put("pay_type",pay_type.toString())
        }
        return retrofitFactory?.obtainRetrofitPublicService(InsuranceService::class.java)?.signPriceBuy(paramsMap)
    }
}
