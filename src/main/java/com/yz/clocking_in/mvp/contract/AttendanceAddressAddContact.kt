/*
 * Declares the contract for saving and loading one address. The Presenter is bound to this View
 * through BaseContract.Presenter, mirrors the Model's two requests without return values, and the
 * View has one success callback per request.
 */
package com.yz.clocking_in.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.clocking_in.bean.AddressBean

import io.reactivex.Observable

interface AttendanceAddressAddContact {

    interface View : BaseContract.View {
        fun onSaveAddressSuccess(bean : String)
        fun onGetAddressSuccess(bean : AddressBean)
    }
    interface Model : BaseContract.Model {
        /**
         * Returns a nullable Observable, so a caller must handle null before subscribing; id is an
         * Int here but a String in getAddress.
         */
        fun saveAddress(address:String,lat:String,lnt : String,wifeName : String,id : Int): Observable<HttpResult<Any>>?
        fun getAddress(id : String ): Observable<HttpResult<AddressBean>>?
    }
    interface Presenter : BaseContract.Presenter<View> {
        fun saveAddress(address:String,lat:String,lnt : String,wifeName : String,id : Int)
        fun getAddress(id : String )
    }
}
