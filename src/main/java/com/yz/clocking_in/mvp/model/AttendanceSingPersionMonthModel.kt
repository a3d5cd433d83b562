/*
 * Fetches a list of month detail records for one staff member through ClockingInService. It
 * returns the service's Observable, or null when the safe-call chain gives null.
 */
package com.yz.clocking_in.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.clocking_in.api.ClockingInService
import com.yz.clocking_in.bean.statisticsMonthAllDetailBean
import com.yz.clocking_in.mvp.contract.AttendanceSingPersionMonthContact
import io.reactivex.Observable
import java.util.ArrayList
import java.util.HashMap

class AttendanceSingPersionMonthModel:BaseModel(),AttendanceSingPersionMonthContact.Model{
    override fun statisticsMonthAllDetail(
        datetime: String,
        staff_id: String
    ): Observable<HttpResult<ArrayList<statisticsMonthAllDetailBean>>>? {
        // No op key is set. datetime and staff_id are the only parameters, and both are sent
        // exactly as passed.
        val mapPars = HashMap<String, String>()
        mapPars["datetime"] = datetime
        mapPars["staff_id"] = staff_id
        return retrofitFactory?.obtainRetrofitPublicService(ClockingInService::class.java)?.statisticsMonthAllDetail(mapPars)
    }

}
