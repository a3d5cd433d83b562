/*
 * Defines the roles for a paged, keyword-filtered attorney list. The view supplies page and
 * keyword, the model takes them as arguments, and the view receives the result as one
 * AttorneyListBean.
 */
package com.yz.legal.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.legal.api.AttorneyListBean

import io.reactivex.Observable

interface AttorneyListContract {
    interface View : BaseContract.View {

        fun getKeyword(): String

        fun getPage(): Int

        fun onGetAttorneyListSuccess(info: AttorneyListBean)

    }

    interface Presenter : BaseContract.Presenter<View> {

        fun httpGetAttorneyList()
    }

    interface Model : BaseContract.Model {

        /**
         * Page comes before keyword here.
         */
        fun httpGetAttorneyList(page: Int, keyword: String): Observable<HttpResult<AttorneyListBean>>?
    }
}
