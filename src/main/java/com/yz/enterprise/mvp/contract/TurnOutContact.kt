/*
 * Defines the contract for a cash withdrawal. cashDrawal() takes no arguments; it reads the name,
 * bank card and bank name from the View, and the result comes back through emptyEdit(msg) or
 * onashDrawalSuccess.
 */
package com.yz.enterprise.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult

import io.reactivex.Observable

interface TurnOutContact{
    interface View:BaseContract.View{
        fun getName():String
        fun getBankCard():String
        fun getBankName():String

        fun emptyEdit(msg:String)
        fun onashDrawalSuccess(bean:String)
    }
    interface Model:BaseContract.Model{

        /**
         * All three parameters are Strings in the order bank_card, name, bank_name, so passing
         * them in the wrong order still compiles.
         */
        fun cashDrawal(bank_card:String,name:String,bank_name:String): Observable<HttpResult<Any>>?
    }
    interface Presenter:BaseContract.Presenter<View>{
        fun cashDrawal()
    }
}
