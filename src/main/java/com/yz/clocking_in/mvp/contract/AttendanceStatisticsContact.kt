/*
 * Declares the contract for daily statistics: statisticsDay takes the day as a String and an Int
 * type, and its StatisticsDayBean reaches the View's only callback.
 */
package com.yz.clocking_in.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.clocking_in.bean.StatisticsDayBean

import io.reactivex.Observable

interface AttendanceStatisticsContact {

    interface View : BaseContract.View {
        fun onGetStatisticsDaySuccess(bean : StatisticsDayBean)
    }
     interface Model : BaseContract.Model {
         /**
          * Presenter and Model take the same two arguments in the same order.
          */
         fun statisticsDay(day :String,type : Int): Observable<HttpResult<StatisticsDayBean>>?
     }
    interface Presenter : BaseContract.Presenter<View> {
        fun statisticsDay(day :String,type : Int)
    }
}
