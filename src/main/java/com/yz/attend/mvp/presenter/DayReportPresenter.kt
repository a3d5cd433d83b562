/*
 * Fetches detail for one date and status from the model and, through httpResult, hands the
 * response data to the view.
 */
package com.yz.attend.mvp.presenter

import com.yz.attend.mvp.contract.DayReportContact
import com.yz.attend.mvp.model.DayReportModel
import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter

class DayReportPresenter : BasePresenter<DayReportModel, DayReportContact.View>(), DayReportContact.Presenter {
    override fun dimDetail(datetime: String, status: Int) {
        // Both arguments go to the model unchanged, and the view is not read before the request.
        mModel?.dimDetail(datetime,status)
            ?.httpResult(mModel, mView) {
                mView?.onDimDetailSuccess(it.data)
            }
    }

    override fun createModel(): DayReportModel = DayReportModel()

}
