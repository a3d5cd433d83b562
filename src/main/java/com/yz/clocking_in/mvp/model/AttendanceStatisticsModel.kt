/*
 * Packs the day string and numeric type into a string map and passes it to
 * ClockingInService.statisticsDay, returning the Observable or null.
 */
package com.yz.clocking_in.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.clocking_in.api.ClockingInService
import com.yz.clocking_in.bean.StatisticsDayBean
import com.yz.clocking_in.mvp.contract.AttendanceStatisticsContact
import io.reactivex.Observable

class AttendanceStatisticsModel: BaseModel(), AttendanceStatisticsContact.Model {

    override fun statisticsDay(day: String, type: Int): Observable<HttpResult<StatisticsDayBean>>? {
        val map = HashMap<String, String>()
        map["day"] = day
        // The map holds only strings, so the type goes out as its decimal text; for example, 2
        // becomes "2".
        map["type"] = type.toString()
        return retrofitFactory?.obtainRetrofitPublicService(ClockingInService::class.java)?.statisticsDay(map)
    }

}
