/*
 * Loads the mall index through the model and forwards the response data to onGetMallIndexSuccess,
 * passing false as httpResult's flag, as ShopMainPresenter also does.
 */
package com.yz.shop_center.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.shop_center.mvp.contract.ShopMainAllContact
import com.yz.shop_center.mvp.model.ShopMainAllModel

class ShopMainAllPresenter : BasePresenter<ShopMainAllModel, ShopMainAllContact.View>(), ShopMainAllContact.Presenter {
    override fun createModel(): ShopMainAllModel? = ShopMainAllModel()

    override fun getMallIndex() {
        mModel?.getMallIndex()?.httpResult(mModel, mView, false) {
            mView?.onGetMallIndexSuccess(it.data)
        }
    }
}
