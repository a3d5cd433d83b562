/*
 * Defines the roles for a paged visit record list and for updating one record's status. The view
 * supplies the page number and receives either the list bean or a failure callback. After a status
 * update it receives onUpdateStatusSuccess.
 */
package com.yz.legal.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.legal.api.VisitRecordListBean

import io.reactivex.Observable

interface VisitRecordContract {

    interface View : BaseContract.View {

        fun getPage(): Int

        fun onGetVisitRecordListBeanSuccess(info: VisitRecordListBean)

        fun onGetVisitRecordListBeanFailed()

        fun onUpdateStatusSuccess()
    }

    interface Presenter : BaseContract.Presenter<View> {

        fun httpGetListBean()

        /**
         * This call takes the record id directly, while the list call reads its page from the
         * view.
         */
        fun httpUpdateStatus(id: Int)
    }

    interface Model : BaseContract.Model {

        fun httpGetListBean(page: Int): Observable<HttpResult<VisitRecordListBean>>?

        fun httpUpdateStatus(id: Int): Observable<HttpResult<Any>>?
    }
}
