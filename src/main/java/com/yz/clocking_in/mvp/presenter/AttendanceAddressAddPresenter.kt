/*
 * Links the address edit view to AttendanceAddressAddModel. Each method starts the model's
 * request, and on success httpResult passes the result to the matching view callback. createModel
 * supplies a fresh model instance.
 */
package com.yz.clocking_in.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.clocking_in.mvp.contract.AttendanceAddressAddContact
import com.yz.clocking_in.mvp.model.AttendanceAddressAddModel

class AttendanceAddressAddPresenter: BasePresenter<AttendanceAddressAddModel, AttendanceAddressAddContact.View>(), AttendanceAddressAddContact.Presenter {

    override fun createModel(): AttendanceAddressAddModel {
        return AttendanceAddressAddModel()
    }

    override fun getAddress(id: String) {
        // If mModel is null or the model returns no Observable, the safe calls skip the request
        // and no view callback runs.
        mModel?.getAddress(id)?.httpResult(mModel, mView){
            mView?.onGetAddressSuccess(it.data)
        }
    }

    override fun saveAddress(
        address: String,
        lat: String,
        lnt: String,
        wifeName: String,
        id: Int
    ) {
        mModel?.saveAddress(address, lat, lnt, wifeName, id)?.httpResult(mModel, mView){
            // A null server message is turned into an empty string before it reaches the view.
            mView?.onSaveAddressSuccess(it.msg?:"")
        }
    }

}
