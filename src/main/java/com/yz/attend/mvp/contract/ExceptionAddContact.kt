/*
 * Declares the roles for saving one day's calendar entry; the presenter takes no arguments and
 * gathers every value from the view's getters.
 */
package com.yz.attend.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult

import io.reactivex.Observable

interface ExceptionAddContact{
    interface Presenter : BaseContract.Presenter<View> {
        /**
         * Reads getWorkDay, getType, getRemark and getId to fill the model's four parameters.
         */
        fun dayCalendarSet()
    }

    interface View : BaseContract.View {
        fun getType():Int
        fun getWorkDay():String
        fun getRemark():String
        fun getId():Int

        fun onDayCalendarSetSuccess(bean: String)
        /**
         * This variant reports a String, while other contracts pass an Int to onValueEmpty.
         */
        fun onValueEmpty(resx: String)
    }

    interface Model : BaseContract.Model {
        fun dayCalendarSet(
            work_day: String,
            type: Int,
            remarK: String,
            id: Int
        ): Observable<HttpResult<Any>>?
    }

}
