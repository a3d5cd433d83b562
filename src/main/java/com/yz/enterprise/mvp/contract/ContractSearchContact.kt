/*
 * Contract for searching contracts by type and keyword, one page at a time. The presenter and
 * model take the same three arguments, and the view receives a SignSearchBean.
 */
package com.yz.enterprise.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.bean.SignSearchBean
import io.reactivex.Observable

interface ContractSearchContact {
    interface View : BaseContract.View {
        fun onGetSignSearchSuccess(bean: SignSearchBean)
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun signSearch(type: Int, page: Int, keyword: String)
    }


    interface Model : BaseContract.Model {
        fun signSearch(type: Int, page: Int, keyword: String): Observable<HttpResult<SignSearchBean>>?
    }
}
