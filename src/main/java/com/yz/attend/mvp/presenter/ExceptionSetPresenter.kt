/*
 * Lists exception calendar days page by page and deletes one by id, each through the model and
 * httpResult, reporting data or the response message to the view.
 */
package com.yz.attend.mvp.presenter

import com.yz.attend.mvp.contract.ExceptionSetContact
import com.yz.attend.mvp.model.ExceptionSetModel
import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter

class ExceptionSetPresenter : BasePresenter<ExceptionSetModel, ExceptionSetContact.View>(), ExceptionSetContact.Presenter {
    override fun dayCalendarDel(id: Int) {
        mModel?.dayCalendarDel(id)
                ?.httpResult(mModel, mView) {
                    mView?.onDayCalendarDelSuccess(it.msg)
                }
    }

    override fun getDayCalendar(stamp: String, page: Int) {
        // Stamp and page go straight through, so choosing the page is left to the caller.
        mModel?.getDayCalendar(stamp, page)
            ?.httpResult(mModel, mView) {
                mView?.onGetDayCalendarSuccess(it.data)
            }
    }

    override fun createModel(): ExceptionSetModel = ExceptionSetModel()

}
