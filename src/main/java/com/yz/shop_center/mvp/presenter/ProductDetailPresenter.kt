/*
 * Asks the model for one product's details by id and, through the shared httpResult extension,
 * passes the response data to the view's success callback.
 */
package com.yz.shop_center.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.shop_center.mvp.contract.ProductDetailContact
import com.yz.shop_center.mvp.model.ProductDetailModel

class ProductDetailPresenter : BasePresenter<ProductDetailModel, ProductDetailContact.View>(),
    ProductDetailContact.Presenter {
    override fun createModel(): ProductDetailModel? = ProductDetailModel()

    override fun productDetail(id: Int) {
        // A null mModel skips the request, and a null mView at callback time drops the result.
        mModel?.productDetail(id)?.httpResult(mModel, mView, true) {
            mView?.onGetProductDetailSuccess(it.data)
        }
    }
}
