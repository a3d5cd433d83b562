/*
 * Asks the service for calendar entries for a year. It combines the requested year with today's
 * month and day, turns that into a timestamp in seconds, and sends it with type Y. Each
 * intermediate value is logged.
 */
package com.yz.attend.mvp.model

import com.yz.attend.api.AttendService
import com.yz.attend.bean.CalendarBean
import com.yz.attend.mvp.contract.AttendanceCalendarSetContact
import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.baselib.utils.L
import com.yz.baselib.utils.TimeUtils

import io.reactivex.Observable

import java.util.ArrayList
import java.util.HashMap

class AttendanceCalendarSetModel : BaseModel(), AttendanceCalendarSetContact.Model {
    override fun getCalendarSet(year: Int): Observable<HttpResult<ArrayList<CalendarBean>>>? {

        L.e("参数1:year=" + "$year")

        var newDate = System.currentTimeMillis()
        L.e("newDate=" + "$newDate")

        // Only the month and day of the current time are kept from the clock.
        var montyDay = TimeUtils.getDateTimerToString(newDate, "MM-dd")
        L.e("montyDay=" + "$montyDay")

        // The current month and day are placed after the requested year, so year 2024 gives
        // "2024-" followed by today's MM-dd.
        var newDate1 = "$year-$montyDay"

        L.e("newDate=" + "$newDate1")

        // today's month and day in the requested year, as a timestamp in seconds
        val stamp = (TimeUtils.getStringToDateTimer(newDate1,"yyyy-MM-dd") / 1000).toString()
        L.e("参数2:stamp=" + "$stamp")

        val map = HashMap<String, String>()

        // type is always Y here, and stamp is the only field that depends on the argument.
        map.put("type", "Y")

        map.put("stamp", stamp)

        return getRetrofitFactory()?.obtainRetrofitPublicService(AttendService::class.java)?.getCalendar(map)
    }
}
