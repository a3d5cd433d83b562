/*
 * Loads an order's detail by id and page number, and separately fetches getDk data, forwarding
 * each response's data to the view.
 */
package com.yz.enterprise.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.enterprise.mvp.contract.OrderDetailContact
import com.yz.enterprise.mvp.model.OrderDetailModel

class OrderDetailPresenter:BasePresenter<OrderDetailModel,OrderDetailContact.View>(),OrderDetailContact.Presenter {
    override fun createModel(): OrderDetailModel {
        return OrderDetailModel()
    }

    override fun getOrderDetail(id: Int, page: Int) {
        mModel?.getOrderDetail(id, page)?.httpResult(mModel,mView,true){
            mView?.onGetOrderDetailBeanSuccess(it.data)
        }
    }

    override fun getDk() {
        // Unlike getOrderDetail, this call passes false as httpResult's third argument.
        mModel?.getDk()?.httpResult(mModel,mView,false){
            mView?.onGetDkSuccess(it.data)
        }
    }

}
