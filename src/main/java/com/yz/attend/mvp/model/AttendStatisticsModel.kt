/*
 * Sends one request for a single day's attendance statistics. The times string goes out unchanged
 * as the only form field. The result is the service Observable, or null if the factory or the
 * service lookup returns null.
 */
package com.yz.attend.mvp.model

import com.yz.attend.api.AttendService
import com.yz.attend.bean.StatisticsDayBean
import com.yz.attend.mvp.contract.AttendStatisticsContact
import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult

import io.reactivex.Observable

import java.util.HashMap

class AttendStatisticsModel : BaseModel(), AttendStatisticsContact.Model {
    override fun statisticsDay(times: String): Observable<HttpResult<StatisticsDayBean>>? {
        var map: HashMap<String, String> = HashMap()
        map.put("times", times)


        // Both calls in the chain are safe calls, so a null factory or service gives a null result
        // instead of throwing.
        return getRetrofitFactory()?.obtainRetrofitPublicService(AttendService::class.java)?.statisticsDay(map)

    }
}
