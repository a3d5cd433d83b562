/*
 * Presenter that loads daily attendance statistics for a day string and an integer type through
 * the model, then gives the returned data to the view through onGetStatisticsDaySuccess.
 */
package com.yz.clocking_in.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.clocking_in.mvp.contract.AttendanceStatisticsContact
import com.yz.clocking_in.mvp.model.AttendanceStatisticsModel

class AttendanceStatisticsPresenter : BasePresenter<AttendanceStatisticsModel, AttendanceStatisticsContact.View>(), AttendanceStatisticsContact.Presenter {

    override fun statisticsDay(day: String, type: Int) {

        mModel?.statisticsDay(day, type)?.httpResult(mModel, mView) {
            mView?.onGetStatisticsDaySuccess(it.data)
        }
    }

    override fun createModel(): AttendanceStatisticsModel = AttendanceStatisticsModel()
}
