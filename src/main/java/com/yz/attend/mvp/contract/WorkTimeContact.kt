/*
 * Declares the roles for loading and saving work times. setWorkTime takes no arguments, so the
 * presenter reads eight time strings and a work type from the view's getters. It then passes them
 * to the model in the order time1 to time8 followed by workType. Missing input is reported through
 * onValueEmpty with a text message.
 */
package com.yz.attend.mvp.contract

import com.yz.attend.bean.WorkTimeBean
import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult

import io.reactivex.Observable

import java.util.ArrayList

interface WorkTimeContact{
    interface Presenter : BaseContract.Presenter<View> {
        fun getWorkTime()
        /**
         * Each getTimeN value maps to the model parameter with the same number, so changing this
         * order would shift the values between fields.
         */
        fun setWorkTime()
    }

    interface View : BaseContract.View {
        /**
         * The list is nullable, so the view must handle a success that has no list.
         */
        fun onGetWorkTimeSuccess(bean: ArrayList<WorkTimeBean>?)

        fun onSetWorkTimeSuccess(bean: String)

        /**
         * Returns a String, and nothing in this contract fixes its format.
         */
        fun getTime1(): String
        fun getTime2(): String
        fun getTime3(): String
        fun getTime4(): String
        fun getTime5(): String
        fun getTime6(): String
        fun getTime7(): String
        fun getTime8(): String
        /**
         * The Int type is the last argument to the model's setWorkTime.
         */
        fun getWorkType(): Int

        /**
         * Takes text directly, not an Int.
         */
        fun onValueEmpty(errorText: String)
    }

    interface Model : BaseContract.Model {
        fun getWorkTime(): Observable<HttpResult<ArrayList<WorkTimeBean>>>?

        fun setWorkTime(
            time1: String,
            time2: String,
            time3: String,
            time4: String,
            time5: String,
            time6: String,
            time7: String,
            time8: String,
            workType: Int
        ): Observable<HttpResult<Any>>?
    }

}
