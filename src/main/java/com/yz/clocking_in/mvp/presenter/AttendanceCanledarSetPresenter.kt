/*
 * Forwards calendar-set requests for a given year to AttendanceCalendarSetModel: a week save
 * taking a list of ints, a day save taking a string plus a mold value, and a load. Each success
 * goes to its own view callback through httpResult.
 */
package com.yz.clocking_in.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.clocking_in.mvp.contract.AttendanceCalendarSetContact
import com.yz.clocking_in.mvp.model.AttendanceCalendarSetModel

class AttendanceCanledarSetPresenter: BasePresenter<AttendanceCalendarSetModel, AttendanceCalendarSetContact.View>(), AttendanceCalendarSetContact.Presenter {

    override fun createModel(): AttendanceCalendarSetModel {
        return AttendanceCalendarSetModel()
    }

    override fun saveCalendarSetWeek(datetimes: ArrayList<Int>, year: Int) {
        // The list is handed over as is, and turning it into request fields is left to the model.
        mModel?.saveCalendarSetWeek(datetimes, year)?.httpResult(mModel, mView){
            mView?.onSaveCalendarSetWeekSuccess(it.msg?:"")
        }
    }

    override fun saveCalendarSetDay(datetimes: String, year: Int, mold: Int) {
        // datetimes and mold are passed through without any checks.
        mModel?.saveCalendarSetDay(datetimes, year, mold)?.httpResult(mModel, mView){
            mView?.onSaveCalendarSetDaySuccess(it.msg?:"")
        }
    }

    override fun getCalendarSet(year: Int) {
        mModel?.getCalendarSet(year)?.httpResult(mModel, mView){
            // Only the data field of the result reaches the view, and the message is dropped.
            mView?.onGetCalendarSetSuccess(it.data)
        }
    }

}
