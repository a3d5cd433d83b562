/*
 * Takes order inputs from the view's getters, not from method arguments, and sends them through
 * SubmitOrderModel. Each method returns early when the view is gone. Before any request,
 * postreducesafe also requires a remark, and submitOrder and getOrderlist require an order id.
 */
package com.yz.insurance.mvp.presenter

import android.text.TextUtils

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.insurance.mvp.contract.SubmitOrderContact
import com.yz.insurance.mvp.model.SubmitOrderModel

class SubmitOrderPresenter :BasePresenter<SubmitOrderModel, SubmitOrderContact.View>(),SubmitOrderContact.Presenter{

    /**
     * 提交追加订单
     */
    override fun postreducesafe() {
        if (mView==null)return
        // An empty or null remark stops the submission and asks the view to show the prompt, so no
        // request is sent.
        if (TextUtils.isEmpty(mView!!.getRemark())){
            mView?.onEmptyValue("请输入备注")
            return
        }
        mModel?.postreducesafe(
            mView!!.getSafeId(),
            mView!!.getCityId(),
            mView!!.getStaffId(),
            mView!!.getRemark(),
            mView!!.getAddTime())?.httpResult(mModel,mView,true){
            mView?.onGetpostreducesafeSuccess(it.msg)
        }
    }

    /**
     * 追加订单列表
     */
    override fun getSafeorder() {
        if (mView==null)return
        // Unlike postreducesafe, nothing is checked here, so whatever the getters return goes
        // straight to the model.
        mModel?.getSafeorder(
                mView!!.getSafeId(),
                mView!!.getCityId(),
                mView!!.getStaffId(),
                mView!!.getIsAll())?.httpResult(mModel,mView,false){
            mView?.onGetsafeorderSuccess(it.data)
        }
    }

    /**
     * 保险减员提交
     */
    override fun submitOrder() {
        // TextUtils.isEmpty is true for null as well as for an empty string, so either case skips
        // the call without telling the view.
        if (mView==null || TextUtils.isEmpty(mView?.getOrderId()))return
        mModel?.submitOrder(mView!!.getOrderId(),mView!!.getIncrementId())?.httpResult(mModel,mView,true){
            mView?.onSubmitOrderSuccess(it.data)
        }
    }

    /**
     * 保险减员订单
     */
    override fun getOrderlist() {
        if (mView==null || TextUtils.isEmpty(mView?.getOrderId()))return
        mModel?.getOrderlist(mView!!.getOrderId())?.httpResult(mModel,mView,false){
            mView?.onGetOrderlistSuccess(it.data)
        }
    }

    override fun createModel()= SubmitOrderModel()

}
