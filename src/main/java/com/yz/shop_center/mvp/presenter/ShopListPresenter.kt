/*
 * Fetches one page of products for a class id and hands that page's data to the view; the view
 * keeps the paging state and passes the page number in.
 */
package com.yz.shop_center.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.shop_center.mvp.contract.ShopListContact
import com.yz.shop_center.mvp.model.ShopListModel

class ShopListPresenter : BasePresenter<ShopListModel, ShopListContact.View>(),
    ShopListContact.Presenter {
    override fun createModel(): ShopListModel? = ShopListModel()

    override fun getProductList(class_id: Int, page: Int) {
        mModel?.getProductList(class_id, page)?.httpResult(mModel, mView) {
            mView?.onGetProductListSuccess(it.data)
        }
    }
}
