/*
 * Requests monthly counts for the given times string, either overall or for one staff id, and
 * passes the response data to the view through httpResult.
 */
package com.yz.attend.mvp.presenter

import com.yz.attend.mvp.contract.MonthReportContact
import com.yz.attend.mvp.model.MonthReportModel
import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter

class MonthReportPresenter : BasePresenter<MonthReportModel, MonthReportContact.View>(), MonthReportContact.Presenter {
    override fun createModel(): MonthReportModel = MonthReportModel()

    override fun monthCount(times: String) {
        mModel?.monthCount(times)
            ?.httpResult(mModel, mView) {
                mView?.onMonthCountSuccess(it.data)
            }
    }

    override fun staffMonthCount(times: String, id: Int) {
        // Takes the same times argument as monthCount plus the staff id, and reports through a
        // separate view callback.
        mModel?.staffMonthCount(times,id)
            ?.httpResult(mModel, mView) {
                mView?.onStaffMonthCountSuccess(it.data)
            }
    }

}
