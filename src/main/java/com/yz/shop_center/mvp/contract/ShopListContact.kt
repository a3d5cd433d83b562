/*
 * Paged product-list MVP trio: the presenter passes a class id and page to the model, whose
 * nullable Observable yields a ProductListBean that the view receives on success.
 */
package com.yz.shop_center.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.shop_center.bean.ProductListBean
import io.reactivex.Observable

interface ShopListContact {

    interface View : BaseContract.View {
        fun onGetProductListSuccess(bean: ProductListBean)
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun getProductList(class_id: Int, page: Int)
    }

    interface Model : BaseContract.Model {
        fun getProductList(class_id: Int, page: Int): Observable<HttpResult<ProductListBean>>?
    }
}
