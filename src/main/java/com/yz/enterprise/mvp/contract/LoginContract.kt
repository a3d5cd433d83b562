/*
 * Handles login: the presenter's login takes no arguments, so getAccount and getPassword are the
 * only source for the model's account and password. isChecked is not passed to the model.
 */
package com.yz.enterprise.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult

import io.reactivex.Observable

/**
 * 登录契约类
 */
interface LoginContract {
    interface View : BaseContract.View {
        fun getAccount(): String
        fun getPassword(): String
        fun isChecked(): Boolean
        fun emptyEdit(msg: Int)
        fun onLoginSuccess(info: String)
    }

    interface Model : BaseContract.Model {
        fun login(account: String, password: String): Observable<HttpResult<String>>?
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun login()
    }


}
