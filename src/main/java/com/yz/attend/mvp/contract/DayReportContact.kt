/*
 * Declares the roles for a detail query keyed by a times string and an Int status; the model's
 * list result is forwarded to the view.
 */
package com.yz.attend.mvp.contract

import com.yz.attend.bean.DimDetailBean
import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult

import io.reactivex.Observable

import java.util.ArrayList

interface DayReportContact{
    interface Presenter : BaseContract.Presenter<View> {
        /**
         * Both arguments are passed to the model's dimDetail unchanged.
         */
        fun dimDetail(times: String, status: Int)
    }

    interface View : BaseContract.View {
        fun onDimDetailSuccess(bean: ArrayList<DimDetailBean>)

    }

    interface Model : BaseContract.Model {
        fun dimDetail(times: String, status: Int): Observable<HttpResult<ArrayList<DimDetailBean>>>?

    }

}
