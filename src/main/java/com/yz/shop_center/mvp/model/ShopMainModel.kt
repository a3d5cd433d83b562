/*
 * Loads the mall index with type set to "1", then calls ShopCenterService; returns null when no
 * factory or service is available.
 */
package com.yz.shop_center.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.api.ShopCenterService
import com.yz.shop_center.bean.MallIndexBean
import com.yz.shop_center.mvp.contract.ShopMainContact
import io.reactivex.Observable

class ShopMainModel : BaseModel(), ShopMainContact.Model {

    override fun getMallIndex(): Observable<HttpResult<MallIndexBean>>? {
        var map = HashMap<String, String>()
        // The map's only entry, a constant, unlike ShopMainAllModel's "2".
        map["type"] = "1"
        return getRetrofitFactory()?.
                obtainRetrofitPublicService(ShopCenterService::class.java)?.
                getMallIndex(map)
    }
}
