/*
 * Declares the three roles for a statistics query keyed by a day string: the presenter's
 * statisticsDay hands the day to the model, and a successful result reaches the view through
 * onGetStatisticsDaySuccess.
 */
package com.yz.attend.mvp.contract

import com.yz.attend.bean.StatisticsDayBean
import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult

import io.reactivex.Observable

interface AttendStatisticsContact {
    interface Model : BaseContract.Model {
        /**
         * The return type is nullable, so a caller must check for null before subscribing.
         */
        fun statisticsDay(day: String): Observable<HttpResult<StatisticsDayBean>>?
    }

    interface View : BaseContract.View {
        fun onGetStatisticsDaySuccess(bean: StatisticsDayBean)
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun statisticsDay(day: String)
    }
}
