/*
 * Declares the contract for one staff member's monthly detail. The datetime and staff_id are both
 * passed as Strings, and the result is an ArrayList of statisticsMonthAllDetailBean handed to the
 * View's single callback.
 */
package com.yz.clocking_in.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.clocking_in.bean.statisticsMonthAllDetailBean

import io.reactivex.Observable

import java.util.ArrayList

interface AttendanceSingPersionMonthContact {

    interface View : BaseContract.View {
        fun onGetStatisticsMonthAllDetailBeanSuccess(bean : ArrayList<statisticsMonthAllDetailBean>)
    }
    interface Model : BaseContract.Model {
        /**
         * Returns a nullable Observable, to be checked before subscribing.
         */
        fun statisticsMonthAllDetail(datetime :String,staff_id : String): Observable<HttpResult<ArrayList<statisticsMonthAllDetailBean>>>?
    }
    interface Presenter : BaseContract.Presenter<View> {
        fun statisticsMonthAllDetail(datetime :String,staff_id : String)
    }
}
