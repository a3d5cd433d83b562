/*
 * Reads and saves reminder settings through ClockingInService. Both methods return the service's
 * Observable, or null when the safe-call chain gives null.
 */
package com.yz.clocking_in.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.clocking_in.api.ClockingInService
import com.yz.clocking_in.bean.RemindSetBean
import com.yz.clocking_in.mvp.contract.AttendanceRemindSetContact
import io.reactivex.Observable
import java.util.HashMap

class AttendanceRemindSetModel : BaseModel(), AttendanceRemindSetContact.Model {
    override fun getRemindSet(): Observable<HttpResult<RemindSetBean>>? {
        val mapPars = HashMap<String, String>()
        mapPars["op"] = "get"
        return retrofitFactory?.obtainRetrofitPublicService(ClockingInService::class.java)
            ?.getRremindSet(mapPars)
    }

    /**
     * Both ints are sent as decimal strings under handle_type and remind_type, next to op "save".
     * For example, 1 and 0 become "1" and "0".
     */
    override fun saveRemindSet(handle_type: Int, remind_type: Int): Observable<HttpResult<Any>>? {
        val mapPars = HashMap<String, String>()
        mapPars["op"] = "save"
        mapPars["handle_type"] = handle_type.toString()
        mapPars["remind_type"] = remind_type.toString()
        return retrofitFactory?.obtainRetrofitPublicService(ClockingInService::class.java)
            ?.saveRremindSet(mapPars)
    }
}
