/*
 * Handles the list of calendar exceptions with two calls. One is a paged fetch keyed by a stamp
 * string. The other is a delete by numeric id. Both return the service Observable or null.
 */
package com.yz.attend.mvp.model

import com.yz.attend.api.AttendService
import com.yz.attend.bean.DayCalendarResp
import com.yz.attend.mvp.contract.ExceptionSetContact
import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult

import io.reactivex.Observable

import java.util.HashMap

class ExceptionSetModel : BaseModel(), ExceptionSetContact.Model {
    /**
     * The id is turned into text without a range check, so 0 or a negative id is still sent.
     */
    override fun dayCalendarDel(id: Int): Observable<HttpResult<Any>>? {
        val map: HashMap<String, String> = HashMap<String, String>()
        map.put("id",id.toString())

        return getRetrofitFactory()?.obtainRetrofitPublicService(AttendService::class.java)?.dayCalendarDel(map)
    }

    /**
     * The stamp is forwarded exactly as given, since nothing here derives it. The caller must
     * supply it in the form the service expects.
     */
    override fun getDayCalendar(stamp : String ,page: Int): Observable<HttpResult<DayCalendarResp>>? {
        val map: HashMap<String, String> = HashMap()
        map.put("stamp",stamp)
        map.put("page",page.toString())

        return getRetrofitFactory()?.obtainRetrofitPublicService(AttendService::class.java)?.getDayCalendar(map)
    }
}
