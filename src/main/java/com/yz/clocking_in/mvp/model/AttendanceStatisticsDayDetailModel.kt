/*
 * Builds the request for one day's attendance detail list and hands it to ClockingInService,
 * returning the Observable for a presenter to subscribe to.
 */
package com.yz.clocking_in.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.clocking_in.api.ClockingInService
import com.yz.clocking_in.bean.StatisticsDayAllDetailBean
import com.yz.clocking_in.mvp.contract.AttendanceStatisticsDayDetailContact
import io.reactivex.Observable

class AttendanceStatisticsDayDetailModel: BaseModel(), AttendanceStatisticsDayDetailContact.Model {

    override fun statisticsDayAllDetail(datetime: String): Observable<HttpResult<ArrayList<StatisticsDayAllDetailBean>>>? {
        val map = HashMap<String, String>()
        map["date"] = datetime
        // The safe calls return null and make no request when retrofitFactory is null or no
        // service is obtained.
        return retrofitFactory?.obtainRetrofitPublicService(ClockingInService::class.java)?.statisticsDayAllDetail(map)
    }

}
