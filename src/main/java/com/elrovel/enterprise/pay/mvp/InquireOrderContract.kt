/*
 * Declares the order-inquiry roles: the View supplies an order string and receives the result, the
 * Presenter starts the request, and the Model returns a nullable Observable of the wrapped
 * response.
 */
package com.elrovel.enterprise.pay.mvp

import com.yz.baselib.api.InquireOrderBean
import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import io.reactivex.Observable

interface InquireOrderContract {

    interface View : BaseContract.View {

        fun getOrder(): String

        fun onInquireOrderSuccess(info: InquireOrderBean)

    }

    interface Presenter : BaseContract.Presenter<View> {

        fun httpInquireOrder()

    }

    interface Model : BaseContract.Model {

        fun httpInquireOrder(order: String): Observable<HttpResult<InquireOrderBean>>?

    }

}
