/*
 * Saves and fetches the weekly work-day calendar through WorkDayModel and reports each success to
 * the view.
 */
package com.yz.attend.mvp.presenter

import com.yz.attend.mvp.contract.WorkDayContact
import com.yz.attend.mvp.model.WorkDayModel
import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter

class WorkDayPresenter : BasePresenter<WorkDayModel, WorkDayContact.View>(), WorkDayContact.Presenter {
    override fun createModel(): WorkDayModel {
        return WorkDayModel()
    }

    override fun weekCalendarSet() {
        // The weeks to save are read from the view at call time rather than passed in, so the view
        // must hold its current selection before weekCalendarSet is called.
        mModel?.weekCalendarSet(mView!!.getWeeks())
            ?.httpResult(mModel, mView, onSuccess = {
                mView?.onWeekCalendarSetSuccess(it.msg)
            })
    }

    override fun getWeekCalendar(stamp: String) {
        mModel?.getWeekCalendar(stamp)
            ?.httpResult(mModel, mView, onSuccess = {
                mView?.onGetWeekCalendarSuccess(it.data)
            })
    }

}
