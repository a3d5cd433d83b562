/*
 * Builds the parameter maps for reading and saving one attendance address and passes them to the
 * ClockingInService obtained from the inherited retrofitFactory. Both methods return that
 * service's Observable. They return null when retrofitFactory or the service lookup gives null
 * through the safe calls.
 */
package com.yz.clocking_in.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.clocking_in.api.ClockingInService
import com.yz.clocking_in.bean.AddressBean
import com.yz.clocking_in.mvp.contract.AttendanceAddressAddContact
import io.reactivex.Observable
import java.util.HashMap

class AttendanceAddressAddModel :BaseModel(),AttendanceAddressAddContact.Model{
    /**
     * Sends op "get" together with the caller's id string, unchanged.
     */
    override fun getAddress(id: String): Observable<HttpResult<AddressBean>>? {
        val mapPars = HashMap<String, String>()
        mapPars["op"] = "get"
        mapPars["id"] = id
        return retrofitFactory?.obtainRetrofitPublicService(ClockingInService::class.java)?.getAddress(mapPars)
    }

    override fun saveAddress(
        address: String,
        lat: String,
        lnt: String,
        wifeName: String,
        id: Int
    ): Observable<HttpResult<Any>>? {
        val mapPars = HashMap<String, String>()
        mapPars["op"] = "save"
        mapPars["address"] = address
        mapPars["lat"] = lat
        mapPars["lnt"] = lnt
        mapPars["wife_name"] = wifeName
        // An id of 0 leaves the id key out, so the save is sent without one. Any other value, such
        // as 12, is sent as "12".
        if (id != 0) {
            mapPars["id"] = id.toString()
        }
        return retrofitFactory?.obtainRetrofitPublicService(ClockingInService::class.java)
            ?.saveAddress(mapPars)
    }
}
