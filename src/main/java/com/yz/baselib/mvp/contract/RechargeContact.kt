/*
 * Carries one recharge request from Presenter to Model with the same four arguments, and the View
 * gets only a success callback.
 */
package com.yz.baselib.mvp.contract

import com.yz.baselib.api.PayUrlBean
import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import io.reactivex.Observable

interface RechargeContact {

    interface View : BaseContract.View {
        fun onRechargeSuccess(info: PayUrlBean)
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun recharge(type: Int, money: Double, pay_img: String, p_money: Int)
    }

    interface Model : BaseContract.Model {
        fun recharge(type: Int, money: Double, pay_img: String, p_money: Int): Observable<HttpResult<PayUrlBean>>?
    }

}
