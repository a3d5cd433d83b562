/*
 * Mall-index MVP trio: the presenter's no-argument call maps to a model Observable, possibly null,
 * whose MallIndexBean reaches the view on success.
 */
package com.yz.shop_center.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.shop_center.bean.MallIndexBean
import io.reactivex.Observable

interface ShopMainContact {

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
