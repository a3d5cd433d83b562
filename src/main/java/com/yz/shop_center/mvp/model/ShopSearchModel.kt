/*
 * Sends a keyword search to ShopCenterService as a one-entry string map and returns a nullable
 * Observable of result beans; a missing factory yields null.
 */
package com.yz.shop_center.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.api.ShopCenterService
import com.yz.shop_center.bean.SearchProductBean
import com.yz.shop_center.mvp.contract.ShopSearchContact
import io.reactivex.Observable

class ShopSearchModel : BaseModel(), ShopSearchContact.Model {
    override fun searchProduct(keyword: String): Observable<HttpResult<ArrayList<SearchProductBean>>>? {
        var map = HashMap<String, String>()
        // The keyword is passed unchanged; nothing here trims it or checks for empty.
        map.put("keyword", keyword)
        return getRetrofitFactory()?.
                obtainRetrofitPublicService(ShopCenterService::class.java)?.
                searchProduct(map)
    }
}
