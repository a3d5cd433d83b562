/*
 * Requests the detail list for one day, filtered by a status code, and sends times and status as
 * strings.
 */
package com.yz.attend.mvp.model

import com.yz.attend.api.AttendService
import com.yz.attend.bean.DimDetailBean
import com.yz.attend.mvp.contract.DayReportContact
import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult

import io.reactivex.Observable

import java.util.ArrayList
import java.util.HashMap

class DayReportModel : BaseModel(), DayReportContact.Model {
    override fun dimDetail(times: String, status: Int): Observable<HttpResult<ArrayList<DimDetailBean>>>? {

        val map: HashMap<String, String> = HashMap()
        map.put("times",times)
        // The status goes out as decimal text with no check, so any Int value, including 0 or a
        // negative, reaches the service.
        map.put("status",status.toString())
        return getRetrofitFactory()?.obtainRetrofitPublicService(AttendService::class.java)?.dimDetail(map)
    }
}
