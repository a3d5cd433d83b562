/*
 * Declares the monthly statistics contract: statisticsMonth takes the date as a String and yields
 * an ArrayList of StatisticsMonthBean for the View's one callback.
 */
package com.yz.clocking_in.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.clocking_in.bean.StatisticsMonthBean

import io.reactivex.Observable

import java.util.ArrayList

interface AttendanceStatisticsMonthContact {

    interface View : BaseContract.View {
        fun onGetStatisticsMonthSuccess(bean : ArrayList<StatisticsMonthBean>)
    }
    interface Model : BaseContract.Model {
        /**
         * The Observable can be null.
         */
        fun statisticsMonth(date :String): Observable<HttpResult<ArrayList<StatisticsMonthBean>>>?
    }
    interface Presenter : BaseContract.Presenter<View> {
        fun statisticsMonth(date :String)
    }
}
