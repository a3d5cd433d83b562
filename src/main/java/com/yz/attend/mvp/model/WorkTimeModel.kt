/*
 * Reads and saves work-time schedules through the public AttendService. Saving packs the time
 * strings into a JSON array of one or two shift objects, each holding work_type, a flag and four
 * time fields. It sends that array as text in the "times" parameter, while reading sends an empty
 * map. Both return the service's Observable, or null when the factory or service is absent.
 */
package com.yz.attend.mvp.model

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.yz.attend.api.AttendService
import com.yz.attend.bean.WorkTimeBean
import com.yz.attend.mvp.contract.WorkTimeContact
import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult

import io.reactivex.Observable

import java.util.ArrayList
import java.util.HashMap

class WorkTimeModel : BaseModel(),WorkTimeContact.Model {
    override fun getWorkTime(): Observable<HttpResult<ArrayList<WorkTimeBean>>>? {
        // The request needs no parameters, so the map stays empty.
        val map = HashMap<String,String>()
        return getRetrofitFactory()?.obtainRetrofitPublicService(AttendService::class.java)?.getWorkTime(map)
    }

    override fun setWorkTime(time1: String, time2: String,time3: String, time4: String,
                             time5: String,time6: String, time7: String, time8: String,workType: Int): Observable<HttpResult<Any>>? {
        val jsonArray = JsonArray()
        val jsonObject = JsonObject()
        val jsonObject2 = JsonObject()
        // When workType is 1, only time1 to time4 are used, which gives one object with flag "1".
        // In that case time5 to time8 are ignored.
        if(workType==1){
            jsonObject.addProperty("work_type",workType)
            jsonObject.addProperty("flag","1")
            jsonObject.addProperty("start_work_time",time1)
            jsonObject.addProperty("start_sign_time",time2)
            jsonObject.addProperty("end_work_time",time3)
            jsonObject.addProperty("end_sign_time",time4)
            jsonArray.add(jsonObject)
        }else{
            jsonObject.addProperty("work_type",workType)
            jsonObject.addProperty("flag","1")
            jsonObject.addProperty("start_work_time",time1)
            jsonObject.addProperty("start_sign_time",time2)
            jsonObject.addProperty("end_work_time",time3)
            jsonObject.addProperty("end_sign_time",time4)

            // Any other workType adds a second object with flag "2", built from time5 to time8 and
            // placed after the first object.
            jsonObject2.addProperty("work_type",workType)
            jsonObject2.addProperty("flag","2")
            jsonObject2.addProperty("start_work_time",time5)
            jsonObject2.addProperty("start_sign_time",time6)
            jsonObject2.addProperty("end_work_time",time7)
            jsonObject2.addProperty("end_sign_time",time8)
            jsonArray.add(jsonObject)
            jsonArray.add(jsonObject2)
        }
        val map = HashMap<String,String>()
        // The array is sent as JSON text, such as [{"work_type":1,"flag":"1",...}]. In it
        // work_type is a number and flag is a string.
        map.put("times",jsonArray.toString())
        return getRetrofitFactory()?.obtainRetrofitPublicService(AttendService::class.java)
                ?.setWorkTime(map)
    }
}
