/*
 * Reads and saves the weekly work-day calendar through the public AttendService. Each call wraps
 * its single argument in a new string map and returns the service's Observable, or null when the
 * factory or service is absent.
 */
package com.yz.attend.mvp.model

import com.yz.attend.api.AttendService
import com.yz.attend.mvp.contract.WorkDayContact
import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult

import io.reactivex.Observable

import java.util.ArrayList
import java.util.HashMap

class WorkDayModel : BaseModel(), WorkDayContact.Model {
    override fun weekCalendarSet(weeks: String): Observable<HttpResult<Any>>? {
        val map = HashMap<String, String>()
        map.put("weeks", weeks)
        return getRetrofitFactory()
                ?.obtainRetrofitPublicService(AttendService::class.java)
                ?.weekCalendarSet(map)

    }

    /**
     * Only the stamp value is sent, and the reply carries a list of Ints.
     */
    override fun getWeekCalendar(stamp: String): Observable<HttpResult<ArrayList<Int>>>? {
        val map = HashMap<String, String>()
        map.put("stamp", stamp)
        return getRetrofitFactory()
                ?.obtainRetrofitPublicService(AttendService::class.java)
                ?.getWeekCalendar(map)
    }

}
