/*
 * Contract for logging out and cancelling the account. Each presenter call maps to one model
 * request, and the view learns of success through a message string.
 */
package com.yz.enterprise.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import io.reactivex.Observable

/**
 * @Description:账号设置
 */
interface AccountSetContact {
    interface View:BaseContract.View{
        fun OnLogoutSuccess(info:String)

        fun onAccountCancelSuccess(info: String)
    }
    interface Presenter:BaseContract.Presenter<View>{
        fun logout()

        fun accountCancel()
    }

    interface Model :BaseContract.Model{

        /**
         * The model's logout needs a token but the presenter's logout takes none, so the presenter
         * has to supply the token itself.
         */
        fun logout(token:String): Observable<HttpResult<Any>>?

        fun accountCancel(): Observable<HttpResult<Any>>?

    }
}
