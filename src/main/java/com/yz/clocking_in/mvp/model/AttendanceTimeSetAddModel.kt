/*
 * Builds the form maps for saving and loading one time-set entry. Each request is tagged with an
 * "op" value of "save" or "get" before the matching ClockingInService method is called. Both calls
 * return null when the Retrofit chain yields no service.
 */
package com.yz.clocking_in.mvp.model

import android.text.TextUtils
import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.clocking_in.api.ClockingInService
import com.yz.clocking_in.bean.TimeSetBean
import com.yz.clocking_in.mvp.contract.AttendanceTimeSetAddContact
import io.reactivex.Observable

class AttendanceTimeSetAddModel: BaseModel(), AttendanceTimeSetAddContact.Model {

    override fun saveTimeSet(
        id: String,
        work_type: Int,
        datetimes: String
    ): Observable<HttpResult<Any>>? {
        val map = HashMap<String, String>()
        map["op"] = "save"
        // An empty id leaves the key out, so the save is sent with no id; a non-empty id such as
        // "12" is sent as is.
        if (!TextUtils.isEmpty(id))
            map["id"] = id
        map["work_type"] = work_type.toString()
        map["datetimes"] = datetimes
        return retrofitFactory?.obtainRetrofitPublicService(ClockingInService::class.java)?.saveTimeSet(map)
    }

    override fun getTimeSet(id: String): Observable<HttpResult<TimeSetBean>>? {
        val map = HashMap<String, String>()
        map["op"] = "get"
        // Unlike saveTimeSet, this method always puts the id in the map, even when it is empty.
        map["id"] = id
        return retrofitFactory?.obtainRetrofitPublicService(ClockingInService::class.java)?.getTimeSet(map)
    }

}
