/*
 * Sends one recharge request with the payment type, amount, image string and p_money through the
 * model, showing loading, and passes the reply data to the view's success callback.
 */
package com.yz.baselib.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.baselib.mvp.contract.RechargeContact
import com.yz.baselib.mvp.model.RechargeModel

class RechargePresenter
    : BasePresenter<RechargeModel, RechargeContact.View>(), RechargeContact.Presenter {
    override fun recharge(type: Int, money: Double, pay_img: String, p_money: Int) {
        mModel?.recharge(type, money, pay_img,p_money)
            ?.httpResult(mModel, mView, true) {
                mView?.onRechargeSuccess(it.data)
            }
    }

    override fun createModel(): RechargeModel {
        return RechargeModel()
    }
}
