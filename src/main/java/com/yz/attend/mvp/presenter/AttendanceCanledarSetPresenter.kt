/*
 * Fetches the attendance calendar settings for a period identified by an integer stamp and passes
 * the returned list of calendar entries to the view.
 */
package com.yz.attend.mvp.presenter

import com.yz.attend.bean.CalendarBean
import com.yz.attend.mvp.contract.AttendanceCalendarSetContact
import com.yz.attend.mvp.model.AttendanceCalendarSetModel
import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.baselib.mvp.HttpResult

import java.util.ArrayList

/**
 * 考勤日历设置页面-P
 */
class AttendanceCanledarSetPresenter : BasePresenter<AttendanceCalendarSetModel, AttendanceCalendarSetContact.View>(),
    AttendanceCalendarSetContact.Presenter {

    /**
     * 获取考勤日历设置列表
     * @param stamp Int 日期戳
     */
    override fun getCalendarSet(stamp: Int) {
        // The stamp is passed to the model unchanged; a null model or view skips the request or
        // the callback.
        mModel?.getCalendarSet(stamp)?.httpResult<HttpResult<ArrayList<CalendarBean>>>(mModel,mView){
            mView?.onGetCalendarSetSuccess(it.data)
        }
    }

    override fun createModel(): AttendanceCalendarSetModel {
        return AttendanceCalendarSetModel()
    }
}
