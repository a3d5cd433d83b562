/*
 * Sends the month statistics query to ClockingInService with the given date under the "date" key.
 * It returns the resulting Observable, or null when the factory chain yields nothing.
 */
package com.yz.clocking_in.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.clocking_in.api.ClockingInService
import com.yz.clocking_in.bean.StatisticsMonthBean
import com.yz.clocking_in.mvp.contract.AttendanceStatisticsMonthContact
import io.reactivex.Observable

class AttendanceStatisticsMonthModel: BaseModel(), AttendanceStatisticsMonthContact.Model {

    override fun statisticsMonth(date: String): Observable<HttpResult<ArrayList<StatisticsMonthBean>>>? {
        val map = HashMap<String, String>()
        // The date is neither checked nor reformatted here.
        map["date"] = date
        return retrofitFactory?.obtainRetrofitPublicService(ClockingInService::class.java)?.statisticsMonth(map)
    }

}
