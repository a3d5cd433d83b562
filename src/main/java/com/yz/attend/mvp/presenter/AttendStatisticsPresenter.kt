/*
 * Requests daily attendance statistics for one date through the model and hands the response data
 * to the view; every step uses safe calls, so a null model or view silently skips it.
 */
package com.yz.attend.mvp.presenter

import com.yz.attend.bean.StatisticsDayBean
import com.yz.attend.mvp.contract.AttendStatisticsContact
import com.yz.attend.mvp.model.AttendStatisticsModel
import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.baselib.mvp.HttpResult

/**
 * 考勤统计页面-P
 */
class AttendStatisticsPresenter : BasePresenter<AttendStatisticsModel, AttendStatisticsContact.View>(),
    AttendStatisticsContact.Presenter {
    /**
     * 获取日统计数据
     * @param day String 日期
     */
    override fun statisticsDay(day: String) {
        mModel?.statisticsDay(day)?.httpResult<HttpResult<StatisticsDayBean>>(mModel, mView){
            mView?.onGetStatisticsDaySuccess(it.data)
        }

    }

    /**
     * Returns a new model on each call.
     */
    override fun createModel(): AttendStatisticsModel {
        return AttendStatisticsModel()
    }
}
