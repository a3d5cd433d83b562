/*
 * Declares a one-request contract: companyattendanceIndex takes no arguments and yields a
 * CompanyAttendanceIndex, which the View receives through its single callback.
 */
package com.yz.clocking_in.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.clocking_in.bean.CompanyAttendanceIndex

import io.reactivex.Observable

interface AttendanceSetContact {

    interface View : BaseContract.View {
        fun onGetompanyattendanceIndexSuccess(bean : CompanyAttendanceIndex)
    }
    interface Model : BaseContract.Model {
        /**
         * The nullable Observable must be checked before subscribing.
         */
        fun companyattendanceIndex(): Observable<HttpResult<CompanyAttendanceIndex>>?
    }
    interface Presenter : BaseContract.Presenter<View> {
        fun companyattendanceIndex()
    }
}
