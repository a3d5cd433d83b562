/*
 * Requests one page of products for a class, sending both numbers as strings through
 * ShopCenterService; yields null when the factory or service is missing.
 */
package com.yz.shop_center.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.api.ShopCenterService
import com.yz.shop_center.bean.ProductListBean
import com.yz.shop_center.mvp.contract.ShopListContact
import io.reactivex.Observable

class ShopListModel : BaseModel(),ShopListContact.Model{
    override fun getProductList(class_id: Int, page: Int): Observable<HttpResult<ProductListBean>>?{
        var map= HashMap<String,String>()
        // Both values go as decimal strings, so page 3 is sent as "3".
        map.put("page",page.toString())
        map.put("class_id",class_id.toString())
        return getRetrofitFactory()?.
                obtainRetrofitPublicService(ShopCenterService::class.java)?.
                productList(map)
    }
}
