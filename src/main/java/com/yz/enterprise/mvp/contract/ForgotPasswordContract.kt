/*
 * Contract for resetting a forgotten password in two steps. sendVerification asks the model to
 * send a verification for the phone. forgotPassword then sends phone, mark, pwd and repwd, and
 * returns a ResetPasswordBean.
 */
package com.yz.enterprise.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.bean.ResetPasswordBean
import io.reactivex.Observable

class ForgotPasswordContract{
   interface View:BaseContract.View{
       fun getPhone():String
       fun getPwd():String
       fun getVerificationCode():String
       fun getRepwd():String
       fun onSendVerificationSuccess()
       fun onResetPasswordSuccess(bean:ResetPasswordBean)
       /**
        * Besides success and empty-field warnings, the view has a separate outcome that carries a
        * message about contacting customer service.
        */
       fun onNeedContactCustomerService(msg:String)

       fun emptyEdit(msg:Int)
   }


    interface Model:BaseContract.Model{
        fun senVerification(phone:String): Observable<HttpResult<Any>>?
        fun forgotPassword(phone:String,mark:String,pwd:String,repwd:String): Observable<HttpResult<ResetPasswordBean>>?
    }

    interface Presenter:BaseContract.Presenter<View>{
        fun sendVerification()
        fun forgotPassword()
    }
}
