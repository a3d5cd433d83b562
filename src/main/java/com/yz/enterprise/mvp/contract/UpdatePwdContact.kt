/*
 * Defines the contract for changing the password. updatePwd() reads pwd and repwd from the View
 * and passes both to the Model. emptyEdit takes an Int, while the success callback receives a
 * String message.
 */
package com.yz.enterprise.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult

import io.reactivex.Observable

interface UpdatePwdContact{
    interface View:BaseContract.View{
        fun getPwd():String
        fun getRepwd():String

        fun emptyEdit(msg:Int)
        fun onUpdatePwdSuccess(info:String)
    }
    interface Model:BaseContract.Model{

        fun updatePwd(pwd:String,repwd:String): Observable<HttpResult<Any>>?
    }
    interface Presenter:BaseContract.Presenter<View>{
        fun updatePwd()
    }
}
