/*
 * Declares the roles for listing records, loading one record's details and clearing records.
 * getVacateList has no parameters, so the presenter must get the model's type from the view's
 * getType.
 */
package com.yz.attend.mvp.contract

import com.yz.attend.bean.LeaveDetailsBean
import com.yz.attend.bean.LeaveRecordResp
import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult

import io.reactivex.Observable

interface LeaveRecordContact{
    interface Presenter : BaseContract.Presenter<View> {
        /**
         * The model requires a type Int, and this can only come from the view's getType.
         */
        fun getVacateList()

        fun getVacateDetails(id: Int)
        /**
         * Takes no arguments, so the model call clears without any filter.
         */
        fun clearVacate()
    }

    interface View : BaseContract.View {
        fun getType(): Int

        /**
         * The bean is nullable, so the view must handle a success that has no data.
         */
        fun onGetVacateListSuccess(bean: LeaveRecordResp?)
        fun onGetVacateDetailsSuccess(bean: LeaveDetailsBean)
        fun onClearVacateSuccess(bean: String)
    }

    interface Model : BaseContract.Model {
        fun getVacateList(type: Int): Observable<HttpResult<LeaveRecordResp>>?

        fun getVacateDetails(id: Int): Observable<HttpResult<LeaveDetailsBean>>?
        fun clearVacate(): Observable<HttpResult<Any>>?
    }
}
