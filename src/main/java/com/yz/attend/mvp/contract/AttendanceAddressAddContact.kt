/*
 * Declares the roles for saving an address: the presenter passes the address, its coordinates and
 * the wifi fields to the model, then reports success to the view as a String.
 */
package com.yz.attend.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult

import io.reactivex.Observable

interface AttendanceAddressAddContact{
    interface Presenter : BaseContract.Presenter<View> {
        /**
         * wifi is the only nullable argument, so a save without a wifi value is allowed by the
         * signature.
         */
        fun saveAddress(address: String, lat: Double, lnt: Double, iswifi: Int, wifi: String?)
    }

    interface View : BaseContract.View {

        /**
         * The model returns HttpResult<Any>, so the presenter must derive this String itself.
         */
        fun onSaveAddressSuccess(bean: String)

    }

    interface Model : BaseContract.Model {
        fun saveAddress(address: String, lat: Double, lnt: Double, iswifi: Int, wifi: String?): Observable<HttpResult<Any>>?
    }

}
