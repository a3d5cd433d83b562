/*
 * Declares the contract for the full detail of one day: statisticsDayAllDetail takes the datetime
 * as a String and yields an ArrayList of StatisticsDayAllDetailBean.
 */
package com.yz.clocking_in.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.clocking_in.bean.StatisticsDayAllDetailBean

import io.reactivex.Observable

import java.util.ArrayList

interface AttendanceStatisticsDayDetailContact {

    interface View : BaseContract.View {
        fun onGetStatisticsDayAllDetailSuccess(bean : ArrayList<StatisticsDayAllDetailBean>)
    }
    interface Model : BaseContract.Model {
        /**
         * The nullable Observable has to be null-checked before subscribing.
         */
        fun statisticsDayAllDetail(datetime :String): Observable<HttpResult<ArrayList<StatisticsDayAllDetailBean>>>?
    }
    interface Presenter : BaseContract.Presenter<View> {
        fun statisticsDayAllDetail(datetime :String)
    }
}
