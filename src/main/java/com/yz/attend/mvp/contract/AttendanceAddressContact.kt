/*
 * Declares the roles for loading and deleting an address; the presenter asks the model, then calls
 * the matching view callback.
 */
package com.yz.attend.mvp.contract

import com.yz.attend.bean.AddressBean
import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.HttpResult

import io.reactivex.Observable

interface AttendanceAddressContact{
    interface Presenter : BaseContract.Presenter<View> {
        fun getAddressBean()
        /**
         * Takes no id, so the presenter must know which address to delete without input from the
         * view.
         */
        fun deleteAddress()
    }

    interface View : BaseContract.View {
        fun onGetAddressBeanSuccess(bean: AddressBean)
        /**
         * The message is nullable, so the view must cope with a failure that has no text.
         */
        fun onGetAddressBeanFailed(errorMsg: String?)
        fun onDeleteAddressSuccess(s: String)

    }

    interface Model : BaseContract.Model {
        fun getAddressBean(): Observable<HttpResult<AddressBean>>?

        fun deleteAddress(): Observable<HttpResult<Any>>?

    }

}
