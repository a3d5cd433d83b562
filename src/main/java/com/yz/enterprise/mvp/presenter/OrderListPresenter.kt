/*
 * Forwards order-type and order-list requests from the view to OrderListModel and hands each
 * response's data back to the view's success callbacks through httpResult. List queries read their
 * filters from the view at call time.
 */
package com.yz.enterprise.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.enterprise.mvp.contract.OrderListContact
import com.yz.enterprise.mvp.model.OrderListModel

/**
 *
 * @ Description：订单列表
 */
class OrderListPresenter: BasePresenter<OrderListModel, OrderListContact.View>(), OrderListContact.Presenter {

    override fun createModel(): OrderListModel {
        return OrderListModel()
    }

    /**
     * 获取订单类型
     */
    override fun getOrderType() {
        // Inside run, the unqualified call resolves to the model's method, not this presenter's,
        // so it does not recurse.
        mModel?.run {
            getOrderType()?.httpResult(mModel,mView){ mView?.onGetOrderTypeSuccess(it.data) }
        }
    }

    /**
     * 获取订单列表
     */
    override fun getOrderList(page: Int) {
        // Returns early when no view is attached, so the filter reads below have a view to read
        // from.
        mView?:return
        mModel?.run {
            getOrderList(mView!!.payStat,mView!!.sn,page,mView!!.type)
                ?.httpResult(mModel,mView,isShowLoading = true){ mView?.onGetOrderListSuccess(it.data) }
        }
    }
}
