/*
 * Declares the roles for two count queries keyed by a times string: an overall one and one for a
 * single staff member, each with its own list type and view callback.
 */
package com.yz.attend.mvp.contract

import com.yz.attend.bean.MonthCountBean
import com.yz.attend.bean.StaffMonthCountBean
import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult

import io.reactivex.Observable

import java.util.ArrayList

interface MonthReportContact{
    interface Presenter : BaseContract.Presenter<View> {
        /**
         * Passes times to the model's monthCount; the resulting ArrayList of MonthCountBean goes
         * to onMonthCountSuccess.
         */
        fun monthCount(times: String)

        /**
         * Adds an Int id to the same times string; the result goes to onStaffMonthCountSuccess.
         */
        fun staffMonthCount(times: String, id: Int)
    }

    interface View : BaseContract.View {
        fun onMonthCountSuccess(bean: ArrayList<MonthCountBean>)
        fun onStaffMonthCountSuccess(bean: ArrayList<StaffMonthCountBean>)
    }

    interface Model : BaseContract.Model {
        fun monthCount(times: String): Observable<HttpResult<ArrayList<MonthCountBean>>>?
        fun staffMonthCount(times: String, id: Int): Observable<HttpResult<ArrayList<StaffMonthCountBean>>>?

    }

}
