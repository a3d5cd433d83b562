/*
 * Declares the roles for a history query keyed by an Int id and a times string; the model returns
 * a list of FootHistoryBean, and the presenter hands it to the view.
 */
package com.yz.attend.mvp.contract

import com.yz.attend.bean.FootHistoryBean
import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult

import io.reactivex.Observable

import java.util.ArrayList

interface TrajectoryContact{
    interface Presenter : BaseContract.Presenter<View> {
        /**
         * Both arguments go to the model's footHistory in the same order.
         */
        fun footHistory(id: Int, times: String)
    }

    interface View : BaseContract.View {
        fun onGetFootHistorySuccess(bean: ArrayList<FootHistoryBean>)
    }

    interface Model : BaseContract.Model {
        fun footHistory(id: Int, times: String): Observable<HttpResult<ArrayList<FootHistoryBean>>>?
    }

}
