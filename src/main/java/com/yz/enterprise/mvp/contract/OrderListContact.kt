/*
 * Loads the order list. getOrderList takes only page, so the view's type, sn and payStat
 * properties are the only source for the model's other filters. getOrderType fetches a list of
 * OrderTypeBean.
 */
package com.yz.enterprise.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.bean.OrderListBean
import com.yz.enterprise.bean.OrderTypeBean

import io.reactivex.Observable

import java.util.ArrayList

interface OrderListContact {
    interface View : BaseContract.View {
        val type: Int
        val sn: String
        val payStat: String
        fun onGetOrderListSuccess(list: OrderListBean)
        fun onGetOrderTypeSuccess(list: ArrayList<OrderTypeBean>)
    }

    interface Model : BaseContract.Model {
        /**
         * The model's parameters run pay_stat, sn, page, type, which differs from the order of the
         * view's properties.
         */
        fun getOrderList(pay_stat: String, sn: String, page: Int, type: Int): Observable<HttpResult<OrderListBean>>?
        fun getOrderType(): Observable<HttpResult<ArrayList<OrderTypeBean>>>?
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun getOrderList(page: Int)
        fun getOrderType()
    }


}
