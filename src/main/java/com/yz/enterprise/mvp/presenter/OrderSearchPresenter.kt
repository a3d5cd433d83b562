/*
 * Wires OrderSearchContact to a new OrderSearchModel from createModel and adds no request methods
 * of its own.
 */
package com.yz.enterprise.mvp.presenter

import com.yz.baselib.mvp.BasePresenter
import com.yz.enterprise.mvp.contract.OrderSearchContact
import com.yz.enterprise.mvp.model.OrderSearchModel

class OrderSearchPresenter: BasePresenter<OrderSearchModel, OrderSearchContact.View>(), OrderSearchContact.Presenter {

    override fun createModel(): OrderSearchModel {
        return OrderSearchModel()
    }

}
