/*
 * Packs the four recharge arguments into a string map and posts it through the public service,
 * returning null when the factory or the service is missing.
 */
package com.yz.baselib.mvp.model

import com.yz.baselib.api.PayUrlBean
import com.yz.baselib.api.PublicService
import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.baselib.mvp.contract.RechargeContact
import io.reactivex.Observable
import java.util.HashMap

class RechargeModel : BaseModel(), RechargeContact.Model {

    override fun recharge(type: Int, money: Double, pay_img: String, p_money: Int): Observable<HttpResult<PayUrlBean>>? {
        val map = HashMap<String, String>()
        map["type"] = type.toString()
        // money is a Double, so toString turns 10 into 10.0 and ten million into 1.0E7.
        map["money"] = money.toString()
        map["pay_img"] = pay_img
        map["p_money"] = p_money.toString()
        return retrofitFactory?.obtainRetrofitPublicService(PublicService::class.java)?.recharge(map)
    }

}
