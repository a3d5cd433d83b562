/*
 * Declares the roles for reading and saving a week configuration: reading takes a stamp, and
 * saving takes the weeks string from the view.
 */
package com.yz.attend.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult

import io.reactivex.Observable

import java.util.ArrayList

interface WorkDayContact{
    interface Presenter : BaseContract.Presenter<View> {
        fun getWeekCalendar(stamp: String)
        /**
         * Takes no arguments, so the value for the model's weeks parameter comes from the view's
         * getWeeks.
         */
        fun weekCalendarSet()
    }

    interface View : BaseContract.View {
        fun getWeeks(): String

        /**
         * The loaded configuration arrives as a list of Ints rather than as the String that saving
         * uses.
         */
        fun onGetWeekCalendarSuccess(bean: ArrayList<Int>)

        fun onWeekCalendarSetSuccess(bean: String)
    }

    interface Model : BaseContract.Model {
        fun getWeekCalendar(stamp: String): Observable<HttpResult<ArrayList<Int>>>?

        fun weekCalendarSet(weeks: String): Observable<HttpResult<Any>>?
    }

}
