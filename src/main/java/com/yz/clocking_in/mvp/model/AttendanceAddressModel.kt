/*
 * Lists attendance addresses and deletes one by id through ClockingInService. Each call builds a
 * new string map and returns the service's Observable, or null when the safe-call chain gives
 * null.
 */
package com.yz.clocking_in.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.clocking_in.api.ClockingInService
import com.yz.clocking_in.bean.AddressBean
import com.yz.clocking_in.mvp.contract.AttendanceAddressContact
import io.reactivex.Observable
import java.util.ArrayList
import java.util.HashMap

class AttendanceAddressModel:BaseModel(),AttendanceAddressContact.Model{

    /**
     * The id is the only key put in the map for this request.
     */
    override fun deleteAddress(id: String): Observable<HttpResult<Any>>? {
        val mapPars = HashMap<String, String>()
        mapPars["id"] = id
        return retrofitFactory?.obtainRetrofitPublicService(ClockingInService::class.java)?.delAaddress(mapPars)
    }

    override fun listAddress(): Observable<HttpResult<ArrayList<AddressBean>>>? {
        val mapPars = HashMap<String, String>()
        // The list request carries only op "list" and sends no paging keys.
        mapPars["op"] = "list"
        return retrofitFactory?.obtainRetrofitPublicService(ClockingInService::class.java)?.listAddress(mapPars)
    }
}
