/*
 * Contract for submitting an authentication application. The presenter call has no argument, so
 * the image string the model request needs has to come from the view's getImage.
 */
package com.yz.enterprise.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import io.reactivex.Observable

interface EnterpriseAuthenticationContact {
    interface View:BaseContract.View{
        fun onApplyOfAuthenticationSuccess()

        fun getImage():String
    }

    interface Presenter:BaseContract.Presenter<View>{
        fun httpApplyOfAuthentication()
    }

    interface Model:BaseContract.Model{
        fun httpApplyOfAuthentication(image:String): Observable<HttpResult<Any>>?
    }
}
