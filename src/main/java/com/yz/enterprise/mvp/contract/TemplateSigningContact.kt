/*
 * Defines the contract for a template list with deletion. getTemplateList loads one page of a
 * given type into a TemplateListBean, and delSign sends a type and ids, reporting the result as a
 * message through onDelSignSuccess.
 */
package com.yz.enterprise.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.bean.TemplateListBean

import io.reactivex.Observable

interface TemplateSigningContact{
    interface View:BaseContract.View{
        fun onDelSignSuccess(info:String)
        fun onGetTemplateListSuccess(list:TemplateListBean)

    }
    interface Model:BaseContract.Model{
        /**
         * ids is a single Int, so each call carries one value.
         */
        fun delSign(type:Int,ids:Int): Observable<HttpResult<Any>>?
        fun getTemplateList(type:Int,page:Int): Observable<HttpResult<TemplateListBean>>?
    }
    interface Presenter:BaseContract.Presenter<View>{
        fun delSign(type:Int,ids:Int)
        fun getTemplateList(type:Int,page:Int)
    }
}
