/*
 * Product-detail MVP trio: the presenter takes an id, the model returns a nullable Observable, and
 * the view gets the unwrapped ProductDetail on success.
 */
package com.yz.shop_center.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.shop_center.bean.ProductDetail
import io.reactivex.Observable

interface ProductDetailContact {

    interface View : BaseContract.View {
        fun onGetProductDetailSuccess(bean:ProductDetail)
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun productDetail(id:Int)
    }

    interface Model : BaseContract.Model {
        fun productDetail(id:Int):Observable<HttpResult<ProductDetail>>?
    }
}
