/*
 * Turns each payment request into a string map for a PublicService endpoint, and every method
 * returns null when the factory or the service is absent. All methods except hrPay use the
 * public-service factory; hrPay goes through the enterprise factory with the same interface. Each
 * p_money travels as the decimal string of its Int.
 */
package com.yz.baselib.mvp.model

import com.yz.baselib.api.Cashier
import com.yz.baselib.api.PayUrlBean
import com.yz.baselib.api.PublicService
import com.yz.baselib.api.VIPPriceBean
import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.baselib.mvp.contract.PayContact
import io.reactivex.Observable
import java.util.HashMap

class PayModel : BaseModel(), PayContact.Model {
    override fun buyProduct(product_id: Int, p_money: Int): Observable<HttpResult<PayUrlBean>>? {
        val map = HashMap<String, String>()
        // Both values pass through toString unchecked, so a zero or negative id or amount is sent
        // as it is.
        map["product_id"] = product_id.toString()
        map["p_money"] = p_money.toString()
        return retrofitFactory?.obtainRetrofitPublicService(PublicService::class.java)?.buyProduct(map)
    }

    override fun signPriceBuy(id: Int, p_money: Int): Observable<HttpResult<PayUrlBean>>? {
        val map = HashMap<String, String>()
        map["id"] = id.toString()
        map["p_money"] = p_money.toString()
        return retrofitFactory?.obtainRetrofitPublicService(PublicService::class.java)?.signPriceBuy(map)
    }

    override fun getVIPPrice(): Observable<HttpResult<VIPPriceBean>>? {
        val map = HashMap<String, String>()
        // getVIPPrice takes no arguments, so both map values here are fixed constants.
        map["id"] = "7"
        map["tokentype"] = "1"
        return retrofitFactory?.obtainRetrofitPublicService(PublicService::class.java)?.getVIPPrice(map)
    }

    override fun orderPay(id: String, p_money: Int): Observable<HttpResult<PayUrlBean>>? {
        val map = HashMap<String, String>()
        map["id"] = id
        map["p_money"] = p_money.toString()
        return retrofitFactory?.obtainRetrofitPublicService(PublicService::class.java)?.orderPay(map)
    }

    override fun hrPay(id: String, p_money: Int): Observable<HttpResult<PayUrlBean>>? {
        // This map allows null values and is sized for its two entries; the id is passed through
        // from the caller unchanged.
        val map = HashMap<String, String?>(2)
        map["id"] = id
        map["p_money"] = p_money.toString()
        return retrofitFactory?.obtainRetrofitEnterpriseService(PublicService::class.java)?.hr_pay(map)
    }

    override fun getPayCommodity(p_money: Int): Observable<HttpResult<PayUrlBean>>? {
        val map = HashMap<String, String?>()
        // Unlike orderPay, this id is the fixed string 7 rather than a value from the caller.
        map["id"] = "7"
        map["p_money"] = p_money.toString()
        return retrofitFactory?.obtainRetrofitPublicService(PublicService::class.java)?.getPayCommodity(map)
    }

    override fun cashier(id: String): Observable<HttpResult<Cashier>>? {
        val map = HashMap<String, String>()
        // cashier sends only the id, with no amount.
        map["id"] = id
        return retrofitFactory?.obtainRetrofitPublicService(PublicService::class.java)?.cashier(map)
    }

}
