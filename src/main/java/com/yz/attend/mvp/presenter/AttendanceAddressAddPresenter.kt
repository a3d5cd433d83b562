package com.yz.attend.mvp.presenter

import com.yz.attend.mvp.contract.AttendanceAddressAddContact
import com.yz.attend.mvp.model.AttendanceAddressAddModel
import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.baselib.mvp.HttpResult

/**
 * 考勤地点设置-地点添加页面-P
 */
class AttendanceAddressAddPresenter : BasePresenter<AttendanceAddressAddModel, AttendanceAddressAddContact.View>(),
    AttendanceAddressAddContact.Presenter  {
    /**
     * Supplies the model that BasePresenter holds as mModel.
     */
    override fun createModel(): AttendanceAddressAddModel {
        return AttendanceAddressAddModel()
    }

    /**
     * 保存地点
     * @param address String 地址
     * @param lat Double 纬度
     * @param lnt Double 经度
     * @param iswifi Int 是否绑定wifi
     * @param wifi String? wifi地址
     */
    override fun saveAddress(address: String, lat: Double, lnt: Double, iswifi: Int, wifi: String?) {
       // On success the view gets only the server message, not data; iswifi and wifi are passed
       // through unchanged.
       mModel?.saveAddress(address,lat,lnt,iswifi,wifi)?.httpResult<HttpResult<Any>>(mModel,mView){
           mView?.onSaveAddressSuccess(it.msg)
       }
    }
}
