/*
 * Builds the request for one day's attendance-status detail list: the three arguments go into a
 * string map, which is sent through ClockingInService, and the Observable goes back to the
 * contract's caller.
 */
package com.yz.clocking_in.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.clocking_in.api.ClockingInService
import com.yz.clocking_in.bean.StatisticsDayStatusDetailBean
import com.yz.clocking_in.mvp.contract.AttendanceStatisticsDayStatusDetailContact
import io.reactivex.Observable

class AttendanceStatisticsDayStatusDetailModel : BaseModel(), AttendanceStatisticsDayStatusDetailContact.Model {

    /**
     * Sends "type" and "status" as decimal strings and the date under "day"; null when there is
     * no retrofitFactory or service.
     */
    override fun statisticsDayStatusDetail(type: Int, status: Int, datetime: String): Observable<HttpResult<ArrayList<StatisticsDayStatusDetailBean>>>? {
        val map = HashMap<String, String>()
        map["type"] = type.toString()
        map["status"] = status.toString()
        map["day"] = datetime
        // Each ?. step yields null when its receiver is null, so the caller gets a null Observable
        // and no request is sent.
        return retrofitFactory?.obtainRetrofitPublicService(ClockingInService::class.java)?.statisticsDayStatusDetail(map)
    }

}
