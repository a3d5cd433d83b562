/*
 * Drives the address list view. listAddress and deleteAddress each forward to the model and report
 * the result's data or message to the view through httpResult.
 */
package com.yz.clocking_in.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.clocking_in.mvp.contract.AttendanceAddressContact
import com.yz.clocking_in.mvp.model.AttendanceAddressModel

class AttendanceAddressPresenter: BasePresenter<AttendanceAddressModel, AttendanceAddressContact.View>(), AttendanceAddressContact.Presenter {

    override fun createModel(): AttendanceAddressModel {
        return AttendanceAddressModel()
    }

    override fun listAddress() {
        mModel?.listAddress()?.httpResult(mModel, mView){
            mView?.onGetlistAddressSuccess(it.data)
        }
    }

    override fun deleteAddress(id: String) {
        // A successful delete reports only the message and does not reload the list here; a
        // refresh needs a separate listAddress call.
        mModel?.deleteAddress(id)?.httpResult(mModel, mView){
            mView?.onDeleteAddressSuccess(it.msg?:"")
        }
    }

}
