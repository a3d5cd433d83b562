/*
 * Handles the scan-code login request: the presenter's saveToken takes no arguments, so the view's
 * pem supplies the model's pem, and the outcome reaches onGetIsScanSuccess as a String.
 */
package com.yz.enterprise.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult

import io.reactivex.Observable

interface ScanCodeLoginContact {

    interface View : BaseContract.View {
        val pem: String
        fun onEmptyValue(str: String)
        fun onGetIsScanSuccess(msg: String)

    }

    interface Model : BaseContract.Model {
        fun saveToken(pem: String): Observable<HttpResult<Any>>?
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun saveToken()
    }

}
