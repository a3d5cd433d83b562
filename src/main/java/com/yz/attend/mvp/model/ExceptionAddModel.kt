/*
 * Saves one calendar exception day with its type and remark. The id field is attached only for a
 * positive id.
 */
package com.yz.attend.mvp.model

import com.yz.attend.api.AttendService
import com.yz.attend.mvp.contract.ExceptionAddContact
import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult

import io.reactivex.Observable

import java.util.HashMap

class ExceptionAddModel : BaseModel(), ExceptionAddContact.Model {
    override fun dayCalendarSet(work_day: String, type: Int, remark: String, id: Int): Observable<HttpResult<Any>>? {
        val map: HashMap<String, String> = HashMap<String, String>()
        map.put("work_day",work_day)
        map.put("type",type.toString())
        map.put("remark",remark)

        // For an id of 0 or less, the map holds three fields: work_day, type and remark. For id 5,
        // it also holds id=5.
        if (id > 0) {
            map.put("id",id.toString())
        }

        return getRetrofitFactory()?.obtainRetrofitPublicService(AttendService::class.java)?.dayCalendarSet(map)
    }


}
