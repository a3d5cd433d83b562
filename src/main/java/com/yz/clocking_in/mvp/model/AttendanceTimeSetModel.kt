/*
 * Lists all time-set entries and deletes one by id through ClockingInService. Each call wraps its
 * parameters in a string map and returns the Observable without subscribing.
 */
package com.yz.clocking_in.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.clocking_in.api.ClockingInService
import com.yz.clocking_in.bean.TimeSetBean
import com.yz.clocking_in.mvp.contract.AttendanceTimeSetContact
import io.reactivex.Observable

class AttendanceTimeSetModel: BaseModel(), AttendanceTimeSetContact.Model {

    override fun listTimeSet(): Observable<HttpResult<ArrayList<TimeSetBean>>>? {
        val map = HashMap<String, String>()
        // Only the op field is sent, with no paging or filter keys.
        map["op"] = "list"
        return retrofitFactory?.obtainRetrofitPublicService(ClockingInService::class.java)?.listTimeSet(map)
    }

    override fun deleteTimeSet(id: String): Observable<HttpResult<Any>>? {
        val map = HashMap<String, String>()
        // The delete map carries no "op" key, unlike the list, save and get requests, and it goes
        // to timeDel.
        map["id"] = id
        return retrofitFactory?.obtainRetrofitPublicService(ClockingInService::class.java)?.timeDel(map)
    }

}
