/*
 * Presenter that asks its model for all attendance details of one day, identified by the datetime
 * string, and passes the response's data field to the view's success callback.
 */
package com.yz.clocking_in.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.clocking_in.mvp.contract.AttendanceStatisticsDayDetailContact
import com.yz.clocking_in.mvp.model.AttendanceStatisticsDayDetailModel

class AttendanceStatisticsDayDetailPresenter : BasePresenter<AttendanceStatisticsDayDetailModel, AttendanceStatisticsDayDetailContact.View>(), AttendanceStatisticsDayDetailContact.Presenter {

    override fun statisticsDayAllDetail(datetime: String) {
        // The whole call is skipped when the model is null.
        mModel?.statisticsDayAllDetail(datetime)?.httpResult(mModel, mView) {
            mView?.onGetStatisticsDayAllDetailSuccess(it.data)
        }
    }

    override fun createModel(): AttendanceStatisticsDayDetailModel = AttendanceStatisticsDayDetailModel()
}
