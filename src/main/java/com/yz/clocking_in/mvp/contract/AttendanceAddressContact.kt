/*
 * Declares the contract for the address list screen. listAddress takes no arguments and yields an
 * ArrayList of AddressBean, deleteAddress takes a String id, and the View has one success callback
 * for each.
 */
package com.yz.clocking_in.mvp.contract

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult
import com.yz.clocking_in.bean.AddressBean

import io.reactivex.Observable

import java.util.ArrayList

interface AttendanceAddressContact {

    interface View : BaseContract.View {
        fun onGetlistAddressSuccess(bean : ArrayList<AddressBean>)
        fun onDeleteAddressSuccess(bean : String)
    }
    interface Model : BaseContract.Model {
        /**
         * The nullable return means the caller must check for null before subscribing.
         */
        fun listAddress(): Observable<HttpResult<ArrayList<AddressBean>>>?
        fun deleteAddress(id : String): Observable<HttpResult<Any>>?
    }
    interface Presenter : BaseContract.Presenter<View> {
        fun listAddress()
        fun deleteAddress(id : String)
    }
}
