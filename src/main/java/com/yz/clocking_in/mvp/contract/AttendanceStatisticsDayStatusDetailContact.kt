/*
 * Declares the contract for the detail list behind one status on one day. The request takes an Int
 * type and an Int status plus a String datetime, in that order, and yields an ArrayList of
 * StatisticsDayStatusDetailBean.
 */
package com.yz.clocking_in.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.clocking_in.bean.StatisticsDayStatusDetailBean

import io.reactivex.Observable

import java.util.ArrayList

interface AttendanceStatisticsDayStatusDetailContact {

    interface View : BaseContract.View {
        fun onGetStatisticsDayStatusDetailSuccess(bean : ArrayList<StatisticsDayStatusDetailBean>)
    }
    interface Model : BaseContract.Model {
        /**
         * Keep this argument order aligned with the Presenter's, since all three are positional.
         */
        fun statisticsDayStatusDetail(type : Int,status : Int,datetime :String): Observable<HttpResult<ArrayList<StatisticsDayStatusDetailBean>>>?
    }
    interface Presenter : BaseContract.Presenter<View> {
        fun statisticsDayStatusDetail(type : Int,status : Int,datetime :String)
    }
}
