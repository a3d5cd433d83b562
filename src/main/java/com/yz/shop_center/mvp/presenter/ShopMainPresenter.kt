/*
 * Requests the mall index from ShopMainModel and delivers its data to the view, matching
 * ShopMainAllPresenter apart from the model and contract types.
 */
package com.yz.shop_center.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.shop_center.mvp.contract.ShopMainContact
import com.yz.shop_center.mvp.model.ShopMainModel

class ShopMainPresenter : BasePresenter<ShopMainModel, ShopMainContact.View>(),
    ShopMainContact.Presenter {
    override fun createModel(): ShopMainModel? = ShopMainModel()

    override fun getMallIndex() {
        mModel?.getMallIndex()?.httpResult(mModel, mView, false) {
            mView?.onGetMallIndexSuccess(it.data)
        }
    }
}
