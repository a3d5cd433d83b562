/*
 * Presenter that asks its model for one staff member's month attendance detail for a date string,
 * then passes the response data to the view; createModel builds the model that its requests go
 * through.
 */
package com.yz.clocking_in.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.clocking_in.bean.statisticsMonthAllDetailBean
import com.yz.clocking_in.mvp.contract.AttendanceSingPersionMonthContact
import com.yz.clocking_in.mvp.model.AttendanceSingPersionMonthModel

class AttendanceSingPersionMonthPresenter : BasePresenter<AttendanceSingPersionMonthModel, AttendanceSingPersionMonthContact.View>(), AttendanceSingPersionMonthContact.Presenter {

    override fun statisticsMonthAllDetail(datetime: String, staff_id: String) {
        // Because of the safe calls, nothing is requested when mModel is null.
        mModel?.statisticsMonthAllDetail(datetime, staff_id)?.httpResult(mModel, mView) {
            mView?.onGetStatisticsMonthAllDetailBeanSuccess(it.data)
        }
    }

    override fun createModel(): AttendanceSingPersionMonthModel = AttendanceSingPersionMonthModel()
}
