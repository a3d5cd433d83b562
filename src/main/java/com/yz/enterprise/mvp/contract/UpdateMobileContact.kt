/*
 * Defines the contract for changing the mobile number in two requests. getMobileCode sends the
 * phone number from getMobile to request a code, and editMobile then sends that number with the
 * value from getCode. Each step has its own success callback.
 */
package com.yz.enterprise.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult

import io.reactivex.Observable

interface UpdateMobileContact{
    interface View:BaseContract.View{
        fun getMobile():String
        fun getCode():String
        fun emptyEdit(msg:String)
        fun onGetMobileCodeSuccess(info:String)

        fun onEditMobileSuccess(info:String)
    }
    interface Model:BaseContract.Model{

        fun getMobileCode(phone:String): Observable<HttpResult<Any>>?
        fun editMobile(phone:String,code:String): Observable<HttpResult<Any>>?
    }
    interface Presenter:BaseContract.Presenter<View>{

        fun getMobileCode()
        fun editMobile()
    }
}
