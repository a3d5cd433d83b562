/*
 * Fetches one product's detail by putting the id in a string map and passing it to
 * ShopCenterService; a null factory or service makes the result null.
 */
package com.yz.shop_center.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.api.ShopCenterService
import com.yz.shop_center.bean.ProductDetail
import com.yz.shop_center.mvp.contract.ProductDetailContact
import io.reactivex.Observable

class ProductDetailModel : BaseModel(),ProductDetailContact.Model{
    override fun productDetail(id: Int): Observable<HttpResult<ProductDetail>>? {
        val map = HashMap<String, String>()
        // The id goes as its decimal string, so 42 is sent as "42".
        map.put("id", id.toString())
        return getRetrofitFactory()?.
                obtainRetrofitPublicService(ShopCenterService::class.java)?.
                productDetail(map)
    }
}
