/*
 * Defines the roles for one visit record's details. The view supplies the record id. The model
 * fetches the details bean and submits an examineMinutely string for that id. The view has
 * callbacks for the raw bean and for a list of VisitRecordDetailsAdapter.Bean rows.
 */
package com.yz.legal.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.legal.adapter.VisitRecordDetailsAdapter
import com.yz.legal.api.VisitRecordDetailsBean

import io.reactivex.Observable

interface VisitRecordDetailsContract {

    interface View : BaseContract.View {

        fun getId(): Int

        fun onGetDetailsBeanSuccess(info: VisitRecordDetailsBean)

        fun onNeatenAdapterBeanSuccess(list: MutableList<VisitRecordDetailsAdapter.Bean>)

        fun warn(msg: Int)

        fun onExamineMinutelySuccess()
    }

    interface Presenter : BaseContract.Presenter<View> {

        fun httpGetDetailsBean()

        /**
         * Only the string is passed here. The model call also needs the id, which the view exposes
         * through getId.
         */
        fun httpExamineMinutely(examineMinutely: String)
    }

    interface Model : BaseContract.Model {

        fun httpGetDetailsBean(id: Int): Observable<HttpResult<VisitRecordDetailsBean>>?

        fun httpExamineMinutely(id: Int, str: String): Observable<HttpResult<Any>>?
    }
}
