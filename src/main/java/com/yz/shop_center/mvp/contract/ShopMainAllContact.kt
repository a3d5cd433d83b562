/*
 * Mall-index MVP trio with the same shape as ShopMainContact; the model returns a nullable
 * Observable and the view gets the MallIndexBean on success.
 */
package com.yz.shop_center.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.shop_center.bean.MallIndexBean
import io.reactivex.Observable

interface ShopMainAllContact {

    interface View : BaseContract.View {
        fun onGetMallIndexSuccess(bean: MallIndexBean)
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun getMallIndex()
    }

    interface Model : BaseContract.Model {
        fun getMallIndex(): Observable<HttpResult<MallIndexBean>>?
    }
}
