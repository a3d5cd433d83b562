/*
 * Presenter for monthly attendance statistics: statisticsMonth sends the date string to the
 * model's request, and the block given to httpResult passes the response data to the view.
 */
package com.yz.clocking_in.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.clocking_in.mvp.contract.AttendanceStatisticsMonthContact
import com.yz.clocking_in.mvp.model.AttendanceStatisticsMonthModel

class AttendanceStatisticsMonthPresenter : BasePresenter<AttendanceStatisticsMonthModel, AttendanceStatisticsMonthContact.View>(), AttendanceStatisticsMonthContact.Presenter {

    override fun statisticsMonth(date: String) {
        // Nothing runs when mModel is null.
        mModel?.statisticsMonth(date)?.httpResult(mModel, mView) {
            mView?.onGetStatisticsMonthSuccess(it.data)
        }
    }

    override fun createModel(): AttendanceStatisticsMonthModel = AttendanceStatisticsMonthModel()

}
