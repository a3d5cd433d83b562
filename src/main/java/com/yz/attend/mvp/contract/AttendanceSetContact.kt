/*
 * Declares the roles for loading the settings index: one presenter call, one model Observable and
 * one success callback on the view.
 */
package com.yz.attend.mvp.contract

import com.yz.attend.bean.AttendanceSetIndexBean
import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult

import io.reactivex.Observable

interface AttendanceSetContact{
    interface Presenter : BaseContract.Presenter<View> {
        fun getAttendancesetIndex()
    }

    interface View : BaseContract.View {
        fun onGetAttendancesetIndexSuccess(bean: AttendanceSetIndexBean)

    }

    interface Model : BaseContract.Model {
        /**
         * A null return means there is no Observable to subscribe to.
         */
        fun getAttendancesetIndex(): Observable<HttpResult<AttendanceSetIndexBean>>?

    }

}
