/*
 * Requests a day's record detail for the given times string and, through httpResult, passes the
 * response data to the view.
 */
package com.yz.attend.mvp.presenter

import com.yz.attend.mvp.contract.DayReportDetailContact
import com.yz.attend.mvp.model.DayReportDetailModel
import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter

class DayReportDetailPresenter : BasePresenter<DayReportDetailModel, DayReportDetailContact.View>(),
    DayReportDetailContact.Presenter {
    override fun recordDetailDay(times: String) {
        // There is no view check here, but the callback uses mView?., so when the view is null the
        // call is skipped.
        mModel?.recordDetailDay(times)
            ?.httpResult(mModel, mView) {
                mView?.onRecordDetailDaySuccess(it.data)
            }
    }

    override fun createModel(): DayReportDetailModel = DayReportDetailModel()

}
