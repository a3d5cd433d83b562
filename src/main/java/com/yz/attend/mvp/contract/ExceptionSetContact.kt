/*
 * Declares the roles for a paged calendar-entry list filtered by a stamp, and for deleting one
 * entry by its Int id.
 */
package com.yz.attend.mvp.contract

import com.yz.attend.bean.DayCalendarResp
import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult

import io.reactivex.Observable

interface ExceptionSetContact {
    interface Presenter : BaseContract.Presenter<View> {
        /**
         * The stamp is a String here, unlike the Int stamp in AttendanceCalendarSetContact.
         */
        fun getDayCalendar(stamp: String, page: Int)

        /**
         * The id is an Int, and success comes back as a String through onDayCalendarDelSuccess.
         */
        fun dayCalendarDel(id: Int)
    }

    interface View : BaseContract.View {
        fun onGetDayCalendarSuccess(bean: DayCalendarResp)
        fun onDayCalendarDelSuccess(str: String)
    }

    interface Model : BaseContract.Model {
        fun getDayCalendar(stamp: String, page: Int): Observable<HttpResult<DayCalendarResp>>?
        fun dayCalendarDel(id: Int): Observable<HttpResult<Any>>?

    }

}
