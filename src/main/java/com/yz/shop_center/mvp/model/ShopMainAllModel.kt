/*
 * Loads the mall index through ShopCenterService with a fixed type field; it matches ShopMainModel
 * except for the value sent.
 */
package com.yz.shop_center.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.api.ShopCenterService
import com.yz.shop_center.bean.MallIndexBean
import com.yz.shop_center.mvp.contract.ShopMainAllContact
import io.reactivex.Observable

class ShopMainAllModel : BaseModel(), ShopMainAllContact.Model {

    override fun getMallIndex(): Observable<HttpResult<MallIndexBean>>? {
        var map = HashMap<String, String>()
        // Fixed value "2"; ShopMainModel sends "1" to the same endpoint.
        map["type"] = "2"
        return getRetrofitFactory()?.
                obtainRetrofitPublicService(ShopCenterService::class.java)?.
                getMallIndex(map)
    }
}
