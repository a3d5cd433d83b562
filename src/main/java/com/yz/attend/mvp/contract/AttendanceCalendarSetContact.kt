/*
 * Declares the roles for loading calendar settings by an Int stamp: the model returns a list of
 * CalendarBean, and the presenter passes it to the view.
 */
package com.yz.attend.mvp.contract

import com.yz.attend.bean.CalendarBean
import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult

import io.reactivex.Observable

import java.util.ArrayList

interface AttendanceCalendarSetContact{
    interface Presenter : BaseContract.Presenter<View> {
        /**
         * The stamp is an Int here, while other contracts in this package take a stamp as a
         * String.
         */
        fun getCalendarSet(stamp: Int)
    }

    interface View : BaseContract.View {
        fun onGetCalendarSetSuccess(bean:ArrayList<CalendarBean>)

    }

    interface Model : BaseContract.Model {
        fun getCalendarSet(stamp: Int): Observable<HttpResult<ArrayList<CalendarBean>>>?

    }

}
