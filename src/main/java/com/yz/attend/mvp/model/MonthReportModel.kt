/*
 * Sends monthly attendance report queries through the public AttendService and returns its
 * Observable for the caller to subscribe to. Each call builds a new string map, so the class keeps
 * no state. If the Retrofit factory or the service is null, the safe calls make the method return
 * null.
 */
package com.yz.attend.mvp.model

import com.yz.attend.api.AttendService
import com.yz.attend.bean.MonthCountBean
import com.yz.attend.bean.StaffMonthCountBean
import com.yz.attend.mvp.contract.MonthReportContact
import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult

import io.reactivex.Observable

import java.util.ArrayList
import java.util.HashMap

class MonthReportModel : BaseModel(), MonthReportContact.Model{

    override fun monthCount(times: String ): Observable<HttpResult<ArrayList<MonthCountBean>>>? {
        val map = HashMap<String, String>()
        map.put("times", times)
        return getRetrofitFactory()?.obtainRetrofitPublicService(AttendService::class.java)
                ?.monthCount(map)
    }

    /**
     * Sends the same "times" key as monthCount, plus the staff id as decimal text, so 7 becomes
     * "7".
     */
    override fun staffMonthCount(times: String , id: Int): Observable<HttpResult<ArrayList<StaffMonthCountBean>>>? {
        val map = HashMap<String, String>()
        map.put("times", times)
        map.put("id", id.toString())
        return getRetrofitFactory()?.obtainRetrofitPublicService(AttendService::class.java)
                ?.staffMonthCount(map)
    }

}
