/*
 * Loads the attendance home page data, sending the token read through SPUtils as the only request
 * parameter and passing the response data to the view.
 */
package com.yz.attend.mvp.presenter

import com.yz.attend.bean.CompanyattendanceIndexBean
import com.yz.attend.mvp.contract.AttendanceMainContact
import com.yz.attend.mvp.model.AttendanceMainModel
import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.baselib.mvp.HttpResult
import com.yz.baselib.utils.SPUtils

import java.util.HashMap

/**
 * 考勤主页面-P
 */
class AttendanceMainPresenter : BasePresenter<AttendanceMainModel, AttendanceMainContact.View>(),
    AttendanceMainContact.Presenter  {
    override fun createModel(): AttendanceMainModel {
        return AttendanceMainModel()
    }

    /**
     * 获取数据
     */
    override fun getIndexDataBean() {
        // The cast throws ClassCastException if something other than a String is stored under this
        // key.
        val token = SPUtils.get("token", "") as String
        var map = HashMap<String,String>()
        map["token"] = token
        mModel?.getIndexDataBean(map)?.httpResult<HttpResult<CompanyattendanceIndexBean>>(mModel,mView){
            mView?.onGetIndexDataSuccess(it.data)
        }
    }

}
