/*
 * Loads and deletes the attendance location through the model, reporting results to the view.
 * Loading passes a custom failure listener so the view also learns of errors, while deleting
 * relies on the default handling inside httpResult.
 */
package com.yz.attend.mvp.presenter

import com.yz.attend.mvp.contract.AttendanceAddressContact
import com.yz.attend.mvp.model.AttendanceAddressModel
import com.yz.baselib.base.yfc.FailedListener
import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter

/**
 * 考勤地点设置-P
 */
class AttendanceAddressPresenter : BasePresenter<AttendanceAddressModel, AttendanceAddressContact.View>(),
    AttendanceAddressContact.Presenter {
    override fun createModel(): AttendanceAddressModel {
        return AttendanceAddressModel()
    }

    /**
     * 获取地点
     */
    override fun getAddressBean() {
        // The listener calls super first to keep the default error handling, then forwards the
        // error message, which may be null, to the view.
        mModel?.getAddressBean()?.httpResult(mModel,mView,failedListener = object :FailedListener(){
            override fun onError(errorCode: Int, errorMsg: String?, error: Throwable?) {
                super.onError(errorCode, errorMsg, error)
                if(mView != null){
                    mView?.onGetAddressBeanFailed(errorMsg)
                }
            }
        }){
            mView?.onGetAddressBeanSuccess(it.data)
        }
    }

    /**
     * 删除地点
     */
    override fun deleteAddress() {
        mModel?.deleteAddress()?.httpResult(mModel,mView){
            mView?.onDeleteAddressSuccess(it.msg)
        }
    }
}
