/*
 * Loads an order's details through two requests: getDk takes no arguments and yields DkData, while
 * getOrderDetail fetches an OrderDetailBean by order id and page number.
 */
package com.yz.enterprise.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.bean.DkData
import com.yz.enterprise.bean.OrderDetailBean

import io.reactivex.Observable

interface OrderDetailContact {

    interface View : BaseContract.View {
        fun onGetDkSuccess(info: DkData)
        fun onGetOrderDetailBeanSuccess(bean: OrderDetailBean)
    }

    interface Model : BaseContract.Model {
        fun getDk(): Observable<HttpResult<DkData>>?
        fun getOrderDetail(id: Int, page: Int): Observable<HttpResult<OrderDetailBean>>?
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun getDk()
        fun getOrderDetail(id: Int, page: Int)
    }


}
