/*
 * Loads all detail records for one day's report by sending the times string to
 * statisticsDayAllDetail.
 */
package com.yz.attend.mvp.model

import com.yz.attend.api.AttendService
import com.yz.attend.bean.DayReportDetailsBean
import com.yz.attend.mvp.contract.DayReportDetailContact
import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult

import io.reactivex.Observable

import java.util.ArrayList
import java.util.HashMap

class DayReportDetailModel : BaseModel(), DayReportDetailContact.Model {


    /**
     * The result is a list wrapped in HttpResult. The times string is forwarded as given, with no
     * parsing or format check. The result is null when the safe-call chain meets null.
     */
    override fun recordDetailDay(times: String): Observable<HttpResult<ArrayList<DayReportDetailsBean>>>? {
        val map: HashMap<String, String> = HashMap<String, String>()
        map.put("times",times)
        return getRetrofitFactory()?.obtainRetrofitPublicService(AttendService::class.java)?.statisticsDayAllDetail(map)
    }
}
