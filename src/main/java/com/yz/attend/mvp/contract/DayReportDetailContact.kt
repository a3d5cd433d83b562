/*
 * Declares the roles for a detail query keyed by a times string; the model returns a list of
 * DayReportDetailsBean, and the presenter gives it to the view.
 */
package com.yz.attend.mvp.contract

import com.yz.attend.bean.DayReportDetailsBean
import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult

import io.reactivex.Observable

import java.util.ArrayList

interface DayReportDetailContact{
    interface Presenter : BaseContract.Presenter<View> {
        /**
         * The times argument is passed on to the model as it stands.
         */
        fun recordDetailDay(times: String)
    }

    interface View : BaseContract.View {
        fun onRecordDetailDaySuccess(bean: ArrayList<DayReportDetailsBean>)

    }

    interface Model : BaseContract.Model {
        fun recordDetailDay(times: String): Observable<HttpResult<ArrayList<DayReportDetailsBean>>>?

    }

}
