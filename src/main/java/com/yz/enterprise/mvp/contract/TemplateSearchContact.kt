/*
 * Defines the contract for searching sign templates. The Presenter's signSearch takes the same
 * type, page and keyword as the Model's, and a successful SignSearchBean goes to
 * onGetSignSearchSuccess.
 */
package com.yz.enterprise.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.bean.SignSearchBean

import io.reactivex.Observable

interface TemplateSearchContact{
    interface View:BaseContract.View{
        fun onGetSignSearchSuccess(bean:SignSearchBean)
    }
    interface Model:BaseContract.Model{
        fun signSearch(type:Int,page:Int,keyword:String): Observable<HttpResult<SignSearchBean>>?
    }
    interface Presenter:BaseContract.Presenter<View>{
        fun signSearch(type:Int,page:Int,keyword:String)
    }
}
