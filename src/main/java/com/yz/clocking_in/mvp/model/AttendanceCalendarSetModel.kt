/*
 * Loads a year's calendar setting and saves rest days in two ways through ClockingInService: as a
 * list of ints joined with commas, or as a string the caller has already built. The type key
 * separates the two saves. The week save sends "2", while the day save sends "1", the same value
 * the get sends. Each method returns the service's Observable, or null when the safe-call chain
 * gives null.
 */
package com.yz.clocking_in.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.clocking_in.api.ClockingInService
import com.yz.clocking_in.bean.CalendarSetBean
import com.yz.clocking_in.mvp.contract.AttendanceCalendarSetContact
import io.reactivex.Observable
import java.util.ArrayList
import java.util.HashMap

class AttendanceCalendarSetModel:BaseModel(),AttendanceCalendarSetContact.Model{

    override fun getCalendarSet(year: Int): Observable<HttpResult<CalendarSetBean>>? {
        val mapPars = HashMap<String, String>()
        mapPars["op"] = "get"
        mapPars["year"] = year.toString()
        // The get always asks for type "1", the same type the day save writes.
        mapPars["type"] = "1"
        return retrofitFactory?.obtainRetrofitPublicService(ClockingInService::class.java)?.getCalendarSet1(mapPars)
    }

    override fun saveCalendarSetWeek(
        datetimes: ArrayList<Int>,
        year: Int
    ): Observable<HttpResult<Any>>? {
        val mapPars = HashMap<String, String>()
        mapPars["op"] = "save"
        //休息日
        val days = StringBuilder()
        if(datetimes.size>0){
            var s = 0
            for ( i in datetimes){
                i.hashCode()
                if (days.isEmpty()){
                    days.append(datetimes[s])
                }else{
                    days.append(",")
                    days.append(datetimes[s])
                }
                s++
            }
        }
        mapPars["datetimes"] = days.toString()
        mapPars["year"] = year.toString()
        mapPars["type"] = "2"
        return retrofitFactory?.obtainRetrofitPublicService(ClockingInService::class.java)?.saveClendarSet(mapPars)
    }

    /**
     * The datetimes string is sent exactly as the caller gives it. Year and mold are sent as
     * decimal strings beside it.
     */
    override fun saveCalendarSetDay(
        datetimes: String,
        year: Int,
        mold: Int
    ): Observable<HttpResult<Any>>? {
        val mapPars = HashMap<String, String>()
        mapPars["op"] = "save"
        mapPars["type"] = "1"
        mapPars["year"] = year.toString()
        mapPars["mold"] = mold.toString()
        mapPars["datetimes"] = datetimes
        return retrofitFactory?.obtainRetrofitPublicService(ClockingInService::class.java)?.saveClendarSet(mapPars)
    }

}
