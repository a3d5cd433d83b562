/*
 * Loads message lists: getDenandList pages by number alone while getCompanyMsg also takes a type,
 * yet both yield CompanyMsgBean, and the view has only onGetCompanyMsgSuccess to receive either.
 */
package com.yz.enterprise.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.bean.CompanyMsgBean

import io.reactivex.Observable

interface MessageContact {
    interface View : BaseContract.View {
        fun onGetCompanyMsgSuccess(bean: CompanyMsgBean)
        fun onDelMsgSuccess(str: String)
    }

    interface Model : BaseContract.Model {
        fun getDenandList(page: Int): Observable<HttpResult<CompanyMsgBean>>?
        fun delMsg(id: Int): Observable<HttpResult<Any>>?
        fun getCompanyMsg(type: String, page: Int): Observable<HttpResult<CompanyMsgBean>>?
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun getDenandList(page: Int)
        /**
         * delMsg sends an id, and the model's HttpResult<Any> reaches onDelMsgSuccess as a String.
         */
        fun delMsg(id: Int)
        fun getCompanyMsg(type: String, page: Int)
    }


}
