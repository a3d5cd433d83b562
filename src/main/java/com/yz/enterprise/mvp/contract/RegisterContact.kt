/*
 * Handles registration: the presenter's register takes no arguments, so the view's properties are
 * the only source for the ten values the model's register sends.
 */
package com.yz.enterprise.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult

import io.reactivex.Observable

/**
 * 注册契约类
 */
interface RegisterContact {
    interface View : BaseContract.View {
        val phone: String
        val userName: String
        val password: String
        val repassword: String
        val city: Int
        val name: String
        val industry: Int
        /**
         * isCheck is the one view property with no matching model parameter.
         */
        val isCheck: Boolean
        val companyName: String
        val tel: String
        val code: String
        fun emptyEdit(msg: Int)
        fun onRegisterSuccess(info: String)
    }

    interface Model : BaseContract.Model {
        /**
         * The view's userName, industry and companyName map to username, industry_id and
         * company_name here.
         */
        fun register(phone: String, username: String, password: String, repassword: String, city: Int, name: String, industry_id: Int, company_name: String, tel: String, code: String): Observable<HttpResult<String>>?
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun register()
    }


}
