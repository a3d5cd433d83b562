/*
 * Declares the calendar settings contract for a given year. Weekly settings are saved as an
 * ArrayList of Int, daily settings as a String plus mold, and getCalendarSet loads a
 * CalendarSetBean for that year. The View has a separate success callback for each of the three
 * requests.
 */
package com.yz.clocking_in.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.clocking_in.bean.CalendarSetBean

import io.reactivex.Observable

import java.util.ArrayList

interface AttendanceCalendarSetContact {

    interface View : BaseContract.View {
        fun onSaveCalendarSetWeekSuccess(bean : String)
        fun onSaveCalendarSetDaySuccess(bean : String)
        fun onGetCalendarSetSuccess(bean : CalendarSetBean)
    }
    interface Model : BaseContract.Model {
        fun saveCalendarSetWeek(datetimes:ArrayList<Int>,year: Int): Observable<HttpResult<Any>>?
        fun saveCalendarSetDay(datetimes:String,year: Int,mold:Int): Observable<HttpResult<Any>>?
        fun getCalendarSet(year: Int): Observable<HttpResult<CalendarSetBean>>?
    }
    interface Presenter : BaseContract.Presenter<View> {
        fun saveCalendarSetWeek(datetimes:ArrayList<Int>,year: Int)
        fun saveCalendarSetDay(datetimes:String,year: Int,mold:Int)
        /**
         * The backticks around year change nothing, since year is not a Kotlin keyword.
         */
        fun getCalendarSet( `year`: Int)
    }
}
