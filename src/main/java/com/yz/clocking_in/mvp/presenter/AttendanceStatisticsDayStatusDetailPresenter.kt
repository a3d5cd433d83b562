/*
 * Presenter that asks its model for the attendance entries of one day, filtered by a type code and
 * a status code, then passes the response data to the view.
 */
package com.yz.clocking_in.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.clocking_in.mvp.contract.AttendanceStatisticsDayStatusDetailContact
import com.yz.clocking_in.mvp.model.AttendanceStatisticsDayStatusDetailModel

class AttendanceStatisticsDayStatusDetailPresenter : BasePresenter<AttendanceStatisticsDayStatusDetailModel, AttendanceStatisticsDayStatusDetailContact.View>(), AttendanceStatisticsDayStatusDetailContact.Presenter {

    override fun statisticsDayStatusDetail(type: Int, status: Int, datetime: String) {
        // The type and status integers go to the model unchanged and in the same order.
        mModel?.statisticsDayStatusDetail(type, status, datetime)?.httpResult(mModel, mView) {
            mView?.onGetStatisticsDayStatusDetailSuccess(it.data)
        }
    }

    override fun createModel(): AttendanceStatisticsDayStatusDetailModel = AttendanceStatisticsDayStatusDetailModel()
}
