/*
 * Loads the attendance settings index through the model, which takes no parameters, and passes the
 * response data to the view.
 */
package com.yz.attend.mvp.presenter

import com.yz.attend.bean.AttendanceSetIndexBean
import com.yz.attend.mvp.contract.AttendanceSetContact
import com.yz.attend.mvp.model.AttendanceSetModel
import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.baselib.mvp.HttpResult

import java.util.HashMap

/**
 * 考勤管理-设置页面-P
 */
class AttendanceSetPresenter : BasePresenter<AttendanceSetModel, AttendanceSetContact.View>(),
    AttendanceSetContact.Presenter {
    override fun getAttendancesetIndex() {
      var map = HashMap<String,Any>()
      // A null model skips the request, and a null view skips the callback.
      mModel?.getAttendancesetIndex()?.httpResult<HttpResult<AttendanceSetIndexBean>>(mModel,mView) {
            mView?.onGetAttendancesetIndexSuccess(it.data)
        }
    }

    override fun createModel(): AttendanceSetModel {
        return AttendanceSetModel()
    }
}
